// Stand-in for XPage (not served here): a page fragment with the lifecycle hooks, title, and
// page navigation inside its XPageActivity (openPage) or in a new one (openNewPage).
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.annotation.Page;

public abstract class XPageFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflateView(inflater, container);
        initArgs();
        initPage();
        return rootView;
    }

    /** Builds the page's root view. */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    protected void initArgs() {
    }

    /** Sets the page up once its root exists: views first, then their listeners. */
    protected void initPage() {
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected void initListeners() {
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The title given by the page's {@link Page} annotation. */
    protected String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }

    /** Opens the page in this activity, on top of this one; back returns here. */
    public Fragment openPage(Class<? extends Fragment> page) {
        return openPage(page, null);
    }

    public Fragment openPage(Class<? extends Fragment> page, String key, Object value) {
        return openPage(page, XPageActivity.bundleOf(key, value));
    }

    private Fragment openPage(Class<? extends Fragment> page, Bundle args) {
        return XPageActivity.showPage(requireActivity(), page, args, true);
    }

    /** Opens the page in a new {@link XPageActivity}. */
    public void openNewPage(Class<? extends Fragment> page) {
        XPageActivity.openNewPage(requireContext(), page, null);
    }

    public void openNewPage(Class<? extends Fragment> page, String key, Object value) {
        XPageActivity.openNewPage(requireContext(), page, XPageActivity.bundleOf(key, value));
    }

    /** A key pressed while this page shows; true when the page handled it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Leaves this page: back to the page below it, or closes its activity when it is the first. */
    public void popToBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
