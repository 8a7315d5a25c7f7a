/*
 * Mutable holder for a view, its window id, a transition with its values, an animator and a name.
 */
package unnamed;

import android.animation.Animator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.WindowId;

public final class ViewHolderState {
	public Animator animator;
	public TransitionValues values;
	public String name;
	public Transition transition;
	public View view;
	public WindowId windowId;
}
