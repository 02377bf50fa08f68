// Stand-in for SimpleRatingBar (com.willy.ratingbar), not served by any registry: a row of five stars filled up to
// the rating; a touch sets the rating to the star under it and tells the listener.
package com.willy.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScaleRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Fixed at five here, while the real bar lets setNumStars change the count.
     */
    private static final int NUM_STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;
    private Drawable filledDrawable;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes are ignored here, while the real bar reads its star count, rating, step
     * size and drawables from them.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        change(rating, false);
    }

    /** The picture of a filled star, drawn in place of the painted one. */
    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void change(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == this.rating) return;
        this.rating = rating;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    private float starSize() {
        return getHeight() > 0 ? getHeight() : 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = 20 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size * NUM_STARS * 1.2f), widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize(), step = getWidth() / (float) NUM_STARS;
        for (int i = 0; i < NUM_STARS; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                double angle = Math.toRadians(-90 + k * 36);
                float radius = size / 2 * (k % 2 == 0 ? 1f : 0.4f);
                float x = step * i + step / 2 + (float) (radius * Math.cos(angle)), y = size / 2 + (float) (radius * Math.sin(angle));
                if (k == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(star, paint);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(step * i + step / 2 - size / 2, 0, step * i + step / 2 - size / 2 + size * filled, size);
                if (filledDrawable != null) {
                    filledDrawable.setBounds((int) (step * i + step / 2 - size / 2), 0, (int) (step * i + step / 2 + size / 2), (int) size);
                    filledDrawable.draw(canvas);
                } else {
                    paint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                    canvas.drawPath(star, paint);
                }
                canvas.restore();
            }
        }
    }

    /**
     * The rating changes with no scale animation, while the real ScaleRatingBar animates the stars
     * it fills.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            change((float) Math.ceil(event.getX() / (getWidth() / (float) NUM_STARS)), true);
        }
        return true;
    }
}
