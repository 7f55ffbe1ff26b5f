/*
 * Holds a single static array of twelve attribute ids, filled once when the class loads.
 */
package app.ui.attrs;

public abstract class StyleableAttrs
{
    public static final int[] attrs;

    static {
        attrs = new int[] { 16842948, 16842987, 16842993, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969275, 2130969614, 2130969692, 2130969703 };
    }
}
