package gueei.binding.observables;

import gueei.binding.Observable;

/**
 * Stand-in for the android-binding library (no registry serves it).
 */
public class IntegerObservable extends Observable<Integer> {

	public IntegerObservable(int initialValue) {
		super(Integer.class, initialValue);
	}
}
