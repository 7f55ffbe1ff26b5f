// Stand-in for Lottie's LottieFrameInfo as R8 left it (fields set directly): only the members this app uses.
package F1;

public final class b_2 {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public Object f;
    public Object g;

    public b_2(int unused) {
    }
}
