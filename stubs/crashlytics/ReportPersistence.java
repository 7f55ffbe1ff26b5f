// Stand-in for Crashlytics' report persistence as R8 renamed it: deletes the given files.
package crashlytics;

import java.io.File;
import java.util.List;

public class ReportPersistence {
    public FileStore fileStore = new FileStore();

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
