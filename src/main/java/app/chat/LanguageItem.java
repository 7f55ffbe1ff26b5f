/*
 * Immutable row data for LanguageAdapter: a flag drawable id, the code saved on selection, and the
 * display name.
 */
package app.chat;

public final class LanguageItem {
    public final int flagResId;
    public final String languageCode;
    public final String languageName;

    public LanguageItem(int flagResId, String languageCode, String languageName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.flagResId = flagResId;
    }
}
