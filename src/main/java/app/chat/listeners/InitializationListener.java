/*
 * Mobile Ads initialization listener that takes no action: variant 0 and every other variant
 * return at once, and the status is not read.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {
    public final int variant;

    public InitializationListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }
}
