/*
 * View that draws a success check mark as two rounded rectangles on a canvas rotated 45 degrees, a
 * short stroke and a long one meeting at a corner. Stroke sizes are fixed in dp and turned into
 * pixels at construction. animateTick restarts both strokes at zero and runs an inline Animation
 * whose frames update the two progress lengths and the phase flag, each followed by an invalidate.
 * draw reads those fields to size the rectangles and also computes firstStrokeLength, which the
 * animation reads back, so drawing and animation share state through these fields.
 */
package com.elmera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.elmera.simplekakeibo.R;

public final class SuccessTickView extends View {
   public float density;
   public final float cornerRadius;
   public final float strokeWidth;
   public final float shortStroke;
   public final float longStroke;
   public final float minStroke;
   public final float maxLongStroke;
   public Paint paint;
   public float firstStrokeLength;
   public float shortProgress;
   public float longProgress;
   public boolean inFirstPhase;

   public SuccessTickView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // -1 marks the density as not yet read; it must be set before the toPx calls below, which
      // read it lazily.
      this.density = -1.0F;
      this.cornerRadius = toPx(1.2F);
      this.strokeWidth = toPx(3.0F);
      this.shortStroke = toPx(15.0F);
      this.longStroke = toPx(25.0F);
      this.minStroke = toPx(3.3F);
      // The long stroke overshoots by 6.7 dp during the animation before settling at longStroke.
      this.maxLongStroke = toPx(6.7F) + this.longStroke;
      this.paint = new Paint();
      Paint strokePaint = this.paint;
      strokePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.success_stroke_color));
      // Starting at full lengths makes the view show a finished tick until animateTick is called.
      this.shortProgress = this.shortStroke;
      this.longProgress = this.longStroke;
      this.inFirstPhase = false;
   }

   public final float toPx(float dp) {
      if (this.density == -1.0F) {
         this.density = this.getResources().getDisplayMetrics().density;
      }

      // Adds 0.5 for rounding: 3 dp at density 2 gives 6.5.
      return dp * this.density + 0.5F;
   }

   public final void animateTick() {
      this.shortProgress = 0.0F;
      this.longProgress = 0.0F;
      this.invalidate();
      Animation successAnimation = new Animation() {
         @Override
         public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Before 0.54 no field changes, so both strokes stay at zero; at 0.62 the short stroke
            // is half of firstStrokeLength.
            if (interpolatedTime > 0.54 && interpolatedTime <= 0.7) {
               // The short stroke grows, then the long stroke starts
               SuccessTickView.this.inFirstPhase = true;
               SuccessTickView.this.shortProgress = (interpolatedTime - 0.54F) / 0.16F * SuccessTickView.this.firstStrokeLength;
               if (interpolatedTime > 0.65) {
                  // The long stroke starts at 0.65 and reaches maxLongStroke at 0.84, where the
                  // next phase formula also ends.
                  SuccessTickView.this.longProgress = (interpolatedTime - 0.65F) / 0.19F * SuccessTickView.this.maxLongStroke;
               }

               SuccessTickView.this.invalidate();
            } else if (interpolatedTime > 0.7 && interpolatedTime <= 0.84) {
               // The short stroke shrinks down to its minimum while the long stroke keeps growing
               SuccessTickView.this.inFirstPhase = false;
               SuccessTickView.this.shortProgress = (1 - (interpolatedTime - 0.7F) / 0.14F) * SuccessTickView.this.firstStrokeLength;
               SuccessTickView view = SuccessTickView.this;
               float shortLength = view.shortProgress;
               // Clamping keeps a stub of at least minStroke, which the last phase grows from.
               if (shortLength < view.minStroke) {
                  shortLength = view.minStroke;
               }

               view.shortProgress = shortLength;
               SuccessTickView.this.longProgress = (interpolatedTime - 0.65F) / 0.19F * SuccessTickView.this.maxLongStroke;
               SuccessTickView.this.invalidate();
            } else if (interpolatedTime > 0.84 && interpolatedTime <= 1.0F) {
               // Both strokes settle at their final lengths
               SuccessTickView.this.inFirstPhase = false;
               // At 0.84 the short stroke is minStroke and the long one maxLongStroke; at 1.0 they
               // reach shortStroke and longStroke.
               SuccessTickView.this.shortProgress = SuccessTickView.this.minStroke + (SuccessTickView.this.shortStroke - SuccessTickView.this.minStroke) * ((interpolatedTime - 0.84F) / 0.16F);
               SuccessTickView.this.longProgress = (1 - (interpolatedTime - 0.84F) / 0.16F) * (SuccessTickView.this.maxLongStroke - SuccessTickView.this.longStroke) + SuccessTickView.this.longStroke;
               SuccessTickView.this.invalidate();
            }

         }
      };
      successAnimation.setDuration(750L);
      successAnimation.setStartOffset(100L);
      this.startAnimation(successAnimation);
   }

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      int width = this.getWidth();
      int height = this.getHeight();
      // Rotating about the center turns the horizontal and vertical rectangles into the two arms
      // of a tick.
      canvas.rotate(45.0F, (float)(width / 2), (float)(height / 2));
      int yTranslate = (int)((double)height / 1.4D);
      float xTranslate = (float)(int)((double)width / 1.2D);
      // Computed on every draw; the animation uses the value from the most recent draw, and it is
      // 0 before the first one.
      this.firstStrokeLength = (this.shortStroke + xTranslate) / (float)2 + this.strokeWidth - 1.0F;
      RectF shortRect = new RectF();
      float cx;
      float cy;
      float top;
      float thickness;
      // In the first phase the short stroke grows rightward from the left edge; afterwards it is
      // anchored at the joint and shrinks from its left end.
      if (this.inFirstPhase) {
         shortRect.left = 0.0F;
         shortRect.right = 0.0F + this.shortProgress;
         shortRect.top = (yTranslate + this.longStroke) / (float)2;
         top = shortRect.top;
         thickness = this.strokeWidth;
         shortRect.bottom = top + thickness;
      } else {
         cy = (xTranslate + this.shortStroke) / (float)2;
         cx = this.strokeWidth;
         shortRect.right = cy + cx - 1.0F;
         shortRect.left = shortRect.right - this.shortProgress;
         shortRect.top = (yTranslate + this.longStroke) / (float)2;
         top = shortRect.top;
         thickness = this.strokeWidth;
         shortRect.bottom = top + thickness;
      }

      cx = this.cornerRadius;
      cy = this.cornerRadius;
      Paint strokePaint = this.paint;
      canvas.drawRoundRect(shortRect, cx, cy, strokePaint);
      RectF longRect = new RectF();
      // The long stroke is anchored at its bottom and grows upward; its right edge sits one pixel
      // past the short stroke's anchored right edge, so the two overlap at the corner.
      longRect.bottom = (yTranslate + this.longStroke) / (float)2 + this.strokeWidth - 1.0F;
      longRect.left = (xTranslate + this.shortStroke) / (float)2;
      longRect.right = longRect.left + this.strokeWidth;
      longRect.top = longRect.bottom - this.longProgress;
      cx = this.cornerRadius;
      cy = this.cornerRadius;
      strokePaint = this.paint;
      canvas.drawRoundRect(longRect, cx, cy, strokePaint);
   }
}
