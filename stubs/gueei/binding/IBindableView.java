package gueei.binding;

/**
 * Stand-in for the android-binding library (no registry serves it): a view that names its own
 * bindable attributes.
 */
public interface IBindableView<T> {

	ViewAttribute<T, ?> getViewAttribute(String attributeId);
}
