/*
 * Defines attribute id arrays for layout, style and theme lookups; STYLE and THEME hold the same
 * id.
 */
package app.attrs;

public final class StyleableIds {
    public static final int[] LAYOUT = new int[]{2130968875};
    public static final int[] STYLE = new int[]{16842755};
    public static final int[] THEME = new int[]{16842755};
}
