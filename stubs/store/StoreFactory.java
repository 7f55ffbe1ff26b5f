// Stand-in for DataStore's PreferenceDataStoreFactory: DataStore is not served; only the members this app calls.
package store;

import storage.StoreFileProvider;

/**
 * A store description: the corruption handler and the producer of its file.
 */
public final class StoreFactory {
    public final Object corruptionHandler;
    public final StoreFileProvider fileProvider;

    private StoreFactory(Object corruptionHandler, StoreFileProvider fileProvider) {
        this.corruptionHandler = corruptionHandler;
        this.fileProvider = fileProvider;
    }

    /**
     * Builds no DataStore, unlike the real factory.
     */
    public static Object create(Object corruptionHandler, StoreFileProvider fileProvider) {
        return new StoreFactory(corruptionHandler, fileProvider);
    }
}
