/*
 * An abstract base whose kind, fixed at construction, decides what target holds: a Shimmer
 * settings object for kind 3, a pool ArrayDeque for kind 1, a ServiceRoot for kind 4, or whatever
 * the two-argument constructor is given. Each method casts target to the type it needs, so a
 * method works only on an instance whose target has that type. Subclasses supply applyTo, copy and
 * getTemplateType, which NotificationBuilder calls while building a notification; setStyle there
 * also rewrites target.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.util.Preconditions;
import loaders.DataConverter;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.TypedLoader;
import app.monitor.ServiceMonitor;
import app.pool.PoolKey;
import app.service.ServiceComponent;
import app.service.ServiceConfig;
import app.service.ServiceHost;
import app.service.ServiceRoot;
import app.shimmer.Shimmer;
import app.text.IntText;
import app.text.LongText;
import app.time.Clock;
import glide.GlideUtil;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

// kind selects which role an instance plays; target holds the matching state
public abstract class ShimmerBuilder implements LoaderFactory, ServiceHost, AnimatableValue
{
    public final int kind;
    public Object target;

    public ShimmerBuilder(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Preconditions rejects a null root with an exception before it is stored.
     */
    public ShimmerBuilder(final ServiceRoot target) {
        this.kind = 4;
        Preconditions.checkNotNull(target);
        this.target = target;
    }

    public ShimmerBuilder(final int kind) {
        this.kind = kind;
        // Only kinds 3 and 1 create a target here; any other kind leaves it null until something
        // assigns it.
        switch(kind) {
            default: {
                return;
            }
            case 3: {
                this.target = new Shimmer();
                return;
            }
            case 1: {
                final char[] hexChars = GlideUtil.HEX_CHAR_ARRAY;
                // The capacity hint of 20 matches the cap that recycle enforces.
                this.target = new ArrayDeque(20);
                return;
            }
        }
    }

    @Override
    public Loader build(final LoaderRegistry registry) {
        // The registry argument is not read; target must be a DataConverter.
        return new TypedLoader(2, (DataConverter)this.target);
    }

    @Override
    public ServiceConfig getConfig() {
        throw null;
    }

    @Override
    public ServiceComponent getComponent() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public ServiceMonitor getMonitor() {
        throw null;
    }

    @Override
    public List getKeyframes() {
        return (List)this.target;
    }

    @Override
    public boolean isStatic() {
        final List list = (List)this.target;
        boolean result = true;
        // True for an empty list or a single static keyframe; false for two or more keyframes or
        // one that is not static.
        if (!list.isEmpty() && (list.size() != 1 || !((Keyframe)list.get(0)).isStatic())) {
            result = false;
        }
        return result;
    }

    /**
     * Each attribute is read only when the array has a value at that index; otherwise the Shimmer
     * keeps its current setting. Invalid values throw IllegalArgumentException partway through, so
     * attributes before the bad one are already applied. The method returns copy(), a new builder
     * from the subclass.
     */
    public ShimmerBuilder applyAttributes(final TypedArray typedArray) {
        final Shimmer shimmer = (Shimmer)this.target;
        if (typedArray.hasValue(3)) {
            shimmer.clipToChildren = typedArray.getBoolean(3, shimmer.clipToChildren);
        }
        if (typedArray.hasValue(0)) {
            shimmer.autoStart = typedArray.getBoolean(0, shimmer.autoStart);
        }
        if (typedArray.hasValue(1)) {
            // The float is clamped to 0..1, scaled to 0..255 and placed in the top byte, while the
            // RGB bits are kept. For example, 0.3 gives (int)76.5 = 76 as the alpha.
            shimmer.baseColor = (int)(Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f) << 24 | shimmer.baseColor & 0xFFFFFF;
        }
        if (typedArray.hasValue(11)) {
            shimmer.highlightColor = (int)(Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(11, 1.0f))) * 255.0f) << 24 | shimmer.highlightColor & 0xFFFFFF;
        }
        if (typedArray.hasValue(7)) {
            // The current duration, cast to int, is the fallback; a negative result is rejected,
            // while zero is accepted.
            final long duration = typedArray.getInt(7, (int)shimmer.animationDuration);
            if (duration < 0L) {
                throw new IllegalArgumentException(LongText.withPrefix(duration, "Given a negative duration: "));
            }
            shimmer.animationDuration = duration;
        }
        if (typedArray.hasValue(14)) {
            shimmer.repeatCount = typedArray.getInt(14, shimmer.repeatCount);
        }
        if (typedArray.hasValue(15)) {
            final long repeatDelay = typedArray.getInt(15, (int)shimmer.repeatDelay);
            if (repeatDelay < 0L) {
                throw new IllegalArgumentException(LongText.withPrefix(repeatDelay, "Given a negative repeat delay: "));
            }
            shimmer.repeatDelay = repeatDelay;
        }
        if (typedArray.hasValue(16)) {
            shimmer.repeatMode = typedArray.getInt(16, shimmer.repeatMode);
        }
        if (typedArray.hasValue(5)) {
            // Values 1, 2 and 3 are kept, and any other value becomes 0.
            final int value = typedArray.getInt(5, shimmer.direction);
            int direction = 1;
            if (value != 1) {
                direction = 2;
                if (value != 2) {
                    if (value != 3) {
                        direction = 0;
                    }
                    else {
                        direction = 3;
                    }
                }
            }
            shimmer.direction = direction;
        }
        if (typedArray.hasValue(17)) {
            int shape;
            // Only 1 is kept as 1; every other value maps to 0.
            if (typedArray.getInt(17, shimmer.shape) != 1) {
                shape = 0;
            }
            else {
                shape = 1;
            }
            shimmer.shape = shape;
        }
        if (typedArray.hasValue(6)) {
            final float dropoff = typedArray.getFloat(6, shimmer.dropoff);
            // Dropoff, intensity and both ratios must not be negative, zero is allowed, and no
            // upper bound is checked here.
            if (dropoff < 0.0f) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Given invalid dropoff value: ");
                sb.append(dropoff);
                throw new IllegalArgumentException(sb.toString());
            }
            shimmer.dropoff = dropoff;
        }
        if (typedArray.hasValue(9)) {
            final int fixedWidth = typedArray.getDimensionPixelSize(9, shimmer.fixedWidth);
            if (fixedWidth < 0) {
                throw new IllegalArgumentException(IntText.withPrefix(fixedWidth, "Given invalid width: "));
            }
            shimmer.fixedWidth = fixedWidth;
        }
        if (typedArray.hasValue(8)) {
            final int fixedHeight = typedArray.getDimensionPixelSize(8, shimmer.fixedHeight);
            if (fixedHeight < 0) {
                throw new IllegalArgumentException(IntText.withPrefix(fixedHeight, "Given invalid height: "));
            }
            shimmer.fixedHeight = fixedHeight;
        }
        if (typedArray.hasValue(13)) {
            final float intensity = typedArray.getFloat(13, shimmer.intensity);
            if (intensity < 0.0f) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Given invalid intensity value: ");
                sb.append(intensity);
                throw new IllegalArgumentException(sb.toString());
            }
            shimmer.intensity = intensity;
        }
        if (typedArray.hasValue(19)) {
            final float widthRatio = typedArray.getFloat(19, shimmer.widthRatio);
            if (widthRatio < 0.0f) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Given invalid width ratio: ");
                sb.append(widthRatio);
                throw new IllegalArgumentException(sb.toString());
            }
            shimmer.widthRatio = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            final float heightRatio = typedArray.getFloat(10, shimmer.heightRatio);
            if (heightRatio < 0.0f) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Given invalid height ratio: ");
                sb.append(heightRatio);
                throw new IllegalArgumentException(sb.toString());
            }
            shimmer.heightRatio = heightRatio;
        }
        if (typedArray.hasValue(18)) {
            // Tilt is taken as given, with no range check.
            shimmer.tilt = typedArray.getFloat(18, shimmer.tilt);
        }
        return this.copy();
    }

    public abstract void applyTo(PlatformNotificationBuilder builder);

    public abstract ShimmerBuilder copy();

    /**
     * Fills the first four colours and positions, so both arrays need at least four slots. For a
     * shape other than 1, it builds a band centred on 0.5, ordered base, highlight, highlight,
     * base. For example, intensity 0 and dropoff 0.5 give stops 0.25, 0.4995, 0.5005 and 0.75, and
     * the 0.001 keeps the two middle stops apart. For shape 1, the highlight runs from 0 to
     * intensity, then fades to base by intensity + dropoff, capped at 1.
     */
    public Shimmer updateGradientStops() {
        final Shimmer shimmer = (Shimmer)this.target;
        final int shape = shimmer.shape;
        final int[] colors = shimmer.colors;
        if (shape != 1) {
            colors[0] = shimmer.baseColor;
            colors[1] = (colors[2] = shimmer.highlightColor);
            colors[3] = shimmer.baseColor;
        }
        else {
            colors[0] = (colors[1] = shimmer.highlightColor);
            colors[2] = shimmer.baseColor;
            colors[3] = shimmer.baseColor;
        }
        final float[] positions = shimmer.positions;
        if (shape != 1) {
            positions[0] = Math.max((1.0f - shimmer.intensity - shimmer.dropoff) / 2.0f, 0.0f);
            positions[1] = Math.max((1.0f - shimmer.intensity - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min((shimmer.intensity + 1.0f + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min((shimmer.intensity + 1.0f + shimmer.dropoff) / 2.0f, 1.0f);
        }
        else {
            positions[0] = 0.0f;
            positions[1] = Math.min(shimmer.intensity, 1.0f);
            positions[2] = Math.min(shimmer.intensity + shimmer.dropoff, 1.0f);
            positions[3] = 1.0f;
        }
        return shimmer;
    }

    public void recycle(final PoolKey key) {
        final ArrayDeque arrayDeque = (ArrayDeque)this.target;
        // At most 20 keys are kept, and any key offered beyond that is dropped.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(key);
        }
    }

    public void stop() {
        final ServiceComponent component = ((ServiceRoot)this.target).component;
        // The component goes through ServiceRoot.checkComponent before stop is called.
        ServiceRoot.checkComponent(component);
        component.stop();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 5: {
                final StringBuilder sb = new StringBuilder();
                final List list = (List)this.target;
                // Prints "values=[...]" for a non-empty list and an empty string for an empty one.
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            }
        }
    }

    public abstract String getTemplateType();
}
