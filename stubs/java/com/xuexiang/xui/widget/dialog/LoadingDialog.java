// Stand-in for XUI (not served here): a modal dialog with a spinner and a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;

    public LoadingDialog(Context context, String message) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
    }

    /** Scales the spinner. */
    public void setIconScale(float scale) {
        progressBar.setScaleX(scale * 2);
        progressBar.setScaleY(scale * 2);
    }

    /** The spinner's speed; the platform spinner keeps its own. */
    public void setLoadingSpeed(int speed) {
    }
}
