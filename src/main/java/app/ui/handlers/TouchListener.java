/*
 * Routes touch events to one of three targets chosen by kind. Kind 0 passes each event to the
 * object held in the target's E field, when set, and never consumes it. Kind 1 drives a
 * FastScroller: a press or drag shows the handle if hidden and marks the scroller as manually
 * moved. It also turns the touch point into a fraction of the track that positions both the handle
 * and the list, and a release hides the handle again. Any other kind posts a delayed runnable when
 * a press lands inside a DropDownPopup.
 */
package app.ui.handlers;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;

import scroller.FastScroller;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.n5_2;

import anim.HandleAnimator;

import popup.DropDownPopup;

import scroller.HandleProvider;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                n5_2 tracker = ((zzu) this.target).E;
                // When E is null the event is ignored, and returning false lets the view keep
                // handling the touch.
                if (tracker != null) {
                    tracker.b.zzk(motionEvent);
                }
                return false;
            case 1:
                FastScroller fastScroller = (FastScroller) this.target;
                boolean handled = true;
                // Parents are told not to intercept, so a drag along the scroller is not taken
                // over by the surrounding list.
                fastScroller.requestDisallowInterceptTouchEvent(true);
                // Action codes: 0 is down, 2 is move and 1 is up. Any other action, such as
                // cancel, is left unhandled and returns false.
                if (motionEvent.getAction() != 0 && motionEvent.getAction() != 2) {
                    if (motionEvent.getAction() == 1) {
                        fastScroller.manuallyChangingPosition = false;
                        // Handle animations run only when a titleProvider is set and the provider
                        // has a behavior.
                        if (fastScroller.titleProvider != null) {
                            HandleProvider provider = fastScroller.viewProvider;
                            provider.getClass();
                            if (provider.behavior() != null) {
                                HandleAnimator handleAnimator = (HandleAnimator) provider.behavior().animator;
                                handleAnimator.prepare();
                                ((AnimatorSet) handleAnimator.hideAnimation).start();
                            }
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    if (fastScroller.titleProvider != null && motionEvent.getAction() == 0) {
                        HandleProvider provider = fastScroller.viewProvider;
                        provider.getClass();
                        if (provider.behavior() != null) {
                            HandleAnimator handleAnimator = (HandleAnimator) provider.behavior().animator;
                            ((AnimatorSet) handleAnimator.hideAnimation).cancel();
                            View handle = (View) handleAnimator.handleView;
                            if (handle.getVisibility() == View.INVISIBLE) {
                                handle.setVisibility(View.VISIBLE);
                                handleAnimator.prepare();
                                ((AnimatorSet) handleAnimator.showAnimation).start();
                            }
                        }
                    }
                    // manuallyChangingPosition stays true from down through moves until the up
                    // branch clears it.
                    fastScroller.manuallyChangingPosition = true;
                    // Turn the touch point into a fraction of the track length.
                    if (fastScroller.isVertical()) {
                        float rawY = motionEvent.getRawY();
                        int[] location = new int[2];
                        location[0] = 0;
                        View handleView = fastScroller.handle;
                        location[1] = (int) handleView.getY();
                        ((View) handleView.getParent()).getLocationInWindow(location);
                        // getLocationInWindow replaces both entries with the parent's window
                        // position. Dividing by the scroller height minus the handle height maps
                        // the handle's travel to 0..1. For example, with the parent at window y
                        // 100, rawY 400, a 1000 px scroller and a 200 px handle, (400 - 100) / 800
                        // gives 0.375.
                        float height = ((rawY - location[1]) / ((float) (fastScroller.getHeight() - fastScroller.handle.getHeight())));
                        fastScroller.setScrollerPosition(height);
                        FastScroller.setRecyclerViewPosition(fastScroller, height);
                    } else {
                        float rawX = motionEvent.getRawX();
                        int[] location = new int[2];
                        View handleView = fastScroller.handle;
                        location[0] = (int) handleView.getX();
                        location[1] = 0;
                        ((View) handleView.getParent()).getLocationInWindow(location);
                        // The horizontal case does the same with x positions and widths.
                        float width = ((rawX - location[0]) / ((float) (fastScroller.getWidth() - fastScroller.handle.getWidth())));
                        fastScroller.setScrollerPosition(width);
                        FastScroller.setRecyclerViewPosition(fastScroller, width);
                    }
                }
                return handled;
            default:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                DropDownPopup popup = (DropDownPopup) this.target;
                // Only a down inside the popup's own bounds, while the popup is showing, schedules
                // touchRunnable after 250 ms.
                if (action == 0 && popup.popupWindow != null && popup.popupWindow.isShowing() && x >= 0 && x < popup.popupWindow.getWidth() && y >= 0 && y < popup.popupWindow.getHeight()) {
                    popup.handler.postDelayed(popup.touchRunnable, 250);
                }
                // An up removes the runnable, so it runs only if 250 ms pass before the up.
                // Returning false leaves the event to other handlers.
                if (action == 1) {
                    popup.handler.removeCallbacks(popup.touchRunnable);
                }
                return false;
        }
    }
}
