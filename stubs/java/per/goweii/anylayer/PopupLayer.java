// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: a popup layer, its content placed below
// its target view and centred on it (the only alignment the callers use).
package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupLayer extends DialogLayer {
    private final View target;
    private boolean inside = true;

    public PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    @Override
    void place(ViewGroup decor) {
        super.place(decor);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        int width = decor.getWidth();
        content.measure(params.width >= 0 ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(width, params.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        decor.getLocationInWindow(origin);
        int x = at[0] - origin[0] + (target.getWidth() - content.getMeasuredWidth()) / 2;
        if (inside) x = Math.max(0, Math.min(x, width - content.getMeasuredWidth()));
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = x;
        params.topMargin = at[1] - origin[1] + target.getHeight();
        content.setLayoutParams(params);
    }

    /**
     * This stub ignores direction, horizontal and vertical and always puts the content below the
     * target, centred on it, whereas AnyLayer's PopupLayer uses them to choose the popup's side
     * and alignment.
     */
    public PopupLayer direction(Align.Direction direction) {
        return this;
    }

    public PopupLayer horizontal(Align.Horizontal horizontal) {
        return this;
    }

    public PopupLayer vertical(Align.Vertical vertical) {
        return this;
    }

    /** Keeps the content inside the screen's width. */
    public PopupLayer inside(boolean inside) {
        this.inside = inside;
        return this;
    }
}
