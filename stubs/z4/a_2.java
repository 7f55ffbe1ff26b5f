// Stand-in for Crashlytics' report persistence as R8 renamed it: deletes the given files.
package z4;

import java.io.File;
import java.util.List;

public class a_2 {
    public c_2 b = new c_2();

    public static void a(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
