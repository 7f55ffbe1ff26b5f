/*
 * Four-second Splash countdown with one-second ticks that do nothing. When it ends, it hides the
 * animation and status text and shows the start button, as a failed app-open ad load also does.
 */
package app.chat.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalritor.Unseen.NolastSeen.Activities.Splash;

public final class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash) {
        super(4000, 1000);
        this.splash = splash;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        splash.splashAnimation.setVisibility(View.GONE);
        splash.statusText.setVisibility(View.GONE);
        splash.startButton.setVisibility(View.VISIBLE);
    }
}
