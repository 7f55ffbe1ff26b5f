// Stand-in for Firebase's FirebaseApp (as inlined by the Remote Config start-up code): not served by any
// registry; only the members this app calls. It holds the one Remote Config component of the process.
package app.firebase;

import android.content.Context;

import app.config.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final RemoteConfigComponent remoteConfigComponent;

    private FirebaseApp(Context context) {
        this.remoteConfigComponent = new RemoteConfigComponent(context);
    }

    /** Creates the default app once; later calls return the same instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Object get(Class componentClass) {
        if (componentClass == RemoteConfigComponent.class) {
            return remoteConfigComponent;
        }
        throw new IllegalArgumentException("No component registered for " + componentClass);
    }
}
