// Stand-in for XUI (not served here): widget helpers.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.xuexiang.xui.widget.dialog.LoadingDialog;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    /** Clears the window background behind the activity's own layout. */
    public static void clearActivityBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
    }

    public static LoadingDialog getLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    /** Fills the spinner with the items. */
    public static void initSpinnerStyle(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
