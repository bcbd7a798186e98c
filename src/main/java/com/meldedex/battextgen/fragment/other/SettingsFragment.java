package com.meldedex.battextgen.fragment.other;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentSettingsBinding;
import com.meldedex.battextgen.utils.TokenUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.XUtil;

/**
 * 设置
 */
@SuppressLint("NonConstantResourceId")
@Page(name = "设置")
public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Settings screen; each menu row reports its click back to this fragment through the shared
     * onClick below.
     */
    @Override
    @NonNull
    protected FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // Every menu row must be registered here, or its case in onClick never fires.
        binding.commonMenu.setOnSuperTextViewClickListener(this);
        binding.privacyMenu.setOnSuperTextViewClickListener(this);
        binding.pushMenu.setOnSuperTextViewClickListener(this);
        binding.helperMenu.setOnSuperTextViewClickListener(this);
        binding.changeAccountMenu.setOnSuperTextViewClickListener(this);
        binding.logoutMenu.setOnSuperTextViewClickListener(this);
    }

    /**
     * Rapid repeat taps are dropped, so only one logout dialog opens per click.
     */
    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        switch (superTextView.getId()) {
            // These four rows have no screen of their own yet; they only toast their left-hand
            // label.
            case R.id.menu_common:
            case R.id.menu_privacy:
            case R.id.menu_push:
            case R.id.menu_helper:
                XToastUtils.toast(superTextView.getLeftString());
                break;
            // This row's label is held in the centre text slot, so getCenterString is read here
            // rather than getLeftString.
            case R.id.menu_change_account:
                XToastUtils.toast(superTextView.getCenterString());
                break;
            case R.id.menu_logout:
                // Logout runs only after the user confirms; choosing "no" just closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.lab_logout_confirm),
                        getString(R.string.lab_yes),
                        (dialog, which) -> {
                            // The dialog is dismissed before logout so it is not left attached to
                            // a page being torn down.
                            dialog.dismiss();
                            //用户注销操作
                            XUtil.d().b();
                            TokenUtils.handleLogout();
                        }, getString(R.string.lab_no), (dialog, which) -> dialog.dismiss());
                break;
            default:
        }
    }
}
