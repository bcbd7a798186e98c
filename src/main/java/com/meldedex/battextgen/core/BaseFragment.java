/*
 * Builds each page's view as a vertical LinearLayout holding the subclass's binding root. During
 * initPage a title bar is added to the page's root view before the base page initialisation runs;
 * its back arrow pops the page.
 */
package com.meldedex.battextgen.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

/**
 * 基础Fragment：页面布局由createBinding提供，其上为createTitleBar的标题栏
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    protected Binding binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = createBinding(inflater, container);
        // 外层竖直布局，标题栏加在页面布局之上
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the page layout take all the space the title bar leaves.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * @return 页面布局的Binding
     */
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    protected void initPage() {
        // Created before super.initPage, so the title bar already exists when the page's own setup
        // runs.
        createTitleBar();
        super.initPage();
    }

    /**
     * @return 标题栏，null为不需要标题栏
     */
    protected TitleBar createTitleBar() {
        // The back action pops this page off the page stack.
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> popToBack());
    }
}
