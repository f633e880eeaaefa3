/*
 * Pairs an untyped keyframe list with an int kind; both are fixed at construction.
 */
package animatable;

import java.util.List;

public final class DecodeResult {
    public final List keyframes;
    public final int kind;

    public DecodeResult(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
