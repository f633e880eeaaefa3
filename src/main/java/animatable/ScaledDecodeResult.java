/*
 * Same shape as DecodeResult: an untyped keyframe list and an int kind, both set once.
 */
package animatable;

import java.util.List;

public final class ScaledDecodeResult {
    public final List keyframes;
    public final int kind;

    public ScaledDecodeResult(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
