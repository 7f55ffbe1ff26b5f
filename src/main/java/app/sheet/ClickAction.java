/*
 * Dispatches view clicks to one of many small actions chosen by kind, with target holding the
 * object that action works on; target is cast to the type its kind expects, so a mismatched pair
 * fails with ClassCastException. Some kinds close a screen or dialog, others route start-up
 * between splash, language selection, onboarding, ad removal and the main screen, and the rest
 * drive a navigation menu, calendar selector, country picker, alert buttons and a toolbar. Kind 4
 * hands this ClickAction to DeferredAction kind 4, which shows the interstitial for the same
 * activity.
 */
package app.sheet;

import app.chat.listeners.InterstitialCallback;
import app.media.TimeUtil;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.view.ActionMode;
import alert.DialogController;
import app.util.AdHolder;
import androidx.appcompat.view.menu.MenuItemImpl;
import nav.NavigationAdapter;
import nav.NavigationPresenter;
import search.SearchAction;
import widget.ExpandedItemHolder;

import com.jalritor.Unseen.NolastSeen.Activities.AppFaqsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.material.internal.NavigationMenuItemView;
import com.hbb20.CountryCodePicker;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 15 have their own cases and any other value falls
     * to the toolbar case.
     */
    public final int kind;
    /**
     * Object the chosen action operates on; its required type depends on kind, and kind 10 also
     * reads the clicked view as a NavigationMenuItemView.
     */
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                SheetDialog dialog = (SheetDialog) target;
                // Outside-tap cancel applies only to a cancelable dialog that is currently
                // showing; otherwise the click is ignored.
                if (dialog.cancelable && dialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside value is read once and cached on the
                    // dialog, and closeOnTouchOutsideSet marks it resolved so later clicks skip
                    // the lookup; a theme without the attribute yields true.
                    if (!dialog.closeOnTouchOutsideSet) {
                        TypedArray typedArray = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.closeOnTouchOutside = typedArray.getBoolean(0, true);
                        typedArray.recycle();
                        dialog.closeOnTouchOutsideSet = true;
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                ((AppFaqsActivity) target).finish();
                return;
            case 2:
                VoiceNotesActivity.onBackClick((VoiceNotesActivity) target);
                return;
            case 3:
                ((ImagesGalleryActivity) target).finish();
                return;
            case 4: {
                SelectLanguageActivity activity = (SelectLanguageActivity) target;
                // With sms_mode on (also the default when unset) the saved locale is applied and
                // onboarding starts with fromSplash set, while this activity keeps running;
                // otherwise the interstitial check below decides.
                if (activity.preferences.sharedPreferences.getBoolean("sms_mode", true)) {
                    AdHolder.applyLocale(activity, activity.preferences.sharedPreferences.getString("localization_unseen", "en"));
                    Intent intent = new Intent(activity.getBaseContext(), SlideScreenActivity.class);
                    intent.putExtra("fromSplash", true);
                    activity.startActivity(intent);
                    return;
                }
                // With an interstitial loaded, the ad layout is shown now, the ad itself one
                // second later by DeferredAction kind 4, and InterstitialCallback kind 1 gets its
                // full-screen events; with no ad the app goes straight to MainActivity and this
                // activity finishes.
                if (AdHolder.interstitialAd != null) {
                    activity.adLayout.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(4, this), 1000L);
                    AdHolder.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(1, this));
                    return;
                } else {
                    AdHolder.applyLocale(activity, activity.preferences.sharedPreferences.getString("localization_unseen", "en"));
                    activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                    activity.finish();
                    return;
                }
            }
            case 5: {
                Splash splash = (Splash) target;
                // First launch (firstOpen unset or true) goes to language selection; later
                // launches apply the locale stored in unseen_shared_pref, then open MainActivity
                // for ad-free users or RemoveAdActivity after clearing TimeUtil.showImages. The
                // splash finishes on every path.
                if (splash.preferences.sharedPreferences.getBoolean("firstOpen", true)) {
                    splash.startActivity(new Intent(splash.getBaseContext(), SelectLanguageActivity.class));
                } else {
                    AdHolder.applyLocale(splash, splash.getSharedPreferences("unseen_shared_pref", 0).getString("localization_unseen", "en"));
                    if (splash.preferences.isAdFree()) {
                        splash.startActivity(new Intent(splash.getBaseContext(), MainActivity.class));
                    } else {
                        TimeUtil.showImages = false;
                        splash.startActivity(new Intent(splash.getBaseContext(), RemoveAdActivity.class));
                    }
                }
                splash.finish();
                return;
            }
            case 6:
                ((VideoGalleryActivity) target).finish();
                return;
            case 7:
                ((VoiceNotesActivity) target).finish();
                return;
            case 8:
                ((Dialog) target).dismiss();
                return;
            case 9:
                zzm overlay = (zzm) target;
                overlay.S = 2;
                overlay.x.finish();
                return;
            case 10: {
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationPresenter presenter = (NavigationPresenter) target;
                NavigationAdapter adapter = presenter.adapter;
                // Stays true only when a checkable item's action was performed and it became the
                // checked item, the one case that leads to refreshMenu.
                boolean updated = true;
                // Adapter updates are suspended while the item's action runs and the checked item
                // changes, and resumed right after; when the presenter has no adapter, both
                // toggles are skipped.
                if (adapter != null) {
                    adapter.updateSuspended = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = presenter.menu.performItemAction(itemData, presenter, 0);
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.adapter.setCheckedItem(itemData);
                } else {
                    updated = false;
                }
                NavigationAdapter adapter2 = presenter.adapter;
                if (adapter2 != null) {
                    adapter2.updateSuspended = false;
                }
                if (updated) {
                    presenter.refreshMenu();
                    return;
                }
                return;
            }
            case 11: {
                datepicker.CalendarSelectorState picker = (datepicker.CalendarSelectorState) target;
                int mode = picker.calendarSelector;
                // Toggles the selector between modes 2 and 1; any other mode leaves the click
                // without effect.
                if (mode == 2) {
                    picker.setSelector(1);
                    return;
                } else {
                    if (mode == 1) {
                        picker.setSelector(2);
                        return;
                    }
                    return;
                }
            }
            case 12:
                ((SearchAction) target).queryInput.setText("");
                return;
            case 13: {
                int pickerConstant = com.hbb20.CcpInternals.defaultCountryCode();
                CountryCodePicker countryCodePicker = (CountryCodePicker) target;
                countryCodePicker.getClass();
                // Nothing happens unless the picker is clickable; when initial scroll is enabled
                // the dialog gets the selected country code to scroll to, otherwise null.
                if (com.hbb20.CcpInternals.isCcpClickable(countryCodePicker)) {
                    if (countryCodePicker.isDialogInitialScrollToSelectionEnabled()) {
                        countryCodePicker.launchCountrySelectionDialog(countryCodePicker.getSelectedCountryNameCode());
                        return;
                    } else {
                        countryCodePicker.launchCountrySelectionDialog(null);
                        return;
                    }
                }
                return;
            }
            case 14:
                DialogController controller = (DialogController) target;
                Message message = null;
                // Matches the clicked view to a button whose stored message is set and sends a
                // Message.obtain copy, so the stored message stays reusable for later clicks; a
                // button without a message sends nothing. Example: a click on the negative button
                // with negativeMessage set sends a copy of negativeMessage.
                if (view != controller.positiveButton || controller.positiveMessage == null) {
                    Message negativeMessage = controller.negativeMessage;
                    if (view == controller.negativeButton && negativeMessage != null) {
                        message = Message.obtain(negativeMessage);
                    } else {
                        Message neutralMessage = controller.neutralMessage;
                        if (view == controller.neutralButton && neutralMessage != null) {
                            message = Message.obtain(neutralMessage);
                        }
                    }
                } else {
                    message = Message.obtain(controller.positiveMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whatever was clicked, message 1 carrying the dialog goes to the controller's
                // handler, after any button message has been sent.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 15: {
                ActionMode actionMode = (ActionMode) target;
                actionMode.finish();
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) target;
                // Collapses the toolbar's expanded action view when the holder has one; with no
                // holder or no item the click does nothing.
                ExpandedItemHolder holder = ExpandedItemHolder.of(toolbar);
                MenuItemImpl item = holder == null ? null : holder.item;
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            }
        }
    }
}
