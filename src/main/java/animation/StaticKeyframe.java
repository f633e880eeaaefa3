/*
 * An animation with no keyframes whose value always comes from its value callback. `constantValue`
 * is supplied as both the start and end value, and the stored progress is supplied for every
 * progress argument. AnimatableTransform uses it to give a missing transform property a
 * callback-driven value.
 */
package animation;

import java.util.Collections;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StaticKeyframe extends BaseKeyframe {
    public final Object constantValue;

    public StaticKeyframe(LottieValueCallback valueCallback, Object constantValue) {
        // An empty keyframe list means the value never comes from interpolation, only from the
        // callback.
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.constantValue = constantValue;
    }

    @Override
    public final float getEndProgress() {
        // Reports the full 0–1 range as covered.
        return 1.0f;
    }

    @Override
    public final Object getValue() {
        // Frame numbers are passed as 0, and the same progress fills all three progress arguments.
        return this.valueCallback.getValueInternal(0.0f, 0.0f, this.constantValue, this.constantValue, this.progress, this.progress, this.progress);
    }

    @Override
    public final Object getValueForKeyframe(Keyframe keyframe, float keyframeProgress) {
        // The keyframe argument is ignored, and the callback-derived value is returned.
        return getValue();
    }

    @Override
    public final void notifyValueChanged() {
        // Listeners are notified only when a callback exists, since the value cannot change
        // without one.
        if (this.valueCallback != null) {
            super.notifyValueChanged();
        }
    }

    @Override
    public final void setProgress(float progress) {
        // Records progress for the next `getValue` call and does not itself notify listeners.
        this.progress = progress;
    }
}
