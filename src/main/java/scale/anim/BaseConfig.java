/*
 * Shared settings for scale animations: duration, interpolator, relative pivots and fill-after,
 * defaulting to the system medium animation time. createAnimation turns a ScaleConfig into a
 * ScaleAnimation that runs from-to, or to-from with the alternate pivots when reversed. It then
 * restores the base defaults and calls resetToDefaults, so settings changed before a call apply to
 * that one animation only and a subclass re-applies its own preset.
 */
package scale.anim;

import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.core.app.StringHashSteps;

import logging.Logger;

public abstract class BaseConfig {
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Read once from system resources when the class loads.
     */
    public static final long DEFAULT_DURATION = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    public AccelerateDecelerateInterpolator interpolator = DEFAULT_INTERPOLATOR;
    public long duration = DEFAULT_DURATION;
    /**
     * pivotX and pivotY serve the forward animation and pivotXTo and pivotYTo the reverse one; all
     * are fractions of the view's own size.
     */
    public float pivotX;
    public float pivotXTo;
    public float pivotY;
    public float pivotYTo;
    public final String tag = getClass().getSimpleName();
    /**
     * Both flags are always true, so every createAnimation call resets the fields and then calls
     * resetToDefaults.
     */
    public final boolean restoreDefaults = true;
    public final boolean reapplyConfig = true;
    public boolean fillAfter = true;

    public abstract void resetToDefaults();

    public final ScaleAnimation createAnimation(boolean reverse) {
        if (Logger.enabled.get()) {
            Object[] args = new Object[2];
            StringBuilder builder = new StringBuilder();
            builder.append("BaseConfig{interpolator=");
            AccelerateDecelerateInterpolator current = interpolator;
            builder.append(current == null ? "null" : current.getClass().getSimpleName()).append(", duration=");
            StringBuilder message = builder.append(duration).append(", pivotX=").append(pivotX).append(", pivotY=").append(pivotY).append(", fillBefore=").append(false).append(", fillAfter=");
            args[0] = StringHashSteps.appendFlagAndClose(message, fillAfter, '}');
            args[1] = toString();
            Logger.log(1, tag, args);
        }
        // Only ScaleConfig subclasses can call this; any other subclass fails the cast.
        ScaleConfig scaleConfig = (ScaleConfig) this;
        final float[] values = new float[6];
        values[0] = reverse ? scaleConfig.scaleToX : scaleConfig.scaleFromX;
        values[1] = reverse ? scaleConfig.scaleFromX : scaleConfig.scaleToX;
        values[2] = reverse ? scaleConfig.scaleToY : scaleConfig.scaleFromY;
        values[3] = reverse ? scaleConfig.scaleFromY : scaleConfig.scaleToY;
        // Reverse swaps each axis's start and end scale and takes the To pivots; for example,
        // scaleFromX 0 and scaleToX 1 run X from 1 to 0 around pivotXTo.
        values[4] = reverse ? scaleConfig.pivotXTo : scaleConfig.pivotX;
        values[5] = reverse ? scaleConfig.pivotYTo : scaleConfig.pivotY;
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 means the view's centre.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(values[0], values[1], values[2], values[3], 1, values[4], 1, values[5]);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setFillAfter(scaleConfig.fillAfter);
        scaleAnimation.setDuration(scaleConfig.duration);
        scaleAnimation.setInterpolator(scaleConfig.interpolator);
        // The reset comes after the animation has copied duration, interpolator and fill-after, so
        // values set for this call still take effect.
        if (restoreDefaults) {
            long defaultDuration = DEFAULT_DURATION;
            duration = defaultDuration;
            AccelerateDecelerateInterpolator defaultInterpolator = DEFAULT_INTERPOLATOR;
            interpolator = defaultInterpolator;
            pivotX = 0.0f;
            pivotYTo = 0.0f;
            pivotY = 0.0f;
            fillAfter = true;
        }
        if (reapplyConfig) {
            resetToDefaults();
        }
        return scaleAnimation;
    }

    /**
     * Hashes the class's string form, so every instance of one class gives the same value.
     */
    public final int classHash() {
        return String.valueOf(getClass()).hashCode();
    }
}
