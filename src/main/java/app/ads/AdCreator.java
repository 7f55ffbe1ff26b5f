package app.ads;

import com.google.android.gms.ads.internal.client.zzcr;

/**
 * Base of the ad object creators. Each one can build its object three ways: through the client API,
 * from the ads module, or as a local fallback when neither is available.
 */
public abstract class AdCreator {
    /**
     * Built locally when neither the client API nor the ads module can supply the object.
     */
    public abstract Object createFallback();

    public abstract Object createFromClientApi(zzcr remoteCreator);

    public abstract Object createFromModule();
}
