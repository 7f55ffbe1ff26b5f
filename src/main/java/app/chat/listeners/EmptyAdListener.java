/*
 * AdListener subclass that adds nothing, so every ad callback keeps the library's default
 * behaviour.
 */
package app.chat.listeners;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {
}
