// Stand-in for Crashlytics' CrashlyticsController as R8 renamed it: only the members this app reads.
package crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Executor;

public class CrashlyticsController {
    /** Crash report files are named "*.cls". */
    public static final FilenameFilter reportFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".cls");
        }
    };

    public static final class Worker {
        public Executor executor;
    }

    public static final class Files {
        public Object directory;
    }

    public static final class Reports {
        public Object persistence = new ReportPersistence();
    }

    public DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter();
    public Worker backgroundWorker = new Worker();
    public Files files = new Files();
    public Reports reports = new Reports();
    public TaskCompletionSource unsentReportsHandled = new TaskCompletionSource();
}
