/*
 * Selects a language row: it stores the row's position and language code in the adapter's
 * preferences and checks this row's box directly.
 */
package app.chat;

import app.prefs.AppPreferences;

import android.content.SharedPreferences;
import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageItem languageItem;
    public final LanguageViewHolder holder;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter adapter, int position, LanguageViewHolder holder, LanguageItem languageItem) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.languageItem = languageItem;
    }

    @Override
    public final void onClick(View v) {
        LanguageAdapter adapter = this.adapter;
        AppPreferences preferences = adapter.preferences;
        int current = preferences.sharedPreferences.getInt("unseen_adapter_pos", 0);
        SharedPreferences sharedPreferences = preferences.sharedPreferences;
        int pos = this.position;
        // Example: with row 0 stored and row 3 clicked, 3 is saved and row 0 is rebound, where the
        // new stored value unchecks it. Clicking the row that is already stored skips this step.
        if (current != pos) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("unseen_adapter_pos", pos);
            editor.apply();
            adapter.notifyItemRangeChanged(current, 1, null);
        }
        this.holder.checkBox.setChecked(true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The code is written on every click, even when the row was already selected.
        editor.putString("localization_unseen", this.languageItem.languageCode);
        editor.apply();
    }
}
