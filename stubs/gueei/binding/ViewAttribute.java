package gueei.binding;

/**
 * Stand-in for the android-binding library (no registry serves it): one bindable attribute of a
 * view, which the binder sets from a view model's field.
 */
public abstract class ViewAttribute<Tv, T> {

	public ViewAttribute(Class<T> type, Tv view, String attributeName) {
	}

	public abstract T get();

	protected abstract void doSetAttributeValue(Object newValue);

	public void set(Object newValue) {
		doSetAttributeValue(newValue);
	}
}
