// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: a layer shows its content view in a
// full-screen frame over the activity's decor view; show() wires the listed clicks and runs the data binders.
// Animations are not played: the layer appears and goes at once.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Layer {
    public interface OnClickListener {
        void onClick(Layer layer, View target);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public abstract static class DataBinder {
        public abstract void onBindData(Layer layer, View target);
    }

    /** A binder given as a lambda: bindData { layer -> ... }. */
    public interface Binder {
        void bindData(Layer layer);
    }

    final Activity activity;
    final FrameLayout container;
    View content;
    int contentLayoutId;
    boolean cancelableOnTouchOutside = true;
    boolean cancelableOnClickKeyBack = true;
    private final List<DataBinder> binders = new ArrayList<>();
    private final Map<Integer, List<OnClickListener>> clicks = new LinkedHashMap<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> visibleChangeListeners = new ArrayList<>();
    private boolean shown;

    Layer(Context context) {
        activity = activityOf(context);
        container = new FrameLayout(activity);
        // a touch on the frame around the content (the content itself is clickable) is a touch outside
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
            return true;
        });
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) return (Activity) context;
        throw new IllegalArgumentException("a layer is shown over an activity, not over " + context);
    }

    /** Lays the content out in the frame; called on each show, after the frame is attached. */
    void place(ViewGroup decor) {
    }

    public void show() {
        if (shown) return;
        if (content == null) content = LayoutInflater.from(activity).inflate(contentLayoutId, container, false);
        if (content.getParent() == null) {
            content.setClickable(true);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            container.addView(content, params instanceof FrameLayout.LayoutParams ? params
                    : params instanceof ViewGroup.MarginLayoutParams ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                    : params != null ? new FrameLayout.LayoutParams(params)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        container.requestFocus();
        place(decor);
        for (Map.Entry<Integer, List<OnClickListener>> click : clicks.entrySet()) wire(click.getKey(), click.getValue());
        for (DataBinder binder : new ArrayList<>(binders)) binder.onBindData(this, content);
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleChangeListeners)) listener.onShow(this);
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismissing(this);
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleChangeListeners)) listener.onDismiss(this);
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismissed(this);
    }

    public boolean isShow() {
        return shown;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public Layer bindData(DataBinder binder) {
        binders.add(binder);
        if (shown) binder.onBindData(this, content);
        return this;
    }

    public Layer bindData(Binder binder) {
        return bindData(new DataBinder() {
            @Override
            public void onBindData(Layer layer, View target) {
                binder.bindData(layer);
            }
        });
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            List<OnClickListener> listeners = clicks.get(id);
            if (listeners == null) clicks.put(id, listeners = new ArrayList<>());
            listeners.add(listener);
            if (shown) wire(id, listeners);
        }
        return this;
    }

    /** The listener (may be null) runs, then the layer is dismissed. */
    public Layer onClickToDismiss(OnClickListener listener, int... viewIds) {
        return onClick((layer, target) -> {
            if (listener != null) listener.onClick(layer, target);
            dismiss();
        }, viewIds);
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    private void wire(int id, List<OnClickListener> listeners) {
        View view = content.findViewById(id);
        if (view != null) view.setOnClickListener(v -> {
            for (OnClickListener listener : new ArrayList<>(listeners)) listener.onClick(this, v);
        });
    }

    public Layer onDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleChangeListeners.add(listener);
        return this;
    }
}
