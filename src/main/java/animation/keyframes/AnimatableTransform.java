/*
 * Turns a layer's transform properties into keyframe animations and combines their current values
 * into one Android Matrix. The constructor creates an animation for each property that
 * TransformProperties supplies and leaves the rest null. addAnimationsToLayer and addListener then
 * hand those animations to a BaseLayer and to an update listener. applyValueCallback overrides a
 * property, creating a StaticKeyframeAnimation when none existed. getMatrix and
 * getMatrixForRepeater both reset and return the same matrix field, so each call overwrites the
 * previous result.
 */
package animation.keyframes;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.B_2;

import layer.BaseLayer;
import model.TransformProperties;
import value.ScaleXY;
import value.ValueCallback;

public final class AnimatableTransform {
    /**
     * Reused output of getMatrix and getMatrixForRepeater; a caller that keeps the returned Matrix
     * across calls must copy it.
     */
    public final Matrix matrix;
    /**
     * Scratch 3x3 buffer in the row-major order that Matrix.setValues expects, allocated only when
     * skew exists; getMatrix fills it three times to build the skew matrices.
     */
    public final float[] matrixValues;
    /**
     * Rotation, shear and reverse-rotation steps of the skew, all null when the transform has no
     * skew.
     */
    public final Matrix skewMatrix;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final FloatKeyframeAnimation skew;
    public final FloatKeyframeAnimation skewAngle;
    /**
     * Not final, because applyValueCallback may replace a null anchorPoint, position, scale,
     * rotation or opacity with a StaticKeyframeAnimation after construction.
     */
    public BaseKeyframeAnimation anchorPoint;
    public BaseKeyframeAnimation position;
    public BaseKeyframeAnimation scale;
    public BaseKeyframeAnimation rotation;
    public final BaseKeyframeAnimation startOpacity;
    public final BaseKeyframeAnimation endOpacity;
    public BaseKeyframeAnimation opacity;

    public AnimatableTransform(TransformProperties transformProperties) {
        matrix = new Matrix();
        anchorPoint = transformProperties.anchorPoint == null ? null : transformProperties.anchorPoint.createAnimation();
        position = transformProperties.position == null ? null : transformProperties.position.createAnimation();
        scale = transformProperties.scale == null ? null : transformProperties.scale.createAnimation();
        rotation = transformProperties.rotation == null ? null : transformProperties.rotation.createAnimation();
        skew = transformProperties.skew == null ? null : (FloatKeyframeAnimation)transformProperties.skew.createAnimation();
        if (skew != null) {
            skewMatrix = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            matrixValues = new float[9];
        } else {
            skewMatrix = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            matrixValues = null;
        }
        skewAngle = transformProperties.skewAngle == null ? null : (FloatKeyframeAnimation)transformProperties.skewAngle.createAnimation();
        if (transformProperties.opacity != null) {
            opacity = transformProperties.opacity.createAnimation();
        }
        if (transformProperties.startOpacity != null) {
            startOpacity = transformProperties.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }
        if (transformProperties.endOpacity != null) {
            endOpacity = transformProperties.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes every field as it stands, null ones included, while addListener checks each one; an
     * animation that applyValueCallback creates later is registered here only if this method is
     * called again after it.
     */
    public final void addAnimationsToLayer(BaseLayer baseLayer) {
        baseLayer.addAnimation(this.opacity);
        baseLayer.addAnimation(this.startOpacity);
        baseLayer.addAnimation(this.endOpacity);
        baseLayer.addAnimation(this.anchorPoint);
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.scale);
        baseLayer.addAnimation(this.rotation);
        baseLayer.addAnimation(this.skew);
        baseLayer.addAnimation(this.skewAngle);
    }

    /**
     * Registers one listener on every property animation present at call time, so a change in any
     * of them reaches the same callback.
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
        if (this.skewAngle != null) {
            this.skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Matches the key by reference against B_2 constants and the boxed 3, and returns true when a
     * property took the callback. Anchor point, position, scale, rotation and opacity get a new
     * StaticKeyframeAnimation when absent; start opacity, end opacity, skew and skew angle are
     * updated only when present, and otherwise the method returns false.
     */
    public final boolean applyValueCallback(Object o, ValueCallback valueCallback) {
        if (o == B_2.a) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new StaticKeyframeAnimation(valueCallback, new PointF());
            } else {
                this.anchorPoint.setValueCallback(valueCallback);
            }
        } else if (o == B_2.b) {
            if (this.position == null) {
                this.position = new StaticKeyframeAnimation(valueCallback, new PointF());
            } else {
                this.position.setValueCallback(valueCallback);
            }
        } else if (o == B_2.g) {
            if (this.scale == null) {
                this.scale = new StaticKeyframeAnimation(valueCallback, new ScaleXY());
            } else {
                this.scale.setValueCallback(valueCallback);
            }
        } else if (o == B_2.h) {
            if (this.rotation == null) {
                this.rotation = new StaticKeyframeAnimation(valueCallback, 0.0f);
            } else {
                this.rotation.setValueCallback(valueCallback);
            }
        } else if (o == Integer.valueOf(3)) {
            if (this.opacity == null) {
                // 100 is the fixed value handed to the callback for opacity, as PointF() at (0, 0)
                // and 0 are for the other created animations.
                this.opacity = new StaticKeyframeAnimation(valueCallback, 100);
            } else {
                this.opacity.setValueCallback(valueCallback);
            }
        } else {
            // When startOpacity or endOpacity is null, the key falls through to the remaining
            // checks instead of stopping here.
            if (o == B_2.u && this.startOpacity != null) {
                this.startOpacity.setValueCallback(valueCallback);
            } else if (o == B_2.v && this.endOpacity != null) {
                this.endOpacity.setValueCallback(valueCallback);
            } else if (o == B_2.i) {
                if (skew != null) {
                    skew.setValueCallback(valueCallback);
                } else {
                    return false;
                }
            } else if (o == B_2.j) {
                if (skewAngle != null) {
                    skewAngle.setValueCallback(valueCallback);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Zeroes the shared buffer so that each skew matrix starts from an all-zero 3x3 before its
     * non-zero cells are written.
     */
    public final void clearMatrixValues() {
        int i = 0;
        while (i < 9) {
            matrixValues[i] = 0.0f;
            i++;
        }
    }

    /**
     * Builds translate(position) · rotate · skew · scale · translate(−anchor) with pre-operations.
     * A point is therefore first shifted by the negative anchor, then scaled, skewed and rotated,
     * and finally moved to position. Steps that would be identity (zero offset, zero rotation,
     * unit scale) are skipped.
     */
    public final Matrix getMatrix() {
        float rotationValue;
        matrix.reset();
        BaseKeyframeAnimation positionAnimation = this.position;
        if (positionAnimation != null) {
            PointF positionValue = (PointF) positionAnimation.getValue();
            if (!(positionValue.x == 0.0f && positionValue.y == 0.0f)) {
                this.matrix.preTranslate(positionValue.x, positionValue.y);
            }
        }
        if (this.rotation != null) {
            // A StaticKeyframeAnimation from applyValueCallback yields a boxed Float through its
            // callback; any other rotation animation is read through getFloatValue.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotationValue = (Float) this.rotation.getValue();
            } else {
                rotationValue = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotationValue != 0.0f) {
                this.matrix.preRotate(rotationValue);
            }
        }
        if (this.skew != null) {
            FloatKeyframeAnimation angleForCos = this.skewAngle;
            float skewSin = 1.0f;
            // Without skewAngle the pair falls back to cos 0 and sin 1, the values the formula
            // gives for an angle of 0, since both are taken of 90 − angle.
            float skewCos = angleForCos == null ? 0.0f : (float)Math.cos(Math.toRadians(-angleForCos.getFloatValue() + 90.0f));
            FloatKeyframeAnimation angleForSin = this.skewAngle;
            if (angleForSin != null) {
                skewSin = (float)Math.sin(Math.toRadians(-angleForSin.getFloatValue() + 90.0f));
            }
            float tan = (float)Math.tan(Math.toRadians(this.skew.getFloatValue()));
            this.clearMatrixValues();
            float[] values = this.matrixValues;
            // Rows [c, s] and [−s, c]: a rotation toward the skew direction.
            values[0] = skewCos;
            values[1] = skewSin;
            values[3] = -skewSin;
            values[4] = skewCos;
            values[8] = 1.0f;
            this.skewMatrix.setValues(values);
            this.clearMatrixValues();
            values = this.matrixValues;
            // Shear matrix: index 3 is the y skew cell, so y' = tan·x + y.
            values[0] = 1.0f;
            values[3] = tan;
            values[4] = 1.0f;
            values[8] = 1.0f;
            this.skewMatrix2.setValues(values);
            this.clearMatrixValues();
            values = this.matrixValues;
            // The opposite rotation, [c, −s] and [s, c], which undoes the first.
            values[0] = skewCos;
            values[1] = -skewSin;
            values[3] = skewSin;
            values[4] = skewCos;
            values[8] = 1.0f;
            this.skewMatrix3.setValues(values);
            // Combines as skewMatrix3 · skewMatrix2 · skewMatrix, so a point is rotated, sheared
            // and rotated back. Example: skew angle 0 gives c≈0 and s=1, and with a skew of 45 the
            // product works out to x' = x − y, y' = y, a horizontal shear.
            this.skewMatrix2.preConcat(this.skewMatrix);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            this.matrix.preConcat(this.skewMatrix3);
        }
        BaseKeyframeAnimation scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            ScaleXY scaleValue = (ScaleXY) scaleAnimation.getValue();
            if (!(scaleValue.scaleX == 1.0f && scaleValue.scaleY == 1.0f)) {
                this.matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }
        BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
        if (anchorAnimation != null) {
            PointF anchorValue = (PointF) anchorAnimation.getValue();
            if (!(anchorValue.x == 0.0f && anchorValue.y == 0.0f)) {
                this.matrix.preTranslate(-anchorValue.x, -anchorValue.y);
            }
        }
        return this.matrix;
    }

    /**
     * Scales the transform by amount: position is multiplied by amount, each scale factor is
     * raised to the power amount, and rotation is multiplied by amount around the anchor point.
     * Example: amount 2 with position (10, 0), scale 0.5 and rotation 30 gives offset (20, 0),
     * scale 0.25 and 60 degrees, while amount 0 gives identity. Skew and opacity are not applied
     * here.
     */
    public final Matrix getMatrixForRepeater(float amount) {
        BaseKeyframeAnimation positionAnimation = this.position;
        PointF positionValue;
        if (positionAnimation == null) {
            positionValue = null;
        } else {
            positionValue = (PointF) positionAnimation.getValue();
        }
        BaseKeyframeAnimation scaleAnimation = this.scale;
        ScaleXY scaleValue;
        if (scaleAnimation == null) {
            scaleValue = null;
        } else {
            scaleValue = (ScaleXY) scaleAnimation.getValue();
        }
        this.matrix.reset();
        if (positionValue != null) {
            this.matrix.preTranslate(positionValue.x * amount, positionValue.y * amount);
        }
        if (scaleValue != null) {
            double scaleX = scaleValue.scaleX;
            double exponent = amount;
            this.matrix.preScale((float)Math.pow(scaleX, exponent), (float)Math.pow(scaleValue.scaleY, exponent));
        }
        if (this.rotation != null) {
            // Unlike in getMatrix, rotation is read directly as a boxed Float, whatever its
            // animation class.
            float rotationValue = (Float) this.rotation.getValue();
            BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
            PointF anchorValue;
            if (anchorAnimation == null) {
                anchorValue = null;
            } else {
                anchorValue = (PointF) anchorAnimation.getValue();
            }
            float anchorY = 0.0f;
            // A missing anchor point rotates about the origin.
            float anchorX = anchorValue == null ? 0.0f : anchorValue.x;
            if (anchorValue != null) {
                anchorY = anchorValue.y;
            }
            this.matrix.preRotate(rotationValue * amount, anchorX, anchorY);
        }
        return this.matrix;
    }
}
