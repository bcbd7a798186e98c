/*
 * Manually run end-to-end check. It starts a local app server and points the HTTP layer at it,
 * then launches the splash activity by class name and accepts the privacy dialog. It then starts
 * whatever activity the splash screen launched next, prints that window's visible text tree and
 * saves a PNG of it. The server is stopped in finally even when a step throws.
 */
package com.meldedex.battextgen;

import static com.meldedex.battextgen.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xuexiang.xhttp2.XHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;

/**
 * The start: runs the launcher as a user starts the app, with the app server stand-in, agrees to
 * the privacy dialog and prints what the main window shows. Not part of the test run:
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        // Set before the splash activity is built, so the address is already in place for any
        // request made while it starts.
        System.setProperty(XHttp.BASE_PROPERTY, server.baseUrl());
        try {
            // Loaded by name, so this class compiles without a compile-time reference to the
            // splash activity.
            Activity splash = Robolectric.buildActivity(
                    Class.forName("com.meldedex.battextgen.activity.SplashActivity").asSubclass(Activity.class)).setup().get();
            // Advances the main looper clock by one second so that delayed splash work runs and
            // the dialog read below exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("== splash: privacy dialog");
            System.out.println(shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
            // Agreeing should make the splash screen start the next activity; Robolectric records
            // that intent instead of launching it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            Intent next = shadowOf(splash).getNextStartedActivity();
            // Built from the recorded intent, so its extras and component reach the new activity.
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
            View root = main.getWindow().getDecorView();
            System.out.println("== " + main.getClass().getSimpleName());
            print(root, "");
            File png = new File("target/screen-main.png");
            // Needs a laid-out decor view, since createBitmap throws if the width or height is
            // zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Native graphics mode is what makes draw produce real pixels for the PNG.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first and prints each visible non-empty text, indented two spaces
     * per level.
     */
    private static void print(View view, String indent) {
        // A hidden view, or one with no on-screen area, is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
