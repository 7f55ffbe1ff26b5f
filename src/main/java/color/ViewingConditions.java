/*
 * Holds a fixed set of viewing-condition parameters for color appearance math. It builds one
 * DEFAULT instance from ColorData's white point, its conversion matrix and its background
 * luminance. The static block derives each value in turn from those inputs and the values computed
 * before it.
 */
package color;

public final class ViewingConditions {

	public final float aw;
	public final float c;
	public final float nbb;
	public final float ncb;
	public final float n;
	/**
	 * Holds the three channel factors rD, gD and bD from the static block, in that order.
	 */
	public final float[] q;
	public final float targetLuminance;
	public final float fl;
	public final float flRoot;
	public final float z;

	public ViewingConditions(
			float n,
			float aw,
			float c,
			float nbb,
			float ncb,
			float targetLuminance,
			float[] q,
			float fl,
			float flRoot,
			float z) {
		this.n = n;
		this.aw = aw;
		this.c = c;
		this.nbb = nbb;
		this.ncb = ncb;
		this.targetLuminance = targetLuminance;
		this.q = q;
		this.fl = fl;
		this.flRoot = flRoot;
		this.z = z;
	}
	
	// Default conditions derived from the reference white point and the background luminance
	static {
		final float hundred = 100.0f;
		final float[] whitePoint = ColorData.whitePoint;
		// adaptingLuminance is 200/π times the background Y, divided by 100. For example, a Y of
		// 50 gives about 31.8.
		final float adaptingLuminance = (float) (
				200.0f / Math.PI * ColorData.backgroundY() / hundred);
		final float[][] matrix = ColorData.rgbMatrix;
		// rW, gW and bW are the rows of rgbMatrix applied to the white point.
		final float rW = (float)(
				matrix[0][0] * whitePoint[0] +
				matrix[0][1] * whitePoint[1] +
				matrix[0][2] * whitePoint[2]
		);
		final float gW = (float)(
						matrix[1][0] * whitePoint[0] +
						matrix[1][1] * whitePoint[1] +
						matrix[1][2] * whitePoint[2]
		);
		final float bW = (float)(
							matrix[2][0] * whitePoint[0] +
							matrix[2][1] * whitePoint[1] +
							matrix[2][2] * whitePoint[2]
		);		
		// The condition compares two constants and is always true, so surround is 0.69.
		final float surround = 1.0f >= 0.9 ? 0.69f : 0.655f;
		float kAbs =
				(1.0f- (1.0f / 3.6f) *
				(float) Math.exp(-(adaptingLuminance + 42.0f) / 92.0f) * 1.0f);
		// kAbs is clamped to [0, 1] before it weights each channel in rD = kAbs*(100/rW) + 1 -
		// kAbs. A kAbs of 1 gives 100/rW, and a kAbs of 0 gives 1.
		if (kAbs > 1.0) {
			kAbs = 1.0f;
		} else if (kAbs < 0.0) {
			kAbs = 0.0f;
		}
		final float rD = kAbs * (hundred / rW) + 1.0f - kAbs;
		final float gD = kAbs * (hundred / gW) + 1.0f - kAbs;
		final float bD = kAbs * (hundred / bW) + 1.0f - kAbs;
		final float k2 = 1.0f / (5.0f * adaptingLuminance + 1.0f);
		final float k4 = k2 * k2 * k2 * k2;
		final float k4F = 1.0f - k4;
		// fl blends La with the cube root of 5La by k^4, where k = 1/(5La+1). As La grows, k^4
		// shrinks fast and the cube-root term dominates.
		final float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F
		           * (float) Math.cbrt(5.0 * adaptingLuminance);
		// n is the background Y relative to the white point's Y. For example, n = 0.25 gives z =
		// 0.5 + 1.48 = 1.98.
		final float n  = ColorData.backgroundY() / whitePoint[1];
		final float z = (float) Math.sqrt(n) + 1.48f;
		final float nbb = 0.725f / (float) Math.pow(n, 0.2);
		final float rA = (float) Math.pow(
				fl * rD * rW / 100.0, 0.42);
		final float gA = (float) Math.pow(
				fl * gD * gW / 100.0, 0.42);
		final float bA = (float) Math.pow(
				fl * bD * bW / 100.0, 0.42);
		// Each channel's response is raised to the power 0.42 and then mapped through
		// 400x/(x+27.13), so it rises toward 400 as x grows.
		final float rAA =
				400.0f * rA / (rA + 27.13f);
		final float gAA = 
				400.0f * gA / (gA + 27.13f);
		final float bAA =
				400.0f * bA / (bA + 27.13f);
		final float aw = (2.0f * rAA + 1.0f * gAA +
				1.0f/20.0f * bAA) * nbb;
		// nbb is passed for both nbb and ncb, and flRoot is the fourth root of fl. Assigning
		// DEFAULT before its textual declaration is legal because it is a write, not a read.
		DEFAULT = new ViewingConditions(n, aw,
				surround, nbb, nbb, 1.0f,
				new float[] {rD, gD, bD},
				fl, (float) Math.pow(fl, 0.25), z);
	}

	public static final ViewingConditions DEFAULT;
}
