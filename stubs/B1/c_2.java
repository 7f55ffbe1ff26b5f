// Stand-in for the Play Core app-update DI component (an R8-renamed internal, not public under this
// name): only the members this app calls. Its provider y hands out the real AppUpdateManager.
package B1;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class c_2 {
    public final Object y;

    public c_2(final V1.f_2 module) {
        this.y = (Y3.c_2) () -> AppUpdateManagerFactory.create(module.y);
    }
}
