/*
 * Shows one weight tip as a local HTML page inside an AgentWeb view. initArgs injects tipId from
 * the page arguments through XRouter. initViews then takes flContainer from the binding and loads
 * the asset page for that id into it. container must be set before loadTipPage runs, because
 * loadWebPage attaches the web view to it.
 */
package com.meldedex.battextgen.fragment.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.webview.MiddlewareWebViewClient;
import com.meldedex.battextgen.databinding.FragmentWeightTipdetailBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

@Page(name = "小贴士详情")
public class WeightTipDetailFragment extends BaseFragment<FragmentWeightTipdetailBinding> {
    private void onBackClick(View view) {
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup)getRootView(), getPageTitle(),
                this::onBackClick
        );
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));


        return titleBar;
    }

    /**
     * Builds an AgentWeb that fills the given container and uses the default progress indicator
     * and MiddlewareWebViewClient. Links to other pages are opened in ASK mode. ready() is called
     * before go(page) starts loading the URL, and the AgentWeb is returned. The fragment is a
     * parameter, so any fragment can call it.
     */
    public static AgentWeb loadWebPage(Fragment fragment, ViewGroup container, String page) {
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(fragment)
                .setAgentWebParent(container,
                        -1,
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        )
                ).useDefaultIndicator(-1,3);

        AgentWeb.PreAgentWeb preAgentWeb =
                commonBuilder.setWebViewClient(new MiddlewareWebViewClient())
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                        .createAgentWeb();
        preAgentWeb.ready();

        return preAgentWeb.go(page);
    }

    /**
     * Filled from the page arguments by initArgs before initViews runs.
     */
    @AutoWired
    int tipId;

    /**
     * Parent view for the web page; it stays null until initViews assigns it.
     */
    FrameLayout container;



    @NonNull
    @Override
    protected FragmentWeightTipdetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightTipdetailBinding.inflate(inflater, container, false);
    }

    protected AgentWeb loadTipPage(int tipId) {
        return loadWebPage(this, container, "file://" + "/android_asset/" + "weight" + "/" + "tip" + tipId + ".html");
    }

    @Override
    protected void initArgs() {
        // Runs the generated injector, which reads the "tipId" argument into the field.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        container = binding.flContainer;
        loadTipPage(tipId);
    }

}
