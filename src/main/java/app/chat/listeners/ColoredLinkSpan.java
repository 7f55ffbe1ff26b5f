/*
 * Clickable span that draws its text underlined in textColor and does nothing on click. textColor
 * starts at 0, which is fully transparent, until a caller sets it.
 */
package app.chat.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class ColoredLinkSpan extends ClickableSpan {
    public int textColor;

    @Override
    public final void onClick(@NonNull View view) {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(textColor);
        textPaint.setUnderlineText(true);
    }
}
