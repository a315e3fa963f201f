package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Stand-in for the android-binding library (no registry serves it).
 */
public class BooleanObservable extends Observable<Boolean> {

	public BooleanObservable(boolean initialValue) {
		super(Boolean.class, initialValue);
	}
}
