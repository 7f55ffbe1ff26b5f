/*
 * Runs one of many deferred tasks, chosen by kind, against target; instances are posted to
 * handlers, views or executors so the work happens on a later turn. Several kinds finish work
 * started elsewhere: kind 0 completes a bottom sheet settle posted by SheetSettleCallback, kinds 1
 * to 6 hide a loading or ad layout and show a loaded interstitial, kind 8 loads voice notes and
 * then posts kind 7 to hide the progress layout, and kind 24 reposts itself each animation frame
 * to drive auto-scrolling. Other kinds report ad load failures, time out an RPC, refresh remote
 * config, expire a stored app set ID and slide a drawer to its peek position.
 */
package app.sheet;

import app.chat.AudioListAdapter;

import app.ads.AdFailureNotifier;

import app.list.ScrollbarFader;

import viewcore.ViewSupport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.chat.MessageViewHolder;
import app.media.TimeUtil;

import actions.TaskListener;
import api.ApiCallbackHolder;
import api.ApiConnection;
import api.ApiTask;
import appset.AppSetIdStore;
import client.ApiClient;
import config.BackoffInfo;
import config.ConfigRefresher;
import draghelper.DragHelper;
import drawer.DrawerDragCallback;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerInternals;
import app.gallery.GalleryClickHandler;
import gallery.ReferenceCleaner;
import installations.InstallationSource;
import app.util.AdHolder;
import refs.TrackedReference;
import scroll.AutoScroller;
import scroll.ScrollAnimation;
import com.google.android.gms.common.ConnectionResult;
import support.ConfigContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import app.tasks.VoiceNoteTask;

import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own cases and any other value runs the
     * drawer peek case.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(ApiTask unused, DeferredTarget deferredTarget) {
        this.kind = 22;
        this.target = deferredTarget;
    }

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                SheetSettleCallback cb = (SheetSettleCallback) target;
                // Clearing posted first lets postState schedule this runnable again if the sheet
                // is still moving.
                cb.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) cb.owner;
                DragHelper dragHelper = DragHelper.of(com.google.android.material.bottomsheet.SheetInternals.viewDragHelper(behavior));
                // While the drag helper is still settling, the same pending state is reposted for
                // the next animation frame; once it stops and the behavior still reports state 2
                // (STATE_SETTLING), the pending state is applied. In any other state nothing is
                // changed.
                if (dragHelper != null && dragHelper.isSettling()) {
                    cb.postState(cb.pendingState);
                    return;
                }
                if (behavior.getState() == 2) {
                    com.google.android.material.bottomsheet.SheetInternals.setStateInternal(behavior, cb.pendingState);
                    return;
                }
                return;
            }

            case 1: {
                GalleryClickHandler handler = (GalleryClickHandler) target;
                ((ImagesGalleryActivity) handler.target).adHolder.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show((ImagesGalleryActivity) handler.target);
                    return;
                }
                return;
            }
            case 2: {
                VideoClickHandler handler = (VideoClickHandler) target;
                ((ImagesGalleryActivity) handler.target).adHolder.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show((ImagesGalleryActivity) handler.target);
                    return;
                }
                return;
            }
            case 3: {
                MyChatViewActivity activity = (MyChatViewActivity) target;
                activity.loadingLayout.setVisibility(View.GONE);
                // Unlike the other ad kinds, this reads the interstitial held by the chat activity
                // itself rather than AdHolder.interstitialAd.
                InterstitialAd ad = activity.interstitialAd;
                if (ad != null) {
                    ad.show(activity);
                    return;
                }
                return;
            }
            case 4: {
                ClickAction action = (ClickAction) target;
                ((SelectLanguageActivity) action.target).adLayout.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show((SelectLanguageActivity) action.target);
                    return;
                }
                return;
            }
            case 5: {
                VideoClickHandler handler = (VideoClickHandler) target;
                ((VideoGalleryActivity) handler.target).bannerContainer.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show((VideoGalleryActivity) handler.target);
                    return;
                }
                return;
            }
            case 6: {
                VideoClickHandlerAlt handler = (VideoClickHandlerAlt) target;
                ((VideoGalleryActivity) handler.target).bannerContainer.setVisibility(View.GONE);
                InterstitialAd ad = AdHolder.interstitialAd;
                if (ad != null) {
                    ad.show((VideoGalleryActivity) handler.target);
                    return;
                }
                return;
            }
            case 7:
                ((VoiceNotesActivity) ((DeferredAction) target).target).progressLayout.setVisibility(View.GONE);
                return;
            case 8: {
                VoiceNotesActivity activity = (VoiceNotesActivity) target;
                // Voice notes load on the thread running this, then hiding the progress layout is
                // handed to the activity's handler as kind 7, so that step runs on the handler's
                // thread.
                activity.loadVoiceNotes();
                activity.handler.post(new DeferredAction(7, this));
                return;
            }
            case 9: {
                VoiceNoteTask task = (VoiceNoteTask) target;
                VoiceNotesActivity activity = (VoiceNotesActivity) task.owner;
                activity.voiceNotesList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                activity.voiceNotesList.setHasFixedSize(true);
                // The adapter is built over the shared TimeUtil.selectedItems list and stored on
                // the activity as audioPlayer before the progress layout is hidden.
                ArrayList selectedItems = TimeUtil.selectedItems;
                AudioListAdapter adapter = new AudioListAdapter(selectedItems, activity);
                activity.audioPlayer = adapter;
                activity.voiceNotesList.setAdapter(adapter);
                activity.progressLayout.setVisibility(View.GONE);
                return;
            }
            case 10: {
                MessageViewHolder holder = (MessageViewHolder) target;
                // Vertical padding depends on the text's line count: more than 20 up to 30, more
                // than 30 up to 40, and over 40 each use their own dimension, while 20 lines or
                // fewer get 0. Example: 35 lines take the second dimension; 12 lines give 0.
                int lineCount = holder.messageText.getLineCount();
                int padding = 0;
                if (lineCount > 20 && lineCount <= 30) {
                    padding = holder.adapter.context.getResources().getDimensionPixelSize(2131165793);
                } else if (lineCount > 30 && lineCount <= 40) {
                    padding = holder.adapter.context.getResources().getDimensionPixelSize(2131165243);
                } else if (lineCount > 40) {
                    padding = holder.adapter.context.getResources().getDimensionPixelSize(2131165291);
                }
                // Padding is set on every run, including 0, so a bubble that earlier got padding
                // loses it when its text is short.
                holder.bubble.setPadding(0, padding, 0, padding);
                return;
            }
            case 11: {
                AdFailureNotifier notifier = (AdFailureNotifier) target;
                zzbk listener = notifier.owner.x;
                if (listener != null) {
                    // A RemoteException from the listener is logged rather than thrown out of run;
                    // with no listener nothing is reported.
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.ads.internal.util.client.zzo.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 12: {
                zzfm adLoader = (zzfm) target;
                zzbk listener = adLoader.x;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.ads.internal.util.client.zzo.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 13: {
                ScrollbarFader fader = (ScrollbarFader) target;
                int animationState = fader.animationState;
                ValueAnimator valueAnimator = fader.animator;
                // State 1 cancels the running animator first; states 1 and 2 both switch to state
                // 3 and animate from the current value to 0 over 500 ms, and any other state is
                // left alone. Example: at a current value of 0.6 the fade runs from 0.6 to 0 in
                // half a second.
                if (animationState == 1) {
                    valueAnimator.cancel();
                    fader.animationState = 3;
                    valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                    valueAnimator.setDuration(500L);
                    valueAnimator.start();
                    return;
                }
                if (animationState != 2) {
                    return;
                }
                fader.animationState = 3;
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            }
            case 14:
                androidx.recyclerview.widget.RecyclerInternals.checkForGaps((StaggeredGridLayoutManager) target);
                return;
            case 15: {
                Thread.currentThread();
                zzb runner = (zzb) target;
                runner.getClass();
                runner.zza();
                return;
            }
            case 16: {
                ReferenceCleaner cleaner = (ReferenceCleaner) target;
                cleaner.getClass();
                // Runs for the life of the thread, clearing each reference as the queue hands it over.
                while (true) {
                    try {
                        cleaner.clear((TrackedReference) ((ReferenceQueue) cleaner.queue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 17: {
                IOException timeout = new IOException("TIMEOUT");
                TaskCompletionSource completion = (TaskCompletionSource) target;
                // trySetException fails when the task already has a result, so the timeout only
                // takes effect, and is only logged, if no response arrived first.
                if (completion.trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            }
            case 18: {
                // Triggers the end icon as if tapped; jumpDrawablesToCurrentState then makes its
                // drawables skip the transition animation to their new state.
                View view = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 19:
                ((ApiConnection) target).process();
                return;
            case 20: {
                GalleryClickHandler handler = (GalleryClickHandler) target;
                ApiClient client = ((ApiConnection) handler.target).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 21:
                ((ApiCallbackHolder) target).listener.onConnectionFailed(new ConnectionResult(4));
                return;
            case 22:
                throw null;

            case 23: {
                ConfigRefresher refresher = (ConfigRefresher) target;
                boolean started;
                // Claiming the refresh and setting the refreshing flag happen under one lock on
                // the refresher, so other code synchronized on it sees both or neither; only a run
                // that claimed the refresh goes on.
                synchronized (refresher) {
                    started = refresher.tryStartRefresh();
                    if (started) {
                        refresher.setRefreshing(true);
                    }
                }
                if (started) {
                    BackoffInfo backoff = refresher.metadata.getBackoff();
                    refresher.clock.getClass();
                    // Inside the backoff window (now is before retryAfter) no fetch happens and a
                    // retry is scheduled instead.
                    if (new Date(System.currentTimeMillis()).before(backoff.retryAfter)) {
                        refresher.scheduleRetry();
                        return;
                    }
                    InstallationSource source = (InstallationSource) refresher.installations;
                    // Config and instance are fetched in parallel; the continuation runs on the
                    // refresher's executor once both finish, and whenAllComplete wraps it so
                    // TaskListener kind 10 is called whether the continuation succeeds or fails.
                    Task configFetch = source.fetchConfig();
                    Task appInstance = source.fetchInstance();
                    Task tasks = Tasks.whenAll(configFetch, appInstance);
                    ConfigContinuation config = new ConfigContinuation(refresher, configFetch, appInstance, 5);
                    Task continuation = tasks.continueWith(refresher.executor, config);
                    Task firstTask = Tasks.whenAllComplete(continuation);
                    TaskListener complete = new TaskListener(10, refresher, continuation);
                    firstTask.addOnCompleteListener(refresher.executor, complete);
                }
                return;
            }
            case 24: {
                AutoScroller scroller = (AutoScroller) target;
                // Each run either advances the scroll by one frame and reposts itself, or clears
                // running and stops; once running is false a posted run does nothing.
                if (!scroller.running) {
                    return;
                }
                // A reset restarts the ramp: start and last times become now, stopTime -1 marks it
                // as not stopping, and stopValue becomes 0.5.
                if (scroller.needsReset) {
                    scroller.needsReset = false;
                    ScrollAnimation animation = scroller.animation;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    animation.startTime = startTime;
                    animation.stopTime = -1L;
                    animation.lastTime = startTime;
                    animation.stopValue = 0.5f;
                }
                ScrollAnimation animation = scroller.animation;
                // Scrolling goes on while no stop time is set or until rampDown milliseconds after
                // it; past that, running is cleared.
                if (animation.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= animation.stopTime + animation.rampDown) {
                    if (!scroller.canScroll()) {
                        scroller.running = false;
                        return;
                    }
                    // A one-time ACTION_CANCEL (action 3) makes the target view drop its current
                    // touch gesture before programmatic scrolling moves it.
                    if (scroller.needsCancel) {
                        scroller.needsCancel = false;
                        long uptime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                        scroller.targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    ScrollAnimation current = scroller.animation;
                    long lastTime = current.lastTime;
                    // A lastTime of 0 means the animation was never started, which is treated as a
                    // programming error.
                    if (lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = current.getValueAt(now);
                    long elapsed = now - lastTime;
                    current.lastTime = now;
                    // value*4 - 4*value*value equals 4v(1-v): 0 at v=0 and v=1, peaking at 1 when
                    // v=0.5; it is scaled by elapsed time and speed and truncated. Example: v=0.5,
                    // 16 ms elapsed, speed 2 gives 16*1*2 = 32.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * current.speed);
                    scroller.listTarget.scrollListBy(delta);
                    View targetView = scroller.targetView;
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    // Reposting on the next animation frame keeps scrolling until one of the stop
                    // conditions above clears running.
                    targetView.postOnAnimation(this);
                    return;
                }
                scroller.running = false;
                return;
            }
            case 25:
                ((DragHelper) target).setDragState(0);
                return;
            case 26: {
                ViewPager viewPager = (ViewPager) target;
                androidx.viewpager.widget.PagerInternals.setScrollState(viewPager, 0);
                androidx.viewpager.widget.PagerInternals.populate(viewPager);
                return;
            }
            case 27: {
                com.bumptech.glide.RequestManager request = (com.bumptech.glide.RequestManager) target;
                com.bumptech.glide.GlideInternals.addToLifecycle(request);
                return;
            }
            case 28: {
                AppSetIdStore store = (AppSetIdStore) target;
                Context context = (Context) store.context;
                // A missing last-used time reads as -1, so expiry stays -1 and the ID is kept;
                // otherwise the ID expires a fixed 33696000000 ms after its last use.
                long lastUsed = AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                long expiry = -1;
                if (lastUsed != -1) {
                    expiry = lastUsed + 33696000000L;
                }
                // Past expiry, the ID and then its last-used time are removed in separate commits;
                // a failed commit is only logged, so the second removal still runs. The second
                // edit opens app_set_id_storage by name, the first goes through getPreferences.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context storeContext = (Context) store.context;
                    if (!AppSetIdStore.getPreferences(storeContext).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App ".concat(String.valueOf(storeContext.getPackageName())));
                    }
                    SharedPreferences.Editor editor = storeContext.getSharedPreferences("app_set_id_storage", 0).edit();
                    editor.remove("app_set_id_last_used_time");
                    if (!editor.commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App ".concat(String.valueOf(storeContext.getPackageName())));
                    }
                }
                return;
            }
            default: {
                DrawerDragCallback dragCallback = (DrawerDragCallback) target;
                ViewDragHelper dragHelper = dragCallback.dragHelper;
                int edgeSize = dragHelper.getEdgeSize();
                int gravity = dragCallback.gravity;
                // Gravity 3 and 5 are Gravity.LEFT and Gravity.RIGHT; the drawer on the callback's
                // side is looked up, and nothing happens if there is none.
                boolean isLeft = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawer;
                View drawerView = isLeft ? DrawerInternals.findDrawerWithGravity(drawerLayout, 3) : DrawerInternals.findDrawerWithGravity(drawerLayout, 5);
                if (drawerView != null) {
                    int childIndex = 0;
                    // left is the x position that leaves edgeSize pixels of the drawer on screen.
                    // Example: a left drawer 300 wide with edgeSize 20 gives -280; a right drawer
                    // in a 1080-wide layout with edgeSize 20 gives 1060.
                    int left = isLeft ? edgeSize + (drawerView != null ? -drawerView.getWidth() : 0) : (drawerLayout.getWidth() - edgeSize) + 0;
                    // Peeking applies only when the drawer is hidden further than that position
                    // and its lock mode is 0 (unlocked).
                    boolean shouldPeek = (isLeft && drawerView.getLeft() < left) || (!isLeft && drawerView.getLeft() > left);
                    if (shouldPeek && drawerLayout.getDrawerLockMode(drawerView) == 0) {
                        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
                        dragHelper.smoothSlideViewTo(drawerView, left, drawerView.getTop());
                        // After the slide starts, the drawer is marked peeking, the opposite
                        // drawer is closed with animation, and children get a single ACTION_CANCEL
                        // to stop ongoing touches; the children-canceled flag keeps that from
                        // repeating.
                        DrawerInternals.setPeeking(params, true);
                        drawerLayout.invalidate();
                        int otherGravity = gravity == 3 ? 5 : 3;
                        View otherDrawer = DrawerInternals.findDrawerWithGravity(drawerLayout, otherGravity);
                        if (otherDrawer != null) {
                            drawerLayout.closeDrawer(otherDrawer, true);
                        }
                        if (!DrawerInternals.childrenCanceledTouch(drawerLayout)) {
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (; childIndex < childCount; childIndex++) {
                                drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            DrawerInternals.setChildrenCanceledTouch(drawerLayout, true);
                        }
                    }
                }
                return;
            }
        }
    }
}
