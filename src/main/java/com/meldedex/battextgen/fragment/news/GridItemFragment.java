/*
 * A page fragment that inflates the grid-item layout and takes its title from the "title_name"
 * argument. initArgs() runs the XRouter injection that sets title, and getPageTitle() then returns
 * that value. initViews() adds no behaviour beyond the inflated layout.
 */
package com.meldedex.battextgen.fragment.news;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentGridItemBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;

@Page
public class GridItemFragment extends BaseFragment<FragmentGridItemBinding> {
    /**
     * Filled by initArgs(). It stays null if that key is absent, and getPageTitle() then
     * returns null.
     */
    @AutoWired
    String title;

    @NonNull
    @Override
    protected FragmentGridItemBinding createBinding(LayoutInflater inflater, ViewGroup container) {
         // Passing false leaves attaching the view to the container to the caller.
         return FragmentGridItemBinding.inflate(inflater, container, false);
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initArgs() {
        // XRouter copies the "title_name" argument into title here, so getPageTitle() returns null
        // until this has run.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {

    }
}
