/*
 * Shows one saved generation record. initArgs runs the XRouter injector to fill dbId from the
 * fragment arguments, then initViews loads that row through BatTextDbUtil and puts its template
 * and result into two text fields. dbId must be set by initArgs before initViews reads it; if it
 * stays 0, the fields keep their inflated contents. Two buttons copy either field to the system
 * clipboard and confirm with a success toast. The title bar is added at runtime in the primary
 * color, and its navigation button pops back.
 */
package com.meldedex.battextgen.fragment.battext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentBattextDetailBinding;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.BatTextDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

@Page(name = "记录详情")
public class BatTextDetailFragment extends BaseFragment<FragmentBattextDetailBinding> {
    /**
     * Filled from the "dbId" argument by initArgs; 0 is the value treated as no record.
     */
    @AutoWired
    int dbId;
    /**
     * @return 返回为 null意为不需要导航栏
     */
    @Override
    protected TitleBar createTitleBar() {
        // Adds the title bar into the root view at runtime, titled from the page name, and routes
        // its navigation click to onNavigationClick.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> onNavigationClick(v));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    private void onNavigationClick(View v) {
        popToBack();
    }

    @NonNull
    @Override
    protected FragmentBattextDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBattextDetailBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initArgs() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initListeners() {
        // Copies what the field shows now, so any on-screen edits reach the clipboard rather than
        // the stored text.
        binding.copyTemplateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", binding.templateEdit.getContentText());
                clipboard.setPrimaryClip(clip);
                XToastUtils.success("模板已复制到剪贴板！");
            }
        });
        binding.copyResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", binding.resultEdit.getContentText());
                clipboard.setPrimaryClip(clip);
                XToastUtils.success("结果已复制到剪贴板！");
            }
        });
    }

    @Override
    protected void initViews() {
        if (dbId==0) return;
        // The query result is used without a null check, so a record must exist for any non-zero
        // dbId.
        BatText batText = BatTextDbUtil.queryById(getContext(), dbId);
        binding.templateEdit.setContentText(batText.getTemplate());
        binding.resultEdit.setContentText(batText.getResult());
    }
}
