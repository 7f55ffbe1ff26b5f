package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.chat.ResultCallback;
import app.fragment.ContactListFragment;
import app.fragment.DialogClickListener;
import app.fragment.SimpleProgressFragment;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import app.support.PackRecord;
import app.webview.support.DispatchWrapper;

/**
 * The app's settings over the "unseen_shared_pref" file. Built from a Context, sharedPreferences holds
 * that SharedPreferences. Built as (kind, target) it is one of the list dispatchers and target
 * holds the wrapped object:
 * 2 - the message long-click holder of a chat (target: the chat's DispatchWrapper),
 * 6 - the long-press action of the imo list rows (target: that list's DispatchWrapper),
 * 8 - the observer of the WhatsApp list (target: SimpleProgressFragment).
 */
public class AppPreferences implements Observer, ResultCallback {
    /**
     * AdHolder reads this same file by its literal name, so a rename has to change both places.
     */
    public static final String PREFS_NAME = "unseen_shared_pref";
    public static final String KEY_REMOVE_ADS = "remove_ads";
    public static final String KEY_SMS_MODE = "sms_mode";
    public static final String KEY_BANNER = "my_banner";
    public static final String KEY_WAPP_CHAT = "Wapp_ChatKey";
    public static final String KEY_MESSENGER_CHAT = "Messenger_ChatKey";
    public static final String KEY_INSTA_CHAT = "Insta_ChatKey";
    public static final String KEY_IMO_CHAT = "Imo_ChatKey";
    public static final String KEY_FOLDER_ACCESS = "folder_access";
    public static final String KEY_SKIP_INSTALL_CHECK = "skip_install_check";

    /**
     * This is 0 for the Context-built instance. The dispatcher methods act only on their own kind
     * and return otherwise.
     */
    public final int kind;
    public Object target;
    /**
     * This is null on instances built as (kind, target). The preference getters and setters only
     * work on the Context-built one.
     */
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.kind = 0;
        // Mode 0 is MODE_PRIVATE.
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public AppPreferences(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private boolean get(String key, boolean def) {
        return sharedPreferences.getBoolean(key, def);
    }

    private void set(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    // Remove-ads purchase.
    public boolean isAdFree() {
        return get(KEY_REMOVE_ADS, false);
    }

    /**
     * isPremium, isAdRemoved and isAdsRemoved all read the same remove_ads flag.
     */
    public boolean isPremium() {
        return isAdFree();
    }

    public boolean isAdRemoved() {
        return isAdFree();
    }

    public boolean isAdsRemoved() {
        return isAdFree();
    }

    // Banner ad unit id saved from Remote Config.
    public String getBannerAdUnitId() {
        // This default is returned until an id has been saved under my_banner.
        return sharedPreferences.getString(KEY_BANNER, "YOUR_BANNER_AD_UNIT_ID");
    }

    // The apps chosen on the onboarding options page, whose messages are captured and which get a
    // tab on the main screen after the "all chats" tab, in this order: WhatsApp, Messenger,
    // Instagram, imo.
    public boolean isWhatsAppEnabled() {
        // All four apps default to enabled, so a fresh install captures and shows every app.
        return get(KEY_WAPP_CHAT, true);
    }

    public boolean isMessengerEnabled() {
        return get(KEY_MESSENGER_CHAT, true);
    }

    public boolean isInstagramEnabled() {
        return get(KEY_INSTA_CHAT, true);
    }

    public boolean isImoEnabled() {
        return get(KEY_IMO_CHAT, true);
    }

    /** The Instagram box of the onboarding page; the other boxes store their keys directly. */
    public void setInstagramEnabled(boolean enabled) {
        set(KEY_INSTA_CHAT, enabled);
    }

    // Access to the WhatsApp voice-notes folder (SAF tree grant).
    public boolean hasFolderAccess() {
        return get(KEY_FOLDER_ACCESS, false);
    }

    public void setFolderAccess(boolean granted) {
        set(KEY_FOLDER_ACCESS, granted);
    }

    public void setFolderAccess(Boolean granted) {
        // Unboxing a null Boolean throws NullPointerException.
        setFolderAccess(granted.booleanValue());
    }

    // Whether the onboarding may pass the authorization page without WhatsApp installed.
    public boolean isInstallCheckSkipped() {
        return get(KEY_SKIP_INSTALL_CHECK, false);
    }

    public void setInstallCheckSkipped(boolean skip) {
        set(KEY_SKIP_INSTALL_CHECK, skip);
    }

    public void setSmsMode(boolean smsMode) {
        set(KEY_SMS_MODE, smsMode);
    }

    // Kind 8: the WhatsApp list observer; its rows use VideoClickHandlerAlt kind 9 for tap and
    // long press.
    @Override
    public final void onChanged(Object obj) {
        if (kind != 8) {
            return;
        }
        SimpleProgressFragment list = (SimpleProgressFragment) this.target;
        SharedPreferences sp = list.preferences.sharedPreferences;
        // "pos_check" comes from the fragment's own preferences and is 0 when never stored.
        list.adapter = VideoClickHandler.showList(list.getContext(), list.recyclerView, list.viewModel, (PagedList) obj, list.emptyLayout, sp.getInt("pos_check", 0));
        list.progressBar.setVisibility(View.GONE);
        // The tap and long-press listeners get separate VideoClickHandlerAlt instances, both
        // wrapping this dispatcher.
        list.adapter.itemSelectListener = new VideoClickHandlerAlt(9, this);
        list.adapter.longClickCallback = new VideoClickHandlerAlt(9, this);
    }

    // Kind 6: a long-pressed row of the imo list asks before deleting that chat.
    @Override
    public final void showConfirmDialog(PackRecord packRecord) {
        if (kind != 6) {
            return;
        }
        // target must be a DispatchWrapper that wraps a ContactListFragment, otherwise the casts
        // throw ClassCastException.
        ContactListFragment list = (ContactListFragment) ((DispatchWrapper) this.target).target;
        VideoClickHandler.confirmDelete(list, new DialogClickListener(this, packRecord, 1));
    }
}
