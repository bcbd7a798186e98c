/*
 * Lets the user correct their stored profile comment and submit the correction to the app server.
 * The edit field is prefilled from the locally stored comment. On a click, non-blank text is saved
 * locally first and then posted with the package name and stored user id. A tip subscriber reports
 * the outcome, and the button stays disabled unless the request fails.
 */
package com.meldedex.battextgen.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.http.subscriber.TipRequestSubscriber;
import com.meldedex.battextgen.databinding.FragmentAccountUpdateBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.app.AppUtils;

@Page(name = "信息更正")
public class AccountUpdateFragment extends BaseFragment<FragmentAccountUpdateBinding> {

    private void onNavigateBack(View view) {
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(),
                v -> onNavigateBack(v));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentAccountUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAccountUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The user id and comment are read once when the views are built; if no id has been
        // stored, an empty string is sent as userid.
        String userId = MMKVUtils.getString("user_id", "");
        String userComment = MMKVUtils.getString("user_comment", "");
        // The field shows the last saved comment, including one saved locally by a request that
        // later failed.
        binding.updateEdit.setContentText(userComment);

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = binding.updateEdit.getContentText();
                // This rejects null, empty and whitespace-only input; for example "   " trims to
                // "" and only triggers the toast, so no request is sent.
                if (text == null || "".equals(text) || "".equals(text.trim())) {
                    XToastUtils.toast("请输入内容！");
                } else {
                    // The button is enabled again only when the request fails, so a failed
                    // correction can be sent again.
                    binding.updateButton.setEnabled(false);
                    // The comment is saved before the request is sent, so it stays stored and is
                    // shown next time even if the server call fails.
                    MMKVUtils.put("user_comment", text);
                    // The body carries the package name under the key "packge" exactly as spelled,
                    // together with the comment and user id, and the reply is parsed as a Boolean.
                    XHttp.<Boolean>post("https://www.appserver.example/app/accountUpdateXui.php")
                            .params("packge", AppUtils.getAppPackageName())
                            .params("comment", text)
                            .params("userid", userId)
                            .execute(Boolean.class)
                            .subscribeWith(new TipRequestSubscriber<Boolean>() {
                                // An error shows its message and enables the button again.
                                @Override
                                public void onError(ApiException e) {
                                    // The parent subscriber shows the error tip before the button
                                    // is enabled again.
                                    super.onError(e);
                                    binding.updateButton.setEnabled(true);
                                }
                                @Override
                                protected void onSuccess(Boolean bool) {
                                    // The toast is shown whatever Boolean the server returns, and
                                    // the button stays disabled afterwards.
                                    XToastUtils.toast("个人信息已更正！");
                                }
                            });
                }
            }
        });
    }
}
