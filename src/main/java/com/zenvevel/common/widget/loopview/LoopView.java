/*
 * Draws up to seven rows around currentItem, shifted by dragOffset while a finger moves. On
 * release it rounds the offset to whole rows to pick the new item. index wraps or clamps every
 * position depending on loop, so currentItem stays in range of the list.
 */
package com.zenvevel.common.widget.loopview;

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

/**
 * A wheel of text items with the current one in the middle; a drag moves the current item by whole
 * rows and tells the listener. It loops round from the last item to the first unless setNotLoop was
 * called.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = new ArrayList<>();
    private int currentItem;
    private boolean loop = true;
    private float dragOffset, lastY;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArrayList(List<?> items) {
        this.items = new ArrayList<>(items);
        // Keeps the current position but brings it into range of the new list.
        currentItem = index(currentItem);
        invalidate();
    }

    public void setCurrentItem(int position) {
        currentItem = index(position);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getSelectedItem() {
        return currentItem;
    }

    /**
     * An empty list returns "" instead of reading an item.
     */
    public String getCurrentItemValue() {
        return items.isEmpty() ? "" : label(items.get(currentItem));
    }

    /** The text an item shows. */
    protected String label(Object item) {
        return String.valueOf(item);
    }

    /** True while the wheel is being turned and has not settled on an item. */
    public boolean isLooping() {
        // Any nonzero offset means a drag is under way; the offset returns to 0 on release.
        return dragOffset != 0;
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int index(int position) {
        if (items.isEmpty()) return 0;
        // Looping wraps both ways: with 10 items, 12 becomes 2 and -1 becomes 9. Without looping,
        // positions clamp to 0..9.
        if (loop) return ((position % items.size()) + items.size()) % items.size();
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    private float rowHeight() {
        // One row is twice the font's line spacing, and five rows set the preferred height.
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
        if (items.isEmpty()) return;
        // Draws one extra row above and one below the five visible ones (offsets -3..3), so rows
        // sliding in during a drag are already drawn.
        for (int offset = -VISIBLE_ROWS / 2 - 1; offset <= VISIBLE_ROWS / 2 + 1; offset++) {
            int position = currentItem + offset;
            // Without looping, rows before the first item or after the last stay empty.
            if (!loop && (position < 0 || position >= items.size())) continue;
            float y = centerY + offset * row + dragOffset;
            // The row within half a row of the centre, between the two lines, is drawn dark; the
            // rest are drawn light.
            paint.setColor(Math.abs(y - centerY) < row / 2 ? Color.rgb(0x31, 0x31, 0x31) : Color.rgb(0xAF, 0xAF, 0xAF));
            // Subtracting half of descent plus ascent centres the text vertically on y.
            canvas.drawText(label(items.get(index(position))), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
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
                // A downward drag gives a positive offset, which moves rows down and so toward
                // lower indexes.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 60 px row, dragging up 130 px gives -dragOffset/row = 2.17, which rounds
                // to 2. The item two rows further on becomes current.
                int position = index(currentItem + Math.round(-dragOffset / rowHeight()));
                dragOffset = 0;
                invalidate();
                if (position != currentItem) {
                    currentItem = position;
                    if (listener != null) listener.onItemSelect(position);
                }
                break;
        }
        return true;
    }
}
