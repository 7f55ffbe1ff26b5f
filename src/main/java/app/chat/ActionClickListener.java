/*
 * Handles clicks for three unrelated screens, choosing the behaviour from the type given at
 * construction and casting target to match. Type 0 serves the onboarding pages of
 * SlidePagerAdapter. On API 30 and later, page 3 without folder access shows a prompt dialog once
 * an installed-package check passes; otherwise the shared pager advances one page and the first
 * run is recorded as over. Type 1 forwards a gallery row's position to the GalleryAdapter
 * listener. Any other type applies a country row from CountryPickerDialog to its picker, can
 * remember that choice, and closes the popup.
 */
package app.chat;

import app.prefs.AppPreferences;
import app.media.MediaFile;
import app.country.CountryItem;
import app.country.CountryPickerDialog;

import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;
import com.hbb20.CountryCodePicker;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and the class target must be: 0 needs a SlidePagerAdapter, 1 a
     * GalleryAdapter, and any other value a CountryPickerDialog.
     */
    public final int type;
    public final Object target;
    /**
     * Index of the onboarding page, gallery row or country row this listener was created for.
     */
    public final int position;

    public ActionClickListener(int position, int type, Object target) {

        this.type = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Always builds a type 1 listener; only the adapter and position are stored, and file is not
     * kept.
     */
    public ActionClickListener(GalleryAdapter adapter, MediaFile file, int position) {
        this.type = 1;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        int position = this.position;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                try {
                    // The folder-access prompt is only considered on API 30 and later; older
                    // devices always take the plain advance path below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        SlidePagerAdapter adapter = (SlidePagerAdapter) target;
                        // Only page 3 can prompt, and only when promptActivity is set and folder
                        // access is still missing; every other page falls through to the advance
                        // branch.
                        if (position == 3 && adapter.promptActivity != null && !adapter.preferences.hasFolderAccess()) {
                            PackageManager packageManager = adapter.activity.getPackageManager();

                            boolean isBusinessInstalled;
                            try {
                                // getPackageInfo throws NameNotFoundException for a package that
                                // is not installed, and the catch turns that into false. The
                                // second package is checked only when the first is absent, so the
                                // prompt appears if either one is present.
                                packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                                isBusinessInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isBusinessInstalled = false;
                            }
                            if (!isBusinessInstalled) {
                                packageManager = adapter.activity.getPackageManager();

                                boolean isWhatsappInstalled;
                                try {
                                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    isWhatsappInstalled = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                    isWhatsappInstalled = false;
                                }
                                if (!isWhatsappInstalled) {
                                    Toast.makeText(adapter.activity, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            adapter.promptActivity.showPromptDialog();
                        } else {
                            Log.d("TAG", "instantiateItem: " + position);
                            // Example: a click on page 2 moves the pager to page 3.
                            SlideScreenActivity.pager.setCurrentItem(position + 1);
                            adapter.preferences.setInstallCheckSkipped(false);
                            AppPreferences preferences = adapter.preferences;
                            // commit() writes synchronously, so "firstOpen" is false on disk
                            // before the click returns.
                            preferences.sharedPreferences.edit().putBoolean("firstOpen", false).commit();
                        }
                    } else {
                        SlidePagerAdapter adapter = (SlidePagerAdapter) target;
                        Log.d("TAG", "instantiateItem: " + position);
                        SlideScreenActivity.pager.setCurrentItem(position + 1);
                        adapter.preferences.setInstallCheckSkipped(false);
                        AppPreferences preferences = adapter.preferences;
                        preferences.sharedPreferences.edit().putBoolean("firstOpen", false).commit();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case 1: {
                // This cast is outside any try, so listener must be a PositionListener or null. A
                // null listener ignores the click.
                PositionListener listener = (PositionListener) ((GalleryAdapter) target).listener;
                if (listener != null) {
                    listener.onPositionChanged(position);
                }
                break;
            }
            default: {
                CountryPickerDialog dialog = (CountryPickerDialog) target;
                // Bounds guard: with 5 rows, position 5 skips the selection entirely.
                if ((dialog.adapter != null) && (dialog.adapter.size() > position)) {
                    CountryCodePicker countryPicker = dialog.picker;
                    CountryItem selectedCountry = (CountryItem) dialog.adapter.get(position);
                    // When enabled, the chosen code is saved under selectionMemoryTag in the
                    // private prefFile; apply() writes it asynchronously.
                    if (dialog.rememberLastSelection) {
                        String code = selectedCountry.code;
                        SharedPreferences.Editor prefsEditor = countryPicker.getContext().getSharedPreferences(dialog.prefFile, 0).edit();
                        prefsEditor.putString(dialog.selectionMemoryTag, code);
                        prefsEditor.apply();
                    }
                    countryPicker.setCountryForNameCode(selectedCountry.code);
                }
                // The keyboard is hidden and the popup dismissed only when there is a view and a
                // non-null row at position, so an out-of-range click leaves the popup open.
                if (v != null) {
                    if (dialog.adapter != null && dialog.adapter.size() > position && dialog.adapter.get(position) != null) {
                        ((InputMethodManager) dialog.context.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.popup.dismiss();
                    }
                }
                break;
            }
        }
    }
}
