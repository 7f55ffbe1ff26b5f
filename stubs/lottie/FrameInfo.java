// Stand-in for Lottie's LottieFrameInfo as R8 left it (fields set directly): only the members this app uses.
package lottie;

public final class FrameInfo {
    public float startFrame;
    public float endFrame;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
    public Object startValue;
    public Object endValue;

    public FrameInfo(int unused) {
    }
}
