/*
 * Runs one of five deferred jobs as a Callable, selected by kind. Kind 0 builds a LoaderConfig
 * from the client's version and wraps the m5_2 result in an n5_2. Kind 1 trims and possibly
 * rebuilds a DiskCache, and kind 2 wraps a JS reply proxy in a holder. Kind 3 copies ServiceState
 * info into a ServiceInfo, and any other kind checks a ServiceClient's session. The second
 * constructor always uses kind 4 with a non-null ServiceClient.
 */
package app.ui.handlers;

import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.m5_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.y4;
import service.ServiceInfo;

import cache.DiskCache;

import config.LoaderConfig;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import service.Components;
import service.ServiceCallback;
import service.ServiceClient;
import service.ServiceState;
import service.Session;

import app.webview.support.JsReplyProxyHolder;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object source;

    public TaskCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                zzu client = (zzu) source;
                String afmaVersion = client.x.afmaVersion;
                LoaderConfig request = new LoaderConfig();
                request.version = afmaVersion;
                request.enabled = false;
                request.options = x4_2.z();
                int adsVersion = y4.zza;
                m5_2 loader = m5_2.l(client.A_3, request);
                return new n5_2(loader);

            case 1:
                // Trim the cache and rebuild it when needed.
                synchronized ((DiskCache) source) {
                    // Work is done only while writer is set. Holding the cache's monitor keeps
                    // this sequence from interleaving with other code synchronized on the same
                    // cache.
                    if (((DiskCache) source).writer != null) {
                        ((DiskCache) source).trim();
                        if (((DiskCache) source).needsRebuild()) {
                            ((DiskCache) source).rebuild();
                            ((DiskCache) source).opCount = 0;
                        }
                    }
                }
                return null;
            case 2:
                JsReplyProxyHolder holder = new JsReplyProxyHolder();
                holder.peer = (JsReplyProxyBoundaryInterface) source;
                return holder;
            case 3:
                return new ServiceInfo(((ServiceState) source).info);
            default:
                ServiceClient serviceClient = (ServiceClient) source;
                // The readiness and session checks may throw first. If they pass, the call still
                // ends in IllegalStateException, so kind 4 never returns a value.
                serviceClient.host.ensureReady();
                Session session = serviceClient.host.session;
                Components.requireInitialized(session);
                session.checkActive();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Only source is kept, and it must be non-null or requireNonNull throws.
     */
    public TaskCallable(ServiceClient source, ServiceCallback callback, String name) {
        this.kind = 4;
        Objects.requireNonNull(source);
        this.source = source;
    }
}
