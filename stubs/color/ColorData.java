// Stand-in for androidx.core.content.res.CamUtils (package-private in androidx.core, so not
// reachable publicly): only the members this app calls.
package color;

public final class ColorData {
    /** D65 white point in XYZ (Y = 100). */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16 RGB transform. */
    public static final float[][] rgbMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    private ColorData() {
    }

    /** Y of the default background, a mid grey of L* = 50. */
    public static float backgroundY() {
        return yFromLStar(50.0f);
    }

    /** Relative luminance Y (0..100) of a CIE L* lightness. */
    public static float yFromLStar(float lstar) {
        float ke = 8.0f;
        if (lstar > ke) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
