/*
 * Supplies start and end scales and builds enter and exit Animators for a given Transition.
 */
package unnamed;

import android.animation.Animator;
import android.transition.Transition;

public interface AnimatorProvider {

    float getStartScale();

    float getEndScale();

    Animator createEnterAnimator(Transition transition);

    Animator createExitAnimator(Transition transition);
}
