package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Layout parameters for the span layout. */
public final class SpanLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
  /** Span index of the view; -1 when created from a width and height. */
  public int spanIndex;

  /**
   * Span count the view occupies; 0 when created from a width and height, left at the field
   * default by the other constructors.
   */
  public int spanSize;

  public SpanLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only this constructor marks the span unassigned; the inflating and copying constructors keep
   * the int defaults of 0.
   */
  public SpanLayoutParams(int width, int height) {
    super(width, height);
    spanIndex = -1;
    spanSize = 0;
  }

  public SpanLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }

  public SpanLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }
}
