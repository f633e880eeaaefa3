package animation;

import com.airbnb.lottie.value.Keyframe;

/**
 * Something that shows frames at a zoom scale between 1 and its maximum.
 */
public interface ScaleSource {
    Keyframe getCurrentFrame();

    boolean setScale(float offset);

    boolean isEmpty();

    boolean isScaled(float scale);

    float getScale();

    float getMaxScale();
}
