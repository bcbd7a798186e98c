package com.meldedex.battextgen.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentAboutBinding;
import com.meldedex.battextgen.utils.SettingUtils;
import com.meldedex.battextgen.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    private void onNavigateBack(View view) {
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() {
        // The bar is added straight onto the root view, and its click handler goes back through
        // onNavigateBack, which pops this page off the stack.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(),
                v -> onNavigateBack(v));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentAboutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        binding.version.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        // The filing number is a literal here and is not read from resources, so changing it means
        // editing this line.
        String appBeianNumber = "鲁ICP备0000000000号-1A";
        binding.appBeianNumber.setText(String.format("APP备案号：%s", appBeianNumber));
        binding.appBeianNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goWeb(getContext(), "https://beian.miit.gov.cn/");
            }
        });
        // The section only collects item views; nothing appears in the list until addTo attaches
        // it at the end of this block.
        XUIGroupListView.Section section = XUIGroupListView.newSection(getContext());
        section.addItemView(binding.groupListView.createItemView(getResources().getString(R.string.title_privacy_protocol)), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting the dialog dismisses it and records in settings that the user agreed
                // to the privacy terms.
                Utils.showPrivacyDialog(getContext(), (MaterialDialog.SingleButtonCallback) (dialog, which) -> {
                    dialog.dismiss();
                    SettingUtils.setIsAgreePrivacy(true);
                }, false);
            }
        });
        // This entry uses the same handler as the privacy entry, so tapping it opens the same
        // privacy dialog and agreeing has the same effect.
        section.addItemView(binding.groupListView.createItemView(getResources().getString(R.string.title_user_protocol)), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showPrivacyDialog(getContext(), (MaterialDialog.SingleButtonCallback) (dialog, which) -> {
                    dialog.dismiss();
                    SettingUtils.setIsAgreePrivacy(true);
                }, false);
            }
        });
        section.addTo(binding.groupListView);

        // The year comes from the device clock each time the views are built, and Locale.CHINA
        // keeps its formatting independent of the device locale.
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        // about_copyright is used as a format string, and the year fills its first placeholder.
        binding.copyright.setText(String.format(getResources().getString(R.string.about_copyright), year));
    }
}
