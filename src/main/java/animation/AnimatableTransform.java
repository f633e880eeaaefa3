/*
 * Holds a layer's transform as a set of animations: anchor point, position, scale, rotation, skew,
 * skew axis, opacity, start opacity and end opacity. These are built from TransformProperties,
 * registered with an AnimationLayer and given a shared update listener. `applyValueCallback` lets
 * a callback override any of them, creating a StaticKeyframe when the property had no animation.
 * `getMatrix` pre-concatenates position, rotation, skew, scale and negative anchor, so a point is
 * first shifted by the anchor and then scaled, skewed, rotated and translated. Both matrix getters
 * reset and return the same `matrix` object, so each call overwrites the previous result.
 */
package animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import app.ui3.PropertyFactory;
import layer.AnimationLayer;
import model.TransformProperties;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.value.LottieValueCallback;

public final class AnimatableTransform {
    public BaseKeyframe anchorPoint;
    public BaseKeyframe position;
    public BaseKeyframe scale;
    public BaseKeyframe rotation;
    public ListKeyframe skew;
    /**
     * Reused by `getMatrix` and `getMatrixForProgress`. Callers that keep the result must copy it
     * before the next call.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    /**
     * Nine-entry scratch array in row-major 3x3 order, loaded into the skew matrices with
     * `Matrix.setValues`.
     */
    public final float[] skewValues;
    public ListKeyframe skewAxis;
    /**
     * Left null when TransformProperties has no opacity. The getters in this class never read it.
     */
    public BaseKeyframe opacity;
    public BaseKeyframe startOpacity;
    public BaseKeyframe endOpacity;

    public AnimatableTransform(TransformProperties trProperties) {
        // Each property stays null when absent from TransformProperties. Null means the property
        // contributes nothing to the matrix.
        this.anchorPoint = trProperties.anchorPoint == null ? null : trProperties.anchorPoint.createAnimation();
        this.position = trProperties.position == null ? null : trProperties.position.createAnimation();
        this.scale = trProperties.scale == null ? null : trProperties.scale.createAnimation();
        this.rotation = trProperties.rotation == null ? null : trProperties.rotation.createAnimation();
        // Cast to ListKeyframe because `getMatrix` reads skew through `getFloatValue`.
        this.skew = trProperties.skew == null ? null : (ListKeyframe) trProperties.skew.createAnimation();
        // Skew scratch matrices are always allocated, since a skew value callback can add skew
        // later; getMatrix touches them only inside its skew branch.
        if (this.skew != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        }
        this.skewAxis = trProperties.skewAxis == null ? null : (ListKeyframe) trProperties.skewAxis.createAnimation();
        if (trProperties.opacity != null) {
            this.opacity = trProperties.opacity.createAnimation();
        }
        if (trProperties.startOpacity != null) {
            this.startOpacity = trProperties.startOpacity.createAnimation();
        } else {
            this.startOpacity = null;
        }
        if (trProperties.endOpacity != null) {
            this.endOpacity = trProperties.endOpacity.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    public final void addAnimationsToLayer(AnimationLayer baseLayer) {
        // Every animation is passed, including null ones. Unlike `addListener`, this method does
        // no null filtering.
        baseLayer.addAnimation(this.opacity);
        baseLayer.addAnimation(this.startOpacity);
        baseLayer.addAnimation(this.endOpacity);
        baseLayer.addAnimation(this.anchorPoint);
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.scale);
        baseLayer.addAnimation(this.rotation);
        baseLayer.addAnimation(this.skew);
        baseLayer.addAnimation(this.skewAxis);
    }

    /**
     * Attaches the same listener to every non-null animation, so a change to any transform
     * property reaches one place.
     */
    public final void addListener(AnimationListener listener) {
        if (this.opacity != null) {
            this.opacity.addUpdateListener(listener);
        }
        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(listener);
        }
        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(listener);
        }
        if (this.anchorPoint != null) {
            this.anchorPoint.addUpdateListener(listener);
        }
        if (this.position != null) {
            this.position.addUpdateListener(listener);
        }
        if (this.scale != null) {
            this.scale.addUpdateListener(listener);
        }
        if (this.rotation != null) {
            this.rotation.addUpdateListener(listener);
        }
        if (this.skew != null) {
            this.skew.addUpdateListener(listener);
        }
        if (this.skewAxis != null) {
            this.skewAxis.addUpdateListener(listener);
        }
    }

    /**
     * Matches `propertyName` by identity against PropertyFactory keys. It returns true when a
     * transform property took the callback and false otherwise. A positionX or positionY key only
     * applies when position is a SplitPositionKeyframe. Otherwise it falls through the remaining
     * tests and returns false.
     */
    public final boolean applyValueCallback(LottieValueCallback callback, Object propertyName) {
        if (propertyName == PropertyFactory.anchorPoint) {
            if (this.anchorPoint == null) {
                // A missing property gets a StaticKeyframe with a neutral constant: zero PointF, a
                // new ScaleXY, rotation 0, opacity 100 as an Integer, and start/end opacity 100 as
                // a Float.
                this.anchorPoint = new StaticKeyframe(callback, new PointF());
            } else {
                this.anchorPoint.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.position) {
            if (this.position == null) {
                this.position = new StaticKeyframe(callback, new PointF());
            } else {
                this.position.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.positionX && (this.position instanceof SplitPositionKeyframe)) {
            ((SplitPositionKeyframe) this.position).xValueCallback = callback;
        } else if (propertyName == PropertyFactory.positionY && (this.position instanceof SplitPositionKeyframe)) {
            ((SplitPositionKeyframe) this.position).yValueCallback = callback;
        } else if (propertyName == PropertyFactory.scale) {
            if (this.scale == null) {
                this.scale = new StaticKeyframe(callback, new ScaleXY());
            } else {
                this.scale.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.rotation) {
            if (this.rotation == null) {
                this.rotation = new StaticKeyframe(callback, 0.0f);
            } else {
                this.rotation.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.opacity) {
            if (this.opacity == null) {
                this.opacity = new StaticKeyframe(callback, 100);
            } else {
                this.opacity.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.startOpacity) {
            if (this.startOpacity == null) {
                this.startOpacity = new StaticKeyframe(callback, Float.valueOf(100.0f));
            } else {
                this.startOpacity.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.endOpacity) {
            if (this.endOpacity == null) {
                this.endOpacity = new StaticKeyframe(callback, Float.valueOf(100.0f));
            } else {
                this.endOpacity.setValueCallback(callback);
            }
        } else if (propertyName == PropertyFactory.skew) {
            if (this.skew == null) {
                // With no skew animation, a single keyframe at 0 is created first, so the callback
                // always has a ListKeyframe to attach to.
                this.skew = new ListKeyframe(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
            }
            this.skew.setValueCallback(callback);
        } else if (propertyName != PropertyFactory.skewAxis) {
            return false;
        } else {
            if (this.skewAxis == null) {
                this.skewAxis = new ListKeyframe(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
            }
            this.skewAxis.setValueCallback(callback);
        }
        return true;
    }

    /**
     * Zeroes all nine entries so each skew matrix is built from a clean array rather than leftover
     * values.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewValues[i] = 0.0f;
        }
    }

    public final Matrix getMatrix() {
        float floatValue;
        this.matrix.reset();
        if (this.position != null) {
            PointF pointF = (PointF) this.position.getValue();
            // A null or (0,0) position adds no translation.
            if (!(pointF == null || (pointF.x == 0.0f && pointF.y == 0.0f))) {
                this.matrix.preTranslate(pointF.x, pointF.y);
            }
        }
        if (this.rotation != null) {
            BaseKeyframe baseKeyframe = this.rotation;
            // A rotation replaced through `applyValueCallback` is a StaticKeyframe read through
            // `getValue`. Otherwise it is read as a ListKeyframe float.
            if (baseKeyframe instanceof StaticKeyframe) {
                floatValue = ((Float) baseKeyframe.getValue()).floatValue();
            } else {
                floatValue = ((ListKeyframe) baseKeyframe).getFloatValue();
            }
            if (floatValue != 0.0f) {
                this.matrix.preRotate(floatValue);
            }
        }
        if (this.skew != null) {
            // For axis angle a, `f2` = cos(90−a) = sin a and `f3` = sin(90−a) = cos a. With no
            // skew axis these default to 0 and 1, which equals an axis of 0.
            float f2 = this.skewAxis == null ? 0.0f : (float) Math.cos(Math.toRadians(-this.skewAxis.getFloatValue() + 90.0f));
            float f3 = this.skewAxis == null ? 1.0f : (float) Math.sin(Math.toRadians(-this.skewAxis.getFloatValue() + 90.0f));
            float tan = (float) Math.tan(Math.toRadians((double) this.skew.getFloatValue()));
            resetSkewValues();
            this.skewValues[0] = f2;
            this.skewValues[1] = f3;
            float[] fArr = this.skewValues;
            float f4 = -f3;
            fArr[3] = f4;
            fArr[4] = f2;
            fArr[8] = 1.0f;
            // `skewMatrix1` is [f2 f3 0; −f3 f2 0; 0 0 1], a rotation into the skew axis frame.
            this.skewMatrix1.setValues(fArr);
            resetSkewValues();
            this.skewValues[0] = 1.0f;
            // Entry 3 is row 1, column 0, so y' = tan·x + y. A skew of 45 degrees gives tan 1,
            // which adds x to y.
            this.skewValues[3] = tan;
            this.skewValues[4] = 1.0f;
            this.skewValues[8] = 1.0f;
            this.skewMatrix2.setValues(this.skewValues);
            resetSkewValues();
            this.skewValues[0] = f2;
            this.skewValues[1] = f4;
            fArr = this.skewValues;
            fArr[3] = f3;
            fArr[4] = f2;
            fArr[8] = 1.0f;
            // `skewMatrix3` is the transpose of `skewMatrix1`, the inverse rotation back out of
            // the axis frame.
            this.skewMatrix3.setValues(fArr);
            this.skewMatrix2.preConcat(this.skewMatrix1);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            // The result is M3·M2·M1: rotate into the axis frame, shear, then rotate back. This
            // shears along the skew axis and is applied after scale and before rotation.
            this.matrix.preConcat(this.skewMatrix3);
        }
        if (this.scale != null) {
            ScaleXY scaleXY = (ScaleXY) this.scale.getValue();
            // Exactly (1,1) is skipped as identity.
            if (!(scaleXY.scaleX == 1.0f && scaleXY.scaleY == 1.0f)) {
                this.matrix.preScale(scaleXY.scaleX, scaleXY.scaleY);
            }
        }
        if (this.anchorPoint != null) {
            PointF pointF2 = (PointF) this.anchorPoint.getValue();
            if (pointF2 != null && (pointF2.x != 0.0f || pointF2.y != 0.0f)) {
                // Pre-translating by the negative anchor applies first to points. Example: anchor
                // (50,50) and position (100,100) map point (50,50) to (100,100).
                this.matrix.preTranslate(-pointF2.x, -pointF2.y);
            }
        }
        return this.matrix;
    }

    /**
     * Builds a partial transform for `progress` between 0 and 1. Position is scaled linearly, and
     * scale is raised to the power `progress`: scale 4 at 0.5 gives 2, and any scale at 0 gives 1.
     * Rotation is scaled linearly about the anchor point, which here is a pivot rather than an
     * offset. Skew and opacity are ignored.
     */
    public final Matrix getMatrixForProgress(float progress) {
        PointF pointF = null;
        PointF pointF2 = this.position == null ? null : (PointF) this.position.getValue();
        ScaleXY scaleXY = this.scale == null ? null : (ScaleXY) this.scale.getValue();
        this.matrix.reset();
        if (pointF2 != null) {
            this.matrix.preTranslate(pointF2.x * progress, pointF2.y * progress);
        }
        if (scaleXY != null) {
            double d = (double) progress;
            this.matrix.preScale((float) Math.pow((double) scaleXY.scaleX, d), (float) Math.pow((double) scaleXY.scaleY, d));
        }
        if (this.rotation != null) {
            float floatValue = ((Float) this.rotation.getValue()).floatValue();
            if (this.anchorPoint != null) {
                pointF = (PointF) this.anchorPoint.getValue();
            }
            this.matrix.preRotate(floatValue * progress, pointF == null ? 0.0f : pointF.x, pointF == null ? 0.0f : pointF.y);
        }
        return this.matrix;
    }
}
