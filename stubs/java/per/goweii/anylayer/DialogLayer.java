// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: a dialog layer, its content placed by
// gravity over a coloured or dimmed background.
package per.goweii.anylayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DialogLayer extends Layer {
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.TRANSPARENT;

    public DialogLayer(Context context) {
        super(context);
    }

    @Override
    void place(ViewGroup decor) {
        container.setBackgroundColor(backgroundColor);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        content.setLayoutParams(params);
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer contentView(View view) {
        content = view;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        backgroundColor = activity.getColor(colorRes);
        return this;
    }

    public DialogLayer backgroundDimAmount(float amount) {
        backgroundColor = Color.argb(Math.round(amount * 255), 0, 0, 0);
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Kept for the callers; animations are not played. */
    public DialogLayer contentAnimator(AnimatorCreator creator) {
        return this;
    }
}
