/*
 * Builds a dialog with the Dialog theme, showing a title, a message and an OK button from the
 * custom_dialog layout. The constructor is private, so instances come only from Builder. The
 * caller sets the title and message string resources, and optionally an OK listener, then calls
 * create. The OK button always dismisses the dialog and then forwards the click to the listener,
 * if one was set.
 */
package com.torvirex.cutieface.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvirex.cutieface.R;

public class CustomDialog extends Dialog {

    private CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        /**
         * Both resource ids stay 0 unless set, and TextView.setText with id 0 throws a
         * resource-not-found exception. Both setters must therefore be called before create.
         */
        private int titleResource;
        private int messageResourse;
        private View.OnClickListener okButtonListener;

        public Builder(Context context) {
            this.context = context;
        }
        
        public void setTitleResource(int titleResource) {
            this.titleResource = titleResource;
        }
        
        public void setMessageResource(int messageResourse) {
            this.messageResourse = messageResourse;
        }
        
        public void setOkButtonListener(View.OnClickListener listener) {
            this.okButtonListener = listener;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView title = (TextView) layout.findViewById(R.id.title);
            title.setText(titleResource);
            
            TextView message = (TextView) layout.findViewById(R.id.message);
            message.setText(messageResourse);

            Button okButton = (Button) layout.findViewById(R.id.okButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closed and receives the button as its view.
                    dialog.dismiss();
                    if(okButtonListener != null) {
                        okButtonListener.onClick(v);
                    }
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }

}
