// Stand-in for androidx.emoji2 EmojiEditableFactory (package-private in emoji2): only the members this app calls.
package emoji;

import android.text.Editable;
import android.text.SpannableStringBuilder;

public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object instanceLock = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // Always a plain builder; emoji2 uses watcherClass when set.
        return new SpannableStringBuilder(source);
    }
}
