/*
 * Holds one static array of attribute IDs, built once at class load: the platform scaleType
 * attribute first, then eight fixed integer IDs.
 */
package app.video.util;

public final class ThemeAttrs
{
    public static final int[] attrIds;

    static {
        attrIds = new int[] {
                android.R.attr.scaleType,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969323,
                2130969324,
                2130969325
        };
    }
}
