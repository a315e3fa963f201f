package gueei.binding;

import android.view.View;

/**
 * Stand-in for the android-binding library (no registry serves it): an action a view model hands
 * to a view, run with the view that fired it.
 */
public abstract class Command {

	public abstract void Invoke(View view, Object... args);
}
