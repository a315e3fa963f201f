/*
 * Binding values are read only as bare public field names, so the library's expressions, such as
 * converter calls, cannot be used here and end in IllegalArgumentException from findField.
 */
package gueei.binding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the android-binding library (no registry serves it). Inflates a layout and binds
 * each attribute in the binding namespace to the public field of that name, looked up in the view
 * models in the order given. An observable is pushed to the view now and on each change, a command
 * or a plain value is handed over once.
 */
public class Binder {

	public static final String BINDING_NAMESPACE = "http://www.gueei.com/android-binding/";

	private static final String[] VIEW_PACKAGES = {"android.widget.", "android.view."};

	private interface Target {
		void set(Object value);
	}

	public static View setAndBindContentView(Activity activity, int layoutId, final Object... viewModels) {
		final LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
		inflater.setFactory2(new LayoutInflater.Factory2() {
			@Override
			public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
				return onCreateView(name, context, attrs);
			}

			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				Map<String, String> bindings = new LinkedHashMap<String, String>();
				for (int i = 0; i < attrs.getAttributeCount(); i++) {
					if (BINDING_NAMESPACE.equals(attrs.getAttributeNamespace(i))) {
						bindings.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
					}
				}
				if (bindings.isEmpty()) {
					return null;
				}
				View view = createView(inflater, name, attrs);
				for (Map.Entry<String, String> binding : bindings.entrySet()) {
					bind(view, binding.getKey(), findField(binding.getValue(), viewModels));
				}
				return view;
			}
		});
		View root = inflater.inflate(layoutId, null);
		activity.setContentView(root);
		return root;
	}

	private static View createView(LayoutInflater inflater, String name, AttributeSet attrs) {
		try {
			if (name.indexOf('.') != -1) {
				return inflater.createView(name, null, attrs);
			}
			for (String prefix : VIEW_PACKAGES) {
				try {
					return inflater.createView(name, prefix, attrs);
				} catch (ClassNotFoundException e) {
					// try the next package
				}
			}
			throw new ClassNotFoundException(name);
		} catch (ClassNotFoundException e) {
			throw new InflateException("no view class " + name, e);
		}
	}

	private static Object findField(String fieldName, Object[] viewModels) {
		for (Object viewModel : viewModels) {
			try {
				Field field = viewModel.getClass().getField(fieldName);
				return field.get(viewModel);
			} catch (NoSuchFieldException e) {
				// look in the next view model
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(fieldName, e);
			}
		}
		throw new IllegalArgumentException("no view model has a public field " + fieldName);
	}

	private static void bind(final View view, String attribute, final Object source) {
		if (view instanceof IBindableView) {
			final ViewAttribute<?, ?> viewAttribute = ((IBindableView<?>) view).getViewAttribute(attribute);
			if (viewAttribute != null) {
				push(source, new Target() {
					public void set(Object value) {
						viewAttribute.set(value);
					}
				});
				return;
			}
		}
		// On a view that is not IBindableView, only onClick, text, visibility and checked are
		// bound here. Any other attribute, such as enabled, throws, where the library would bind
		// it.
		if (attribute.equals("onClick")) {
			final Command command = (Command) source;
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					command.Invoke(v);
				}
			});
		} else if (attribute.equals("text")) {
			push(source, new Target() {
				public void set(Object value) {
					((TextView) view).setText(value == null ? null : value.toString());
				}
			});
		} else if (attribute.equals("visibility")) {
			push(source, new Target() {
				public void set(Object value) {
					view.setVisibility((Integer) value);
				}
			});
		} else if (attribute.equals("checked")) {
			final CompoundButton button = (CompoundButton) view;
			push(source, new Target() {
				public void set(Object value) {
					button.setChecked(Boolean.TRUE.equals(value));
				}
			});
			if (source instanceof Observable) {
				@SuppressWarnings("unchecked")
				final Observable<Boolean> checked = (Observable<Boolean>) source;
				button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (!Boolean.valueOf(isChecked).equals(checked.get())) {
							checked.set(isChecked);
						}
					}
				});
			}
		} else {
			throw new IllegalArgumentException("no binding for attribute " + attribute + " on " + view);
		}
	}

	private static void push(Object source, final Target target) {
		if (source instanceof Observable) {
			final Observable<?> observable = (Observable<?>) source;
			target.set(observable.get());
			observable.subscribe(new Observable.Observer() {
				public void onChanged(Observable<?> changed) {
					target.set(observable.get());
				}
			});
		} else {
			target.set(source);
		}
	}
}
