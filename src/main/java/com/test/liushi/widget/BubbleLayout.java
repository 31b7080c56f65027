/*
 * Draws a white rounded box with a downward triangle centred under it, behind whatever child views
 * it holds. The constructor reserves room for the triangle by adding to the bottom padding, and
 * onDraw paints the shape before the children are drawn over it.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡背景: 白色圆角框, 底部中间一个向下的小三角 (地图标记的信息窗口)
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private final float arrow;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        arrow = 8 * density;
        paint.setColor(0xFFFFFFFF);
        // ViewGroups skip onDraw by default; without this the bubble would not be painted.
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        // Example: at density 2 the arrow is 16px, so in a view 100px tall the box ends at 84 and
        // the triangle, 32px wide, has its tip at 100.
        float bottom = getHeight() - arrow;
        path.reset();
        rect.set(0, 0, width, bottom);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        path.moveTo(width / 2 - arrow, bottom);
        path.lineTo(width / 2, bottom + arrow);
        path.lineTo(width / 2 + arrow, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
