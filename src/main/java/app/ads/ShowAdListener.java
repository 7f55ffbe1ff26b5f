package app.ads;

/**
 * Told when an app open ad has finished showing (closed or failed to show). The app does nothing
 * more at that point, so this carries no behaviour; the callback only checks it is present.
 */
public final class ShowAdListener {
}
