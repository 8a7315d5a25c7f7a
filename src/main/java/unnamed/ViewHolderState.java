package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * Plain mutable holder. Every field starts null, and nothing here validates them.
 */
public final class ViewHolderState {
	public Animator animator;
	public ViewListener listener;
	public String name;
	public ViewTransition transition;
	public View view;
	public WindowId windowId;
}
