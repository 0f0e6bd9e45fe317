// Stand-in for material's CircularProgressIndicator (material 1.3+, whose resources Debian's aapt can't compile): a spinning arc over a circular track.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int indicatorSize;
  private int trackThickness;
  private int trackCornerRadius;
  private float startAngle;

  public CircularProgressIndicator(Context context) {
    this(context, null);
  }

  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    indicatorSize = Math.round(40 * density);
    setTrackThickness(Math.round(4 * density));
    trackPaint.setStyle(Paint.Style.STROKE);
    indicatorPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setColor(0x33000000);
    indicatorPaint.setColor(0xFF000000);
  }

  public int getIndicatorSize() {
    return indicatorSize;
  }

  public void setIndicatorSize(int size) {
    indicatorSize = size;
    requestLayout();
  }

  public int getTrackThickness() {
    return trackThickness;
  }

  public void setTrackThickness(int thickness) {
    trackThickness = thickness;
    trackPaint.setStrokeWidth(thickness);
    indicatorPaint.setStrokeWidth(thickness);
    invalidate();
  }

  public int getTrackCornerRadius() {
    return trackCornerRadius;
  }

  /** A radius rounds the arc's ends. */
  public void setTrackCornerRadius(int radius) {
    trackCornerRadius = radius;
    indicatorPaint.setStrokeCap(radius > 0 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    invalidate();
  }

  public void setIndicatorColor(int... colors) {
    indicatorPaint.setColor(colors[0]);
    invalidate();
  }

  public void setTrackColor(int color) {
    trackPaint.setColor(color);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(resolveSize(indicatorSize, widthMeasureSpec), resolveSize(indicatorSize, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float inset = trackThickness / 2f;
    float size = Math.min(getWidth(), getHeight());
    bounds.set(inset, inset, size - inset, size - inset);
    canvas.drawOval(bounds, trackPaint);
    canvas.drawArc(bounds, startAngle, 90, false, indicatorPaint);
    startAngle = (startAngle + 10) % 360;
    postInvalidateOnAnimation();
  }
}
