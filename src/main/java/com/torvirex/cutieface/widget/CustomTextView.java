/*
 * A TextView whose typeface can be read and set by the gueei binding framework through one
 * attribute named "primaryTextFont". Every other attribute id returns null.
 */
package com.torvirex.cutieface.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class CustomTextView extends TextView implements IBindableView<CustomTextView> {

    public ViewAttribute<CustomTextView, Typeface> primaryTextFontType =
            new ViewAttribute<CustomTextView, Typeface>(Typeface.class, this, "") {

                @Override
                public Typeface get() {
                    return CustomTextView.this.getTypeface();
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    // Null or non-Typeface values are ignored, so the current typeface stays.
                    if (value != null && value instanceof Typeface) {
                        CustomTextView.this.setTypeface((Typeface) value);
                    }
                }
            };

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewAttribute<CustomTextView, ?> getViewAttribute(String attributeId) {
        // A null id throws NullPointerException from equals.
        return attributeId.equals("primaryTextFont") ? primaryTextFontType : null;
    }
}
