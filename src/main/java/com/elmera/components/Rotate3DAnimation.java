/*
 * Animation that rotates a view in 3D around the X, Y or Z axis with a Camera, turning from
 * fromDegrees to toDegrees about a pivot point. Pivots come from XML attributes or constructor
 * arguments as a type plus value; absolute pivots are applied at once, while relative ones are
 * resolved in initialize once view and parent sizes are known. Each frame, applyTransformation
 * interpolates the angle, lets the camera build a matrix, and shifts that matrix so the rotation
 * turns about the pivot.
 */
package com.elmera.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import attrs.Styleables;

public final class Rotate3DAnimation extends Animation {
   /**
    * Created only in initialize; applyTransformation uses it, so initialize must run before any
    * frame is drawn.
    */
   public Camera camera;
   public float fromDegrees;
   public float toDegrees;
   /**
    * Axis 0 means X; values other than 0, 1 and 2 leave the camera unrotated.
    */
   public final int AXIS_Y = 1;
   public final int AXIS_Z = 2;
   public float pivotX;
   public float pivotY;
   /**
    * Pivot types follow Animation: 0 is absolute pixels, 1 relative to the view, 2 relative to the
    * parent.
    */
   public int pivotXType;
   public int pivotYType;
   public float pivotXValue;
   public float pivotYValue;
   public int axis;

   public Rotate3DAnimation(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray array = context.obtainStyledAttributes(attrs, Styleables.ROTATE_3D_ANIMATION);
      this.fromDegrees = array.getFloat(0, 0.0F);
      this.toDegrees = array.getFloat(4, 0.0F);
      // With no axis attribute the rotation is about X.
      this.axis = array.getInt(3, 0);
      PivotValue xValue = parsePivot(array.peekValue(1));
      this.pivotXType = xValue.type;
      this.pivotXValue = xValue.value;
      PivotValue yValue = parsePivot(array.peekValue(2));
      this.pivotYType = yValue.type;
      this.pivotYValue = yValue.value;
      array.recycle();
      this.applyAbsolutePivots();
   }

   public final PivotValue parsePivot(TypedValue value) {
      PivotValue pivot = new PivotValue();
      if (value == null) {
         pivot.type = 0;
         pivot.value = 0.0F;
         return pivot;
      } else {
         int valueType = value.type;
         // Type 6 is TypedValue.TYPE_FRACTION; a complex unit of 1 marks a parent fraction such as
         // "50%p".
         if (valueType == 6) {
            // Fractions are relative to the parent (%p) or to the view itself (%)
            int data = value.data;
            boolean relativeToParent;
            if ((data & 15) == 1) {
               relativeToParent = true;
            } else {
               relativeToParent = false;
            }

            // "50%p" yields type 2 with value 0.5; "50%" yields type 1 with value 0.5.
            pivot.type = relativeToParent ^ true ? 1 : 2;
            pivot.value = TypedValue.complexToFloat(data);
            return pivot;
         } else if (valueType == 4) {
            pivot.type = 0;
            pivot.value = value.getFloat();
            return pivot;
         } else if (16 <= valueType) {
            boolean isInteger = false;
            if (valueType <= 31) {
               isInteger = true;
            }

            if (isInteger) {
               pivot.type = 0;
               pivot.value = (float)value.data;
               return pivot;
            }
         }

         pivot.type = 0;
         pivot.value = 0.0F;
         return pivot;
      }
   }

   /**
    * Leaves both pivot types at 0 with value 0, so initialize resolves the pivot to the view's
    * top-left corner.
    */
   public Rotate3DAnimation(int axis, float fromDegrees, float toDegrees) {
      this.axis = axis;
      this.fromDegrees = fromDegrees;
      this.toDegrees = toDegrees;
      this.pivotX = 0.0F;
      this.pivotY = 0.0F;
   }

   public Rotate3DAnimation(int axis, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
      this.axis = axis;
      this.fromDegrees = fromDegrees;
      this.toDegrees = toDegrees;
      this.pivotXType = 0;
      this.pivotYType = 0;
      this.pivotXValue = pivotX;
      this.pivotYValue = pivotY;
      this.applyAbsolutePivots();
   }

   public Rotate3DAnimation(int axis, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
      this.axis = axis;
      this.fromDegrees = fromDegrees;
      this.toDegrees = toDegrees;
      this.pivotXValue = pivotXValue;
      this.pivotXType = pivotXType;
      this.pivotYValue = pivotYValue;
      this.pivotYType = pivotYType;
      this.applyAbsolutePivots();
   }

   /**
    * Copies absolute values into pivotX and pivotY so they hold even before initialize; relative
    * values are left for initialize to resolve.
    */
   public final void applyAbsolutePivots() {
      if (this.pivotXType == 0) {
         this.pivotX = this.pivotXValue;
      }

      if (this.pivotYType == 0) {
         this.pivotY = this.pivotYValue;
      }

   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      float endDegrees = this.toDegrees;
      float startDegrees = this.fromDegrees;
      // From 0 to 90 degrees at interpolatedTime 0.5 gives 45 degrees.
      float degrees = startDegrees + (endDegrees - startDegrees) * interpolatedTime;
      Matrix matrix = transformation.getMatrix();
      Camera activeCamera = this.camera;
      // Saving and restoring around the rotation keeps the camera unrotated between frames, so
      // angles do not add up.
      activeCamera.save();
      int axisValue = this.axis;
      if (axisValue == 0) {
         activeCamera = this.camera;
         activeCamera.rotateX(degrees);
      } else if (axisValue == this.AXIS_Y) {
         activeCamera = this.camera;
         activeCamera.rotateY(degrees);
      } else if (axisValue == this.AXIS_Z) {
         activeCamera = this.camera;
         activeCamera.rotateZ(degrees);
      }

      activeCamera = this.camera;
      activeCamera.getMatrix(matrix);
      activeCamera = this.camera;
      activeCamera.restore();
      // Moving the pivot to the origin before the rotation and back after it makes the view turn
      // about the pivot instead of its top-left corner.
      matrix.preTranslate(-this.pivotX, -this.pivotY);
      matrix.postTranslate(this.pivotX, this.pivotY);
   }

   @Override
   public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      this.camera = new Camera();
      // resolveSize scales relative values by size: type 1 with 0.5 on a 200 px wide view gives
      // pivotX 100.
      this.pivotX = this.resolveSize(this.pivotXType, this.pivotXValue, width, parentWidth);
      this.pivotY = this.resolveSize(this.pivotYType, this.pivotYValue, height, parentHeight);
   }

   public static final class PivotValue {
      public int type;
      public float value;
   }
}
