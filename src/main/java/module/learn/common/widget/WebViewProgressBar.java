package module.learn.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Thin page-load bar for a web view: fills from the left in proportion to the progress (0-100)
 * and hides itself once the page is fully loaded.
 */
public class WebViewProgressBar extends View {
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int progress;
  public int barHeight;

  public WebViewProgressBar(Context context) {
    super(context);
    paint.setColor(Color.parseColor("#20BAAB"));
    barHeight = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), barHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
  }

  public void setProgress(int progress) {
    this.progress = progress;
    if (progress >= 100) {
      setVisibility(GONE);
    }
    invalidate();
  }
}
