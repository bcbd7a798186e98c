package com.meldedex.battextgen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.base.XPageActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/** Helpers the test classes share: the main looper, view texts, the clipboard, the database, chart pages. */
final class TestSupport {

    private TestSupport() {
    }

    /** A step that may throw, run by {@link #underDecimalComma}. */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step under a default locale whose decimal separator is a comma, then restores the locale. */
    static void underDecimalComma(Step step) throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            step.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text under the view, in drawing order. */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The first text view under the view that shows exactly the text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page class an Intent for the page container names. */
    static String pageOf(Intent intent) {
        return intent.getStringExtra(XPageActivity.KEY_PAGE);
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static SQLiteDatabase db() {
        return new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "user_record.db", null, 1).getWritableDatabase();
    }

    /** The web view a chart page puts in its container. */
    static WebView webView(XPageActivity page) {
        return (WebView) ((FrameLayout) page.findViewById(R.id.fl_container)).getChildAt(0);
    }

    /** The option handed to the page's loadChartView by the last JavaScript call. */
    static JsonObject drawnOption(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("loadChartView('chart','"));
        String json = js.substring("loadChartView('chart','".length(), js.length() - 2).replace("\\'", "'");
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
