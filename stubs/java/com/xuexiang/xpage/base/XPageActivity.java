// Stand-in for XPage (not served here): the page container activity. Started from an Intent that
// names the page class (KEY_PAGE) and carries its arguments (KEY_ARGS), it shows that page.
package com.xuexiang.xpage.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class XPageActivity extends AppCompatActivity {
    public static final String KEY_PAGE = "xpage_page_class";
    public static final String KEY_ARGS = "xpage_page_args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageName = getIntent().getStringExtra(KEY_PAGE);
        if (pageName != null && savedInstanceState == null) {
            try {
                Class<? extends Fragment> page = Class.forName(pageName).asSubclass(Fragment.class);
                showPage(this, page, getIntent().getBundleExtra(KEY_ARGS), false);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("No page class " + pageName, e);
            }
        }
    }

    /** Hands the key to the page shown, then to the activity. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page instanceof XPageFragment && ((XPageFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The Intent that opens the page in a new container activity. */
    public static Intent pageIntent(Context context, Class<? extends Fragment> page, Bundle args) {
        Intent intent = new Intent(context, XPageActivity.class);
        intent.putExtra(KEY_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(KEY_ARGS, args);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void openNewPage(Context context, Class<? extends Fragment> page, Bundle args) {
        context.startActivity(pageIntent(context, page, args));
    }

    public void openNewPage(Class<? extends Fragment> page) {
        openNewPage(this, page, null);
    }

    static Fragment showPage(FragmentActivity activity, Class<? extends Fragment> page, Bundle args,
                             boolean addToBackStack) {
        Fragment fragment;
        try {
            fragment = page.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create page " + page.getName(), e);
        }
        fragment.setArguments(args == null ? new Bundle() : args);
        // The transaction sets no animations, so the page's CoreAnim is never played in this stub,
        // unlike XPage, which animates page switches according to it.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, page.getName());
        if (addToBackStack) {
            transaction.addToBackStack(page.getName());
        }
        transaction.commit();
        return fragment;
    }

    static Bundle bundleOf(String key, Object value) {
        Bundle bundle = new Bundle();
        // Only Integer values reach the Bundle in this stub, and any other value is dropped,
        // unlike XPage, which also passes strings and other types of argument.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        }
        return bundle;
    }
}
