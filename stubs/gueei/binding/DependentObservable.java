package gueei.binding;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the android-binding library (no registry serves it): a value calculated from other
 * observables each time it is read, which tells its observers whenever one of them changes.
 */
public abstract class DependentObservable<T> extends Observable<T> {

	private static final String TAG = "DependentObservable";

	private final List<Observable<?>> dependents = new ArrayList<Observable<?>>();

	private final Observer dependentObserver = new Observer() {
		@Override
		public void onChanged(Observable<?> source) {
			notifyChanged();
		}
	};

	public DependentObservable(Class<T> type, Observable<?>... dependents) {
		super(type);
		addDependents(dependents);
	}

	public void addDependents(Observable<?>... newDependents) {
		for (Observable<?> dependent : newDependents) {
			dependents.add(dependent);
			dependent.subscribe(dependentObserver);
		}
	}

	public abstract T calculateValue(Object... args) throws Exception;

	/**
	 * A calculation that throws leaves the last value in place.
	 */
	@Override
	public T get() {
		try {
			Object[] args = new Object[dependents.size()];
			for (int i = 0; i < args.length; i++) {
				args[i] = dependents.get(i).get();
			}
			value = calculateValue(args);
		} catch (Exception e) {
			Log.d(TAG, "value not calculated: " + e);
		}
		return value;
	}
}
