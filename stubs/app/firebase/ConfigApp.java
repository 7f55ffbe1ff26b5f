// Stand-in for Firebase's FirebaseApp (as inlined by the Remote Config start-up code): not served by any
// registry; only the members this app calls. It holds the one Remote Config component of the process.
package app.firebase;

import android.content.Context;

import app.config.RemoteConfigComponent;

public class ConfigApp {
    private static ConfigApp instance;

    private final RemoteConfigComponent remoteConfigComponent;

    private ConfigApp(Context context) {
        this.remoteConfigComponent = new RemoteConfigComponent(context);
    }

    /** Creates the default app once; later calls return the same instance. */
    public static synchronized ConfigApp initialize(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new ConfigApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    public static synchronized ConfigApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default ConfigApp is not initialized in this process. Call ConfigApp.initialize(Context) first.");
        }
        return instance;
    }

    public Object getComponent(Class componentClass) {
        if (componentClass == RemoteConfigComponent.class) {
            return remoteConfigComponent;
        }
        throw new IllegalArgumentException("No component registered for " + componentClass);
    }
}
