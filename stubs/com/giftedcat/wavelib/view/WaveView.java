/*
 * Stand-in for the WaveView chart (com.giftedcat.wavelib.view), which no registry serves: a view
 * that draws the values handed to showLine as a scrolling line, newest on the right. A negative
 * value draws as zero.
 */
package com.giftedcat.wavelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

public class WaveView extends View {
    private static final int POINTS = 40;
    private final ArrayDeque<Float> values = new ArrayDeque<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean initFlag;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x3D, 0xC1, 0xA2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    /** True once a first value has been shown. */
    public boolean isInitFlag() {
        return initFlag;
    }

    public void showLine(float value) {
        initFlag = true;
        if (values.size() == POINTS) {
            values.removeFirst();
        }
        values.addLast(Math.max(0f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.isEmpty()) {
            return;
        }
        float max = 1f;
        for (float v : values) {
            max = Math.max(max, v);
        }
        float step = getWidth() / (float) (POINTS - 1);
        float x = getWidth() - step * (values.size() - 1);
        Path path = new Path();
        boolean first = true;
        for (float v : values) {
            float y = getHeight() - v / max * getHeight();
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            x += step;
        }
        canvas.drawPath(path, paint);
    }
}
