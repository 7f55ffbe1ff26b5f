// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host interface): not served under
// this name; only the members this app calls.
package app.service;

import android.content.Context;

import app.monitor.ServiceMonitor;
import app.time.Clock;

public interface ServiceHost {
    ServiceConfig getConfig();

    ServiceComponent getComponent();

    Context getContext();

    Clock getClock();

    ServiceMonitor getMonitor();
}
