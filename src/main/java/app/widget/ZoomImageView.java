package app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image and lets the user pinch to zoom (1x to 4x) and drag the zoomed
 * image. While zoomed it keeps the parent pager from taking the touch stream.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * This always stays within 1 to MAX_SCALE. 1 means fitted, with FIT_CENTER.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The result is clamped to 1..4. For example, scale 3.5 with factor 1.5 gives
                // target 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // This applies only the clamped step, 4 / 3.5 ≈ 1.14 in the example, so the matrix
                // and scale stay in step.
                factor = target / scale;
                if (scale == 1f && target > 1f) {
                    // Starting from the fitted matrix keeps the image from jumping when the type
                    // switches to MATRIX.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale = target;
                if (scale == 1f) {
                    // Reaching 1 restores the fitted view and discards any pan, instead of
                    // applying a last tiny step.
                    resetZoom();
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(zoomMatrix);
                }
                return true;
            }
        });
    }

    /** Returns to the fitted, unzoomed image. */
    public void resetZoom() {
        scale = 1f;
        zoomMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress() below is current.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                }
                // The last position is updated even when not panning, so the next drag does not
                // jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to the remaining one: pointer 1 if pointer 0
                // lifted, otherwise pointer 0.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        if (getParent() != null) {
            // The parent may intercept only when the view is unzoomed and touched with one finger.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        super.onTouchEvent(event);
        // Returning true keeps the whole gesture stream coming here, whatever super returns.
        return true;
    }
}
