// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: a plain horizontal progress bar
// (0..100) with the percentage drawn at its end.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight() - textWidth - 8;
        float centerY = getHeight() / 2f, reached = left + (right - left) * progress / 100f;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x3F, 0x8C, 0xF5));
        canvas.drawLine(left, centerY, reached, centerY, paint);
        paint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawLine(reached, centerY, right, centerY, paint);
        paint.setColor(Color.rgb(0x3F, 0x8C, 0xF5));
        canvas.drawText(text, right + 8, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
