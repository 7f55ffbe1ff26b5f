// Stand-in for Crashlytics' CrashlyticsController as R8 renamed it: only the members this app reads.
package t4;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Executor;

public class m_2 {
    /** Crash report files are named "*.cls". */
    public static final FilenameFilter r = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".cls");
        }
    };

    public static final class Worker {
        public Executor a;
    }

    public static final class Files {
        public Object c;
    }

    public static final class Reports {
        public Object b = new z4.a_2();
    }

    public W2.n_2 b = new W2.n_2();
    public Worker e = new Worker();
    public Files g = new Files();
    public Reports m = new Reports();
    public TaskCompletionSource q = new TaskCompletionSource();
}
