package com.jalritor.Unseen.NolastSeen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app under Robolectric as a user would: starts screens, reads what they show, saves PNGs. */
public final class Screens {
    /**
     * Counts saved pictures so the file names sort in the order they were taken, as in
     * 01-Splash.png.
     */
    private static int shot;

    private Screens() {
    }

    /** When set (the start run), every launched screen's controller, so the app can be sent to the background. */
    public static List<ActivityController<?>> launched;

    /** Creates, starts and resumes an activity for an intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        if (launched != null) {
            launched.add(controller);
        }
        // Runs the tasks the start-up posted that are already due.
        idle(0);
        return controller.get();
    }

    /** Launches the activity that the given one last asked to start; null when it started none. */
    public static Activity follow(Activity from) {
        // Each read takes the intent off its queue, so following the same start twice gives null
        // the second time.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            // Starts made through the application context are recorded on the application, not on
            // the activity.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // An implicit intent names no class to launch, so it also gives null.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's tasks that are due within the given time. */
    public static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs what becomes due. With 0 it
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false under any hidden ancestor, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out, and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Closes and forgets the process-wide database, so the next test's app opens its own file. */
    public static void resetDatabase() {
        try {
            java.lang.reflect.Field field = com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB.class.getDeclaredField("instance");
            // The singleton field is private, so it can only be reached by reflection.
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) {
                ((com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB) db).close();
            }
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the screen's activity and texts and writes its picture to target/screens. */
    public static void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
        // Before layout the size is 0, which createBitmap refuses, so each side is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is increased before use, so the first file is numbered 01.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
