/*
 * Creates a shake animation for a view.
 */
package shark.com.component_base.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtil {

    /**
     * A short horizontal shake, used on error texts.
     */
    public static Animator createAnimator(View view) {
        // Offsets are in pixels. They shrink from 25 to 15 to 6 and end at 0, so the view comes
        // back to rest. The caller must start the returned animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.setDuration(500);
        return animator;
    }
}
