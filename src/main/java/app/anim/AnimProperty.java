/*
 * Exposes view sizes and relative padding, and fractions on progress and fraction drawables, as
 * one float animation property, choosing the target by the integer kind given at construction.
 * Kinds 0 to 3 go to a View (width, height, start padding, end padding), kinds 4 and 5 go to a
 * ProgressDrawable, and any other kind goes to a FractionDrawable. get and set cast the target to
 * the type the kind implies, so a mismatched target throws ClassCastException. Writing kind 4
 * recomputes the drawable's arc positions and segment color from the cycle time.
 */
package app.anim;

import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import color.ColorEvaluator;

import graphics.AdLog;

import indicator.ColorScheme;
import indicator.FractionDrawable;
import indicator.ProgressDrawable;

public final class AnimProperty extends Property {
    /**
     * Selects the target type and field: 0 width, 1 height, 2 start padding, 3 end padding, 4
     * animation fraction, 5 end fraction, anything else the FractionDrawable fraction.
     */
    public final int kind;

    public AnimProperty(String name, int kind) {
        super(Float.class, name);
        this.kind = kind;
    }

    /**
     * Only kind 4 reads animationFraction; every other kind, including 5, reads endFraction.
     */
    private final Float readProgress(Object o) {
        int kind = this.kind;
        ProgressDrawable progressDrawable = (ProgressDrawable) o;
        switch (kind) {
            case 4:
                return progressDrawable.animationFraction;
            default:
                return progressDrawable.endFraction;
        }
    }

    /**
     * Kind 4 stores the fraction and rebuilds positions and color; any other kind only stores
     * endFraction and neither recomputes nor invalidates.
     */
    public final void writeProgress(ProgressDrawable progressDrawable, Float f) {
        int kind = this.kind;
        switch (kind) {
            case 4:
                float fraction = f;
                progressDrawable.animationFraction = fraction;
                // time in ms within the 5400 ms cycle
                int elapsed = (int) (5400.0f * fraction);
                // For example, a fraction of 0.5 gives elapsed 2700 and rotation 760, so the arc
                // starts at 740 and 760 before the per-segment offsets are added.
                float rotation = fraction * 1520.0f;
                float[] positions = progressDrawable.segmentPositions;
                positions[0] = rotation - 20.0f;
                positions[1] = rotation;
                FastOutSlowInInterpolator interpolator = progressDrawable.interpolator;
                // Each of the four segments adds up to 250 degrees to the end once its expand
                // delay passes, and to the start once its collapse delay passes.
                // FastOutSlowInInterpolator clamps inputs below 0 to 0 and above 1 to 1, so
                // segments before or after their 667 ms window add 0 or the full 250.
                for (int i = 0; i < 4; i++) {
                    float expandTime = elapsed - ProgressDrawable.EXPAND_DELAYS[i];
                    float duration = 667;
                    float end = positions[1];
                    positions[1] = (interpolator.getInterpolation(expandTime / duration) * 250.0f) + end;
                    positions[0] = (interpolator.getInterpolation((elapsed - ProgressDrawable.COLLAPSE_DELAYS[i]) / duration) * 250.0f) + positions[0];
                }
                float span = positions[1] - positions[0];
                float start = positions[0];
                // Moves the start toward the end by endFraction, so an endFraction of 1 collapses
                // the arc to zero length.
                float blended = start + (span * progressDrawable.endFraction);
                positions[0] = blended;
                // Both ends are turned from degrees into full turns by dividing by 360.
                positions[0] = blended / 360.0f;
                positions[1] = positions[1] / 360.0f;
                // Only the first segment whose 333 ms fade window contains elapsed sets the color,
                // because of the break. When no window matches, segmentColors keeps its previous
                // value.
                for (int i = 0; i < 4; i++) {
                    float fadeFraction = ((elapsed - ProgressDrawable.FADE_DELAYS[i]) * 1.0f) / 333;
                    if (fadeFraction >= 0.0f && fadeFraction <= 1.0f) {
                        ColorScheme colorScheme = progressDrawable.colorScheme;
                        int[] colors = colorScheme.colors;
                        // The modulo wraps the index into the scheme, so colors must not be empty.
                        int index = ((i * 1) + progressDrawable.colorIndexOffset) % colors.length;
                        int nextIndex = (index + 1) % colors.length;
                        // Both colors get the drawable's alpha before blending, so the blended
                        // color keeps the same transparency.
                        int startColor = AdLog.applyAlpha(colors[index], progressDrawable.drawable.alpha);
                        int endColor = AdLog.applyAlpha(colorScheme.colors[nextIndex], progressDrawable.drawable.alpha);
                        int color = ColorEvaluator.evaluate(interpolator.getInterpolation(fadeFraction), startColor, endColor);
                        int[] segmentColors = progressDrawable.segmentColors;
                        segmentColors[0] = color;
                        break;
                    }
                }
                // Redraws the drawable so the new arc and color become visible.
                progressDrawable.drawable.invalidateSelf();
                return;
            default:
                progressDrawable.endFraction = f;
                return;
        }
    }

    public final Float readValue(View view) {
        switch (kind) {
            case 0:
                // Reads the layout parameter as stored, so wrap or match constants come back as
                // their raw integer values.
                return Float.valueOf(view.getLayoutParams().width);
            case 1:
                return Float.valueOf(view.getLayoutParams().height);
            case 2:
                return Float.valueOf(ViewCompat.getPaddingStart(view));
            default:
                return Float.valueOf(ViewCompat.getPaddingEnd(view));
        }
    }

    public final void writeValue(View view, Float f) {
        // Fractional values are truncated toward zero, so 12.9 becomes 12.
        int intValue = f.intValue();
        int kind = this.kind;
        switch (kind) {
            case 0:
                view.getLayoutParams().width = intValue;
                // Changing layout params alone does not relayout the view; the request makes the
                // new size take effect.
                view.requestLayout();
                return;
            case 1:
                view.getLayoutParams().height = intValue;
                view.requestLayout();
                return;
            case 2:
                // Keeps top, bottom and the end padding, replacing only the start, which respects
                // right-to-left layouts.
                ViewCompat.setPaddingRelative(view, intValue, view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
                return;
            default:
                ViewCompat.setPaddingRelative(view, ViewCompat.getPaddingStart(view), view.getPaddingTop(), intValue, view.getPaddingBottom());
                return;
        }
    }

    @Override
    public final Object get(Object obj) {
        int kind = this.kind;
        return switch (kind) {
            case 0 ->
                    readValue((View) obj);
            case 1 ->
                    readValue((View) obj);
            case 2 ->
                    readValue((View) obj);
            case 3 ->
                    readValue((View) obj);
            case 4 ->
                    readProgress(obj);
            case 5 ->
                    readProgress(obj);
            default ->
                    ((FractionDrawable) obj).getFraction();
        };
    }

    @Override
    public final void set(Object obj, Object value) {
        Float f = (Float) value;
        int kind = this.kind;
        switch (kind) {
            case 0:
                writeValue((View) obj, f);
                return;
            case 1:
                writeValue((View) obj, f);
                return;
            case 2:
                writeValue((View) obj, f);
                return;
            case 3:
                writeValue((View) obj, f);
                return;
            case 4:
                writeProgress((ProgressDrawable) obj, f);
                return;
            case 5:
                writeProgress((ProgressDrawable) obj, f);
                return;
            default:
                FractionDrawable fractionDrawable = (FractionDrawable) obj;
                float floatValue = f.floatValue();
                // Skips the invalidate when the value is unchanged, avoiding a redraw for repeated
                // frames.
                if (fractionDrawable.fraction != floatValue) {
                    fractionDrawable.fraction = floatValue;
                    fractionDrawable.invalidateSelf();
                }
                return;
        }
    }
}
