// Stand-in for XUI (not served here): a splash screen that shows an image for
// getSplashDurationMillis() ms, then calls onSplashFinished(). Subclasses set it up in
// onCreateActivity().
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
        onCreateActivity();
    }

    /** Sets the splash up. */
    protected abstract void onCreateActivity();

    /** The splash is over. */
    protected abstract void onSplashFinished();

    /** How long the splash shows, in ms. */
    protected long getSplashDurationMillis() {
        return 1000;
    }

    /** Shows the drawable as the splash image. */
    protected void initSplashView(int drawableRes) {
        splashView.setImageResource(drawableRes);
    }

    /** Starts the splash; onSplashFinished() runs when it is over. */
    protected void startSplash(boolean fullScreen) {
        handler.postDelayed(this::onSplashFinished, getSplashDurationMillis());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
