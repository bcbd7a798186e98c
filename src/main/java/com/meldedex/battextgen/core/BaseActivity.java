/*
 * Gives activities an optional view-binding layout: a subclass returns its inflated binding, and
 * onCreate sets that binding's root as the content view.
 */
package com.meldedex.battextgen.core;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * 基础Activity：由viewBindingInflate提供的布局作为内容
 */
public class BaseActivity<Binding extends ViewBinding> extends XPageActivity {

    protected Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass overriding onCreate can use binding once its
        // own super call returns.
        binding = viewBindingInflate(getLayoutInflater());
        // With the default null binding no content view is set, and the subclass must set one
        // itself.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
    }

    /**
     * @return 页面的ViewBinding，null则不设置内容
     */
    protected Binding viewBindingInflate(LayoutInflater inflater) {
        return null;
    }

    /**
     * @return 是否支持侧滑返回
     */
    protected boolean isSupportSlideBack() {
        return true;
    }
}
