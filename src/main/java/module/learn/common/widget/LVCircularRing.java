/*
 * Draws a square ring centred in the view, plus a 100-degree arc whose start angle an endless
 * one-second linear ValueAnimator sweeps from 0 to 360, redrawing on each frame. start replaces
 * any running animator and cancelAnimation stops it. Detaching from the window records whether it
 * was running, so attaching again restarts it.
 */
package module.learn.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Loading indicator: a faint ring with an arc that turns round it while started.
 */
public class LVCircularRing extends View {
  public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public RectF bounds = new RectF();
  public ValueAnimator animator;
  public float startAngle;
  /**
   * Set only in onDetachedFromWindow, and cleared by cancelAnimation so that an explicit stop is
   * not undone on reattach.
   */
  private boolean restartOnAttach;

  public LVCircularRing(Context context) {
    this(context, null);
  }

  public LVCircularRing(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LVCircularRing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setColor(Color.LTGRAY);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setColor(Color.DKGRAY);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The ring fits the smaller side and its stroke is a tenth of that; a 200x100 view gives size
    // 100 and stroke 10.
    float size = Math.min(getWidth(), getHeight());
    float stroke = size / 10f;
    ringPaint.setStrokeWidth(stroke);
    arcPaint.setStrokeWidth(stroke);
    // The bounds are inset by half the stroke so that the stroke stays inside the view: for
    // 200x100, left = (200-100+10)/2 = 55, top = 5, right 145, bottom 95.
    float left = (getWidth() - size + stroke) / 2f;
    float top = (getHeight() - size + stroke) / 2f;
    bounds.set(left, top, left + size - stroke, top + size - stroke);
    canvas.drawArc(bounds, 0, 360, false, ringPaint);
    canvas.drawArc(bounds, startAngle, 100, false, arcPaint);
  }

  public void start() {
    // Cancel first so that two animators never drive startAngle at once.
    cancelAnimation();
    animator = ValueAnimator.ofFloat(0f, 360f);
    animator.setDuration(1000);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        startAngle = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.start();
  }

  public void cancelAnimation() {
    restartOnAttach = false;
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (restartOnAttach) {
      start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Read before cancelAnimation, which clears both the animator and the flag.
    boolean running = animator != null;
    cancelAnimation();
    restartOnAttach = running;
    super.onDetachedFromWindow();
  }
}
