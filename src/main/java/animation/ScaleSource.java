package animation;

import frame.Frame;

/**
 * Something that shows frames at a zoom scale between 1 and its maximum.
 */
public interface ScaleSource {
    Frame getCurrentFrame();

    boolean setScale(float offset);

    boolean isEmpty();

    boolean isScaled(float scale);

    float getScale();

    float getMaxScale();
}
