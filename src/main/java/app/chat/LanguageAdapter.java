/*
 * Lists LanguageItem rows, each with a name, a flag and a checkbox. The row whose position is
 * stored under "unseen_adapter_pos" in the app's shared preferences is shown checked. Each bind
 * attaches a fresh LanguageClickListener that writes the new position and language code back, so
 * the stored position alone decides which box is on.
 */
package app.chat;

import app.prefs.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final ArrayList languages;
    public final AppPreferences preferences;

    public LanguageAdapter(SelectLanguageActivity activity, ArrayList languages) {
        this.languages = languages;
        this.preferences = new AppPreferences(activity);
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        LanguageItem languageItem = (LanguageItem) this.languages.get(position);
        languageViewHolder.nameText.setText(languageItem.languageName);
        languageViewHolder.flagImage.setImageResource(languageItem.flagResId);
        // With nothing stored, the default 0 checks the first row. The stored value is a row
        // index, so reordering languages changes which language appears checked.
        boolean isSelected = this.preferences.sharedPreferences.getInt("unseen_adapter_pos", 0) == position;
        languageViewHolder.checkBox.setChecked(isSelected);
        languageViewHolder.itemView.setOnClickListener(new LanguageClickListener(this, position, languageViewHolder, languageItem));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and kept on the holder for every later bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558487, parent, false);
        LanguageViewHolder holder = new LanguageViewHolder(view);
        holder.nameText = (TextView) view.findViewById(2131362687);
        holder.flagImage = (ImageView) view.findViewById(2131362227);
        holder.checkBox = (CheckBox) view.findViewById(2131362029);
        return holder;
    }
}
