// Stand-in for XUI (not served here): a dialog with a title, content and up to two buttons, built
// by its Builder.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }
        if (builder.customView != null) {
            setView(builder.customView);
        }
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText,
                    (d, w) -> click(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
                    (d, w) -> click(builder.onNegative, DialogAction.NEGATIVE));
        }
    }

    private void click(SingleButtonCallback callback, DialogAction action) {
        if (callback != null) {
            callback.onClick(this, action);
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * This Builder keeps only a title, content, icon, custom view, cancel flag and two buttons;
     * XUI's Builder also offers a neutral button, item lists and an input field, which this stub
     * lacks.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;
        private int iconRes;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** The negative button's text. */
        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** What the positive button runs. */
        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Shows the layout as the dialog's body, in a ScrollView when asked (customView). */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            this.customView = view;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
