package unnamed;

/**
 * Supplies start and end scales plus enter and exit animators for a transition.
 */
public interface AnimatorProvider {

    float getStartScale();

    float getEndScale();

    TransitionAnimation createEnterAnimator(TransitionTarget transition);

    TransitionAnimation createExitAnimator(TransitionTarget transition);
}
