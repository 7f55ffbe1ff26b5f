// Stand-in for the Play Core app-update service wrapper (R8-renamed internal, not public under this
// name): only the members this app calls. It fronts the real AppUpdateManager; a is its connection.
package X3;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class i_2 {
    public static final U0.a_2 e = new U0.a_2("AppUpdateService");
    public final AppUpdateManager manager;
    public final Y3.o_2 a;

    /** As built by the service provider (MultiTypeHolder.zza): the manager for this context. */
    public i_2(android.content.Context context, j_2 source) {
        this(com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context));
    }

    public i_2(AppUpdateManager manager) {
        this.manager = manager;
        this.a = new Y3.o_2();
    }
}
