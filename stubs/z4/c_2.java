// Stand-in for Crashlytics' FileStore as R8 renamed it: report folders and a null-safe file list.
package z4;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {
    public Object e;
    public Object f;
    public Object g;

    public static List<File> e(File[] files) {
        return files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
    }
}
