// Stand-in for LoopView (com.weigan.loopview), not served by any registry: a plain wheel, a vertical list of items
// with the selected one in the middle; a drag moves the selection by whole rows and tells the listener.
package com.weigan.loopview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedItem;
    private float dragOffset, lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selectedItem = clamp(selectedItem);
        invalidate();
    }

    public void setCurrentPosition(int position) {
        selectedItem = clamp(position);
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private float rowHeight() {
        return paint.getFontSpacing() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        for (int index = 0; index < items.size(); index++) {
            float y = centerY + (index - selectedItem) * row + dragOffset;
            if (y < -row || y > getHeight() + row) continue;
            paint.setColor(Math.abs(y - centerY) < row / 2 ? Color.rgb(0x31, 0x31, 0x31) : Color.rgb(0xAF, 0xAF, 0xAF));
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clamped, so the selection stops at the first and last item; the real wheel wraps
                // round from last to first unless setNotLoop is called, and a fling keeps it
                // turning after release, which nothing here does.
                int index = clamp(selectedItem + Math.round(-dragOffset / rowHeight()));
                dragOffset = 0;
                invalidate();
                if (index != selectedItem) {
                    selectedItem = index;
                    if (listener != null) listener.onItemSelected(index);
                }
                break;
        }
        return true;
    }
}
