/*
 * Holds a list layout anchor, made of an adapter position and a pixel coordinate along the layout
 * axis, and fills the coordinate from an `OrientationHelper` kept in `buffer`. The same fields are
 * reused in a second mode where `buffer` is a byte array, `coordinate` is the write offset and
 * `layoutFromEnd` gates appends. The constructor fixes `mode`, which only `toString` reads; the
 * other methods cast `buffer` without checking it, so callers must use only the methods that fit
 * the constructor they chose.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import com.google.android.gms.internal.ads.Kc;
import com.google.android.gms.internal.ads.jH;

import java.util.Arrays;

public final class AnchorInfo {
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    /** 0 for layout anchors, 1 for the byte buffer, 2 when wrapping a {@link jH}. */
    public final int mode;
    /**
     * Holds an `OrientationHelper`, a byte array or the object given to the first constructor,
     * depending on the constructor used.
     */
    public Object buffer;

    public AnchorInfo(jH orientationHelper) {
        this.mode = 2;
        this.buffer = orientationHelper;
    }

    /**
     * Starts with no anchor; `buffer` stays null until a caller sets it to an `OrientationHelper`.
     */
    public AnchorInfo() {
        this.mode = 0;
        reset();
    }

    /**
     * Puts the anchor at the content edge inside the padding: the end edge when laying out from
     * the end, the start edge otherwise.
     */
    public void assignCoordinateFromPadding() {
        coordinate = layoutFromEnd
                ? ((OrientationHelper) buffer).getEndAfterPadding()
                : ((OrientationHelper) buffer).getStartAfterPadding();
    }

    /**
     * Anchors on the view's edge: its decorated end plus the total space change when laying out
     * from the end, its decorated start otherwise.
     */
    public void assignFromView(View view, int position) {
        if (layoutFromEnd) {
            int end = ((OrientationHelper) buffer).getDecoratedEnd(view) + ((OrientationHelper) buffer).getTotalSpaceChange();
            coordinate = end;
        } else {
            coordinate = ((OrientationHelper) buffer).getDecoratedStart(view);
        }
        this.position = position;
    }

    /**
     * Like `assignFromView`, but with a negative total space change the coordinate is pulled back
     * so the view stays within the opposite padding edge where possible.
     */
    public void assignFromViewClamped(View view, int position) {
        final OrientationHelper helper = (OrientationHelper) buffer;
        final int pad = helper.getTotalSpaceChange();
        // A non-negative change needs no clamping, so the plain edge assignment is used.
        if (pad >= 0) {
            assignFromView(view, position);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // The coordinate works out to the view's decorated end plus the negative change.
            final int space = (helper.getEndAfterPadding() - pad) - helper.getDecoratedEnd(view);
            coordinate = helper.getEndAfterPadding() - space;
            if (space > 0) {
                final int top = coordinate - helper.getDecoratedMeasurement(view);
                final int min = helper.getStartAfterPadding();
                final int distance = top - (Math.min(helper.getDecoratedStart(view) - min, 0) + min);
                // If the view's top falls before the start edge, or before its own start when that
                // is already past the edge, the coordinate moves toward the end by the overflow,
                // but never by more than `space`.
                if (distance < 0) {
                    coordinate += Math.min(space, -distance);
                }
            }
        } else {
            final int start = helper.getDecoratedStart(view);
            final int space = start - helper.getStartAfterPadding();
            coordinate = start;
            if (space > 0) {
                final int bottom = start + helper.getDecoratedMeasurement(view);
                final int end = helper.getEndAfterPadding() - pad - helper.getDecoratedEnd(view);
                // For example, with start 50, padding start 0, measurement 100, padding end 120,
                // change -10 and decorated end 150, `end` is -20 and `remaining` is 120 + 20 - 150
                // = -10, so the coordinate drops from 50 to 40.
                final int remaining = helper.getEndAfterPadding() - Math.min(0, end) - bottom;
                if (remaining < 0) {
                    coordinate -= Math.min(space, -remaining);
                }
            }
        }
    }

    /**
     * Restores the values the no-argument constructor starts with: position -1, coordinate
     * `Integer.MIN_VALUE`, and both flags false.
     */
    public void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    public void shiftPosition(int by) {
        // The flag ends up true only when `by` OR'd with the old flag equals 1: `by` 1 sets it,
        // and `by` 2 clears it even if it was set, since 2 | 1 is 3.
        layoutFromEnd = 1 == (by | (layoutFromEnd ? 1 : 0));
        position += by;
    }

    /**
     * Copies `data` from `offset` up to index `length` into the buffer at `coordinate`, only while
     * `layoutFromEnd` is set. A short buffer grows to twice the needed size: at `coordinate` 130
     * with 10 bytes, the 131-byte array becomes 280 bytes.
     */
    public void appendBytes(byte[] data, int offset, int length) {
        if (!layoutFromEnd) {
            return;
        }
        int size = length - offset;
        byte[] buf = (byte[]) buffer;
        if (buf.length < coordinate + size) {
            buffer = Arrays.copyOf(buf, 2 * (coordinate + size));
        }
        System.arraycopy(data, offset, (byte[]) buffer, coordinate, size);
        coordinate += size;
    }

    public void invalidate() {
        layoutFromEnd = false;
        valid = false;
    }

    /**
     * The flag is set only when the given position equals the stored one; on a match, `coordinate`
     * becomes 3 and `valid` is cleared.
     */
    public void assignValidForPosition(int position) {
        Kc.L(!layoutFromEnd);
        boolean isValid = position == this.position;
        layoutFromEnd = isValid;
        if (isValid) {
            coordinate = 3;
            valid = false;
        }
    }

    /**
     * Returns false and changes nothing unless `layoutFromEnd` is set. After a matching
     * `assignValidForPosition`, a call with 2 leaves `coordinate` at 1, clears the flag, sets
     * `valid` and returns true.
     */
    public boolean invalidateAndOffset(int fields) {
        if (!layoutFromEnd) {
            return false;
        }
        coordinate -= fields;
        layoutFromEnd = false;
        valid = true;
        return true;
    }

    @Override
    public String toString() {
        // Only the layout-anchor mode prints its fields; the other modes fall back to
        // `Object.toString`.
        switch (mode) {
            case 0:
                String str = "AnchorInfo{mPosition=" + position + ", mCoordinate="
                        + coordinate + ", mLayoutFromEnd=" + layoutFromEnd + ", mValid="
                        + valid + "}";
                return str;
            default:
                return super.toString();

        }
    }

    /**
     * `coordinate` keeps its default of 0 and `layoutFromEnd` its default of false, so
     * `appendBytes` ignores data until a caller sets the flag.
     */
    public AnchorInfo(int positionIn) {
        this.mode = 1;
        this.position = positionIn;
        byte[] iArr = new byte[131];
        buffer = iArr;
        iArr[2] = 1;
    }


}
