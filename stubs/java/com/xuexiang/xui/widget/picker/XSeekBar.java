// Stand-in for XUI (not served here): a slider that picks a whole number between the layout's
// android:min and android:max.
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class XSeekBar extends AppCompatSeekBar {
    private OnSeekBarListener listener;

    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onValueChanged(XSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Moves the slider to the number. */
    public void setDefaultValue(int value) {
        setProgress(value);
    }

    public int getSelectedNumber() {
        return getProgress();
    }

    public void setOnSeekBarListener(OnSeekBarListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarListener {
        /** Called with the number the slider moved to. */
        void onValueChanged(XSeekBar xSeekBar, int number);
    }
}
