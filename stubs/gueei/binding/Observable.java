package gueei.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the android-binding library (no registry serves it): a value that tells its
 * observers when it is set or when notifyChanged is called.
 */
public class Observable<T> {

	/** Told of every change of the observable it subscribed to. */
	public interface Observer {
		void onChanged(Observable<?> source);
	}

	private final List<Observer> observers = new ArrayList<Observer>();

	protected T value;

	public Observable(Class<T> type) {
		this(type, null);
	}

	public Observable(Class<T> type, T initialValue) {
		value = initialValue;
	}

	public T get() {
		return value;
	}

	public void set(T newValue) {
		doSetValue(newValue, new ArrayList<Object>());
		notifyChanged();
	}

	protected void doSetValue(T newValue, Collection<Object> initiators) {
		value = newValue;
	}

	public void subscribe(Observer observer) {
		synchronized (observers) {
			observers.add(observer);
		}
	}

	public void notifyChanged() {
		List<Observer> current;
		synchronized (observers) {
			current = new ArrayList<Observer>(observers);
		}
		for (Observer observer : current) {
			observer.onChanged(this);
		}
	}
}
