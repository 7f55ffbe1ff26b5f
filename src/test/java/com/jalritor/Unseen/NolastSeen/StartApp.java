package com.jalritor.Unseen.NolastSeen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalritor.Unseen.NolastSeen.Activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app in its host, Robolectric, used as a new user would use it.
 * Run it alone with -Dtest=StartApp; it prints every screen's activity and texts and saves its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        Activity splash = Screens.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        Screens.show(splash);
        Screens.idle(5000);
        Screens.show(splash);
        splash.findViewById(R.id.startSplashbtn).performClick();

        Activity language = Screens.follow(splash);
        Screens.show(language);
        RecyclerView list = language.findViewById(R.id.languageRecycler);
        list.getChildAt(0).performClick();
        Screens.idle(0);
        language.findViewById(R.id.continue_button).performClick();

        Activity slides = Screens.follow(language);
        ViewPager pager = slides.findViewById(R.id.pager);
        Activity next = null;
        for (int page = 0; page < 6 && next == null; page++) {
            Screens.show(slides);
            currentPageButton(pager).performClick();
            Screens.idle(1000);
            next = Screens.follow(slides);
        }
        Screens.show(next);
        Screens.idle(2000);
        Screens.show(next);
    }

    /** The button area (id 2131362070) of the page the pager shows now. */
    static View currentPageButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(2131362070);
            }
        }
        throw new IllegalStateException("no page shown");
    }
}
