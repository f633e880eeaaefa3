/*
 * Adds per-axis start and end scale factors to BaseConfig and derives pivots from direction codes.
 * setFrom sets the forward pivots and collapses an axis to scale 0 at its start, while setTo only
 * sets the reverse pivots and leaves both end scales at 1.
 */
package scale.anim;

import util.JsonBuilder;

public abstract class ScaleConfig extends BaseConfig {
    /**
     * Preset index 4, whose from and to codes are both 6.
     */
    public static final PresetConfig CENTER;

    static {
        new PresetConfig(0);
        new PresetConfig(1);
        new PresetConfig(2);
        new PresetConfig(3);
        CENTER = new PresetConfig(4);
    }

    /**
     * Scale factors: 0 collapses the axis and 1 is full size.
     */
    public float scaleFromX;
    public float scaleFromY;
    public float scaleToX;
    public float scaleToY;

    /**
     * The default grows from nothing to full size on both axes, with every pivot at the centre.
     */
    @Override
    public void resetToDefaults() {
        scaleFromX = 0.0f;
        scaleFromY = 0.0f;
        scaleToX = 1.0f;
        scaleToY = 1.0f;
        pivotX = 0.5f;
        pivotY = 0.5f;
        pivotXTo = 0.5f;
        pivotYTo = 0.5f;
    }

    public final void setFrom(int... from) {
        float f = 1.0f;
        scaleFromY = 1.0f;
        scaleFromX = 1.0f;
        int compositeFlag = 0;
        for (int direction : from) {
            // Codes are ORed into one value first, so the checks below see all the given codes
            // together.
            compositeFlag |= JsonBuilder.toFlag(direction);
        }
        // The checks run in order, and later matches overwrite pivotX or pivotY. If only the check
        // for 2 passes, pivotX becomes 0 and scaleFromX 0 while scaleFromY stays 1, so the forward
        // animation widens from the view's left edge at full height.
        if (JsonBuilder.hasFlag(2, compositeFlag)) {
            pivotX = 0.0f;
            scaleFromX = 0.0f;
        }
        if (JsonBuilder.hasFlag(4, compositeFlag)) {
            pivotX = f;
            scaleFromX = 0.0f;
        }
        if (JsonBuilder.hasFlag(7, compositeFlag)) {
            pivotX = 0.5f;
            scaleFromX = 0.0f;
        }
        if (JsonBuilder.hasFlag(3, compositeFlag)) {
            pivotY = 0.0f;
            scaleFromY = 0.0f;
        }
        if (JsonBuilder.hasFlag(5, compositeFlag)) {
            pivotY = f;
            scaleFromY = 0.0f;
        }
        if (JsonBuilder.hasFlag(8, compositeFlag)) {
            pivotY = 0.5f;
            scaleFromY = 0.0f;
        }
    }

    public final void setTo(int... to) {
        float f = 1.0f;
        // End scales always return to 1, so the reverse animation shrinks only the axes that
        // setFrom collapsed.
        scaleToY = 1.0f;
        scaleToX = 1.0f;
        int compositeFlag = 0;
        for (int direction : to) {
            compositeFlag |= JsonBuilder.toFlag(direction);
        }
        if (JsonBuilder.hasFlag(2, compositeFlag)) {
            pivotXTo = 0.0f;
        }
        if (JsonBuilder.hasFlag(4, compositeFlag)) {
            pivotXTo = f;
        }
        if (JsonBuilder.hasFlag(7, compositeFlag)) {
            pivotXTo = 0.5f;
        }
        if (JsonBuilder.hasFlag(3, compositeFlag)) {
            pivotYTo = 0.0f;
        }
        if (JsonBuilder.hasFlag(5, compositeFlag)) {
            pivotYTo = f;
        }
        if (JsonBuilder.hasFlag(8, compositeFlag)) {
            pivotYTo = 0.5f;
        }
    }

    @Override
    public final String toString() {
        return "ScaleConfig{scaleFromX=" + scaleFromX + ", scaleFromY=" + scaleFromY + ", scaleToX=" + scaleToX + ", scaleToY=" + scaleToY + '}';
    }
}
