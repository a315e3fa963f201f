/*
 * Builds a compound button from an inflated layout holding an icon, a primary text and an optional
 * secondary text. It lets the gueei binding framework read and set its texts, primary font,
 * enabled flag and video state through named ViewAttribute holders. Values arrive either from XML
 * attributes in the constructor or from the holders' setters, and both paths end in the same text
 * views or fields. Changing the enabled flag or the video state calls refreshDrawableState, and
 * onCreateDrawableState turns those two fields into custom drawable states that drawables of this
 * view can react to.
 */
package com.torvirex.cutieface.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.model.VideoState;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class CustomIconTextButton extends LinearLayout implements IBindableView<CustomIconTextButton> {

    private static final String TAG = CustomIconTextButton.class.getName();
    /**
     * Each array holds one custom attribute id to merge into the drawable state. At most three of
     * them are merged at once, which matches the three extra slots reserved in
     * onCreateDrawableState.
     */
    private static final int[] STATE_ENABLED = {R.attr.enabled};
    private static final int[] VIDEO_STATE_VIDEO = {R.attr.video_state_video};
    private static final int[] VIDEO_STATE_SYNC = {R.attr.video_state_sync};
    private static final int[] VIDEO_STATE_PHOTOS = {R.attr.video_state_photos};

    private TextView primaryTextView;
    private TextView secondaryTextView;
    /**
     * Starts false, so STATE_ENABLED is missing from the drawable state until XML or a binding
     * sets it to true.
     */
    private boolean enabled = false;
    private VideoState vState;

    private ViewAttribute<CustomIconTextButton, Boolean> enableViewAttibute =
            new ViewAttribute<CustomIconTextButton, Boolean>(Boolean.class, this, "") {

                @Override
                public Boolean get() {
                    return CustomIconTextButton.this.enabled;
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    // Null or non-Boolean values are ignored and the flag keeps its current value.
                    if (value != null && value instanceof Boolean) {
                        CustomIconTextButton.this.setEnabled((Boolean) value);
                    }
                }
            };


    private ViewAttribute<CustomIconTextButton, CharSequence> primaryTextViewAttribute =
            new ViewAttribute<CustomIconTextButton, CharSequence>(CharSequence.class, this, "") {

                @Override
                public CharSequence get() {
                    return CustomIconTextButton.this.primaryTextView.getText();
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    // Null or empty values are ignored, so binding an empty string leaves the old
                    // primary text in place.
                    if (value != null && value.toString().length() >= 1) {
                        CustomIconTextButton.this.primaryTextView.setText((CharSequence) value);
                    }
                }
            };

    private ViewAttribute<CustomIconTextButton, CharSequence> secondaryTextViewAttribute =
            new ViewAttribute<CustomIconTextButton, CharSequence>(CharSequence.class, this, "") {

                @Override
                public CharSequence get() {
                    return CustomIconTextButton.this.secondaryTextView.getText();
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    if (value != null && value.toString().length() >= 1) {
                        // The secondary text only becomes visible once a non-empty value arrives.
                        // This class never sets it back to hidden, so it stays shown after that.
                        secondaryTextView.setVisibility(View.VISIBLE);
                        CustomIconTextButton.this.secondaryTextView.setText((CharSequence) value);
                    }
                }
            };


    public ViewAttribute<CustomIconTextButton, VideoState> videoStatViewAttribute =
            new ViewAttribute<CustomIconTextButton, VideoState>(VideoState.class, this, "") {

                @Override
                public VideoState get() {
                    return CustomIconTextButton.this.vState;
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    // Null is dropped here, so the current state stays.
                    if (value != null && value instanceof VideoState) {
                        Log.d(TAG, "Set State->" + value);
                        CustomIconTextButton.this.setVideoState((VideoState) value);
                    }
                }
            };

    public ViewAttribute<CustomIconTextButton, Typeface> primaryTextFontType =
            new ViewAttribute<CustomIconTextButton, Typeface>(Typeface.class, this, "") {

                @Override
                public Typeface get() {
                    return CustomIconTextButton.this.primaryTextView.getTypeface();
                }

                @Override
                protected void doSetAttributeValue(Object value) {
                    if (value != null && value instanceof Typeface) {
                        CustomIconTextButton.this.primaryTextView.setTypeface((Typeface) value);
                    }
                }
            };


    public CustomIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated children to this layout. Without that,
        // the findViewById calls below would find nothing.
        inflate(context, R.layout.customicontextbutton, this);
        secondaryTextView = (TextView) findViewById(R.id.secondary);
        primaryTextView = (TextView) findViewById(R.id.primary);

        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.widget_CustomIconTextButton);
        // Counts only the attributes actually present in the XML. Absent ones keep their defaults:
        // enabled stays false, and the texts stay as the layout defines them.
        int attrCount = values.getIndexCount();
        // Set before the loop, since setEnabled in the loop calls refreshDrawableState, which
        // reads vState.
        vState = VideoState.NO_VIDEO;
        for (int i = 0; i < attrCount; i++) {
            int currentIndex = values.getIndex(i);
            switch (currentIndex) {
                case R.styleable.widget_CustomIconTextButton_icon:
                    Drawable icon = values.getDrawable(currentIndex);
                    // The icon view is only looked up here and is not kept in a field, so later
                    // code cannot change the icon.
                    ImageView img = (ImageView) findViewById(R.id.icon);
                    img.setImageDrawable(icon);
                    break;
                case R.styleable.widget_CustomIconTextButton_primaryText:
                    String primary = values.getString(currentIndex);
                    primaryTextView.setText(primary);
                    break;
                case R.styleable.widget_CustomIconTextButton_secondaryText:
                    String secondary = values.getString(currentIndex);
                    secondaryTextView.setVisibility(View.VISIBLE);
                    secondaryTextView.setText(secondary);
                    break;
                case R.styleable.widget_CustomIconTextButton_enabled:
                    // For example, enabled="true" in XML calls setEnabled(true), which adds
                    // STATE_ENABLED to the drawable state.
                    boolean enable = values.getBoolean(currentIndex, true);
                    setEnabled(enable);
            }
        }
        // Returns the TypedArray for reuse. It must not be read after this call.
        values.recycle();
    }

    /**
     * Stores the flag in this class's own field and rebuilds the drawable state so the enabled
     * look updates at once.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshDrawableState();
    }

    /**
     * Null counts as NO_VIDEO in the drawable state, as while the super constructor applies an XML
     * background.
     */
    public void setVideoState(VideoState vState) {
        // Unlike the bound holder, this method accepts null, and onCreateDrawableState then maps
        // it to NO_VIDEO.
        this.vState = vState;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves three slots beyond the caller's request. The largest merge is enabled plus
        // video plus sync, which is three, so mergeDrawableStates always has room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (enabled) {
            mergeDrawableStates(drawableState, STATE_ENABLED);
        }

        // NO_VIDEO adds the video state, GENERATING adds the sync state, and UP_TO_DATE or
        // OUT_OF_DATE add both. For example, an enabled button in GENERATING ends with the enabled
        // and sync states.
        switch (this.vState == null ? VideoState.NO_VIDEO : this.vState) {
            case NO_VIDEO:
                mergeDrawableStates(drawableState, VIDEO_STATE_VIDEO);
                break;
            case GENERATING:
                mergeDrawableStates(drawableState, VIDEO_STATE_SYNC);
                break;
            case UP_TO_DATE:
            case OUT_OF_DATE:
                mergeDrawableStates(drawableState, VIDEO_STATE_VIDEO);
                mergeDrawableStates(drawableState, VIDEO_STATE_SYNC);
                break;
        }

        return drawableState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Let this view react to the touch itself (e.g. pressed state)
        // without taking the event away from its children.
        onTouchEvent(event);
        return false;
    }

    @Override
    public ViewAttribute<CustomIconTextButton, ?> getViewAttribute(String attributeId) {
        // Maps binding attribute names to their holders, and any other name returns null. A null
        // id throws NullPointerException from equals.
        return attributeId.equals("enabled") ? enableViewAttibute :
                attributeId.equals("primaryText") ? primaryTextViewAttribute :
                        attributeId.equals("secondaryText") ? secondaryTextViewAttribute :
                                attributeId.equals("videoState") ? videoStatViewAttribute :
                                        attributeId.equals("primaryTextFont") ? primaryTextFontType : null;
    }
}
