// Stand-in for XUI (not served here): a splash screen that shows an image for l() ms, then calls
// q(). Subclasses set it up in p().
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(splashView);
        p();
    }

    /** Sets the splash up. */
    protected abstract void p();

    /** The splash is over. */
    protected abstract void q();

    /** How long the splash shows, in ms. */
    protected long l() {
        return 1000;
    }

    /** Shows the drawable as the splash image. */
    protected void n(int drawableRes) {
        splashView.setImageResource(drawableRes);
    }

    /** Starts the splash; q() runs when it is over. */
    protected void r(boolean fullScreen) {
        handler.postDelayed(this::q, l());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
