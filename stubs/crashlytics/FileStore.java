// Stand-in for Crashlytics' FileStore as R8 renamed it: report folders and a null-safe file list.
package crashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStore {
    public Object reportsDir;
    public Object priorityReportsDir;
    public Object nativeReportsDir;

    public static List<File> safeArrayToList(File[] files) {
        return files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
    }
}
