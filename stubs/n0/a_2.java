// Stand-in for androidx.emoji2 EmojiEditableFactory (package-private in emoji2): only the members this app calls.
package n0;

import android.text.Editable;
import android.text.SpannableStringBuilder;

public final class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class<?> c;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
