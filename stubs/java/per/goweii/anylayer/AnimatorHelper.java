// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: ready-made layer animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    /** Slides the target out to the left by its own width. */
    public static Animator createLeftOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationX", 0f, -target.getWidth());
    }
}
