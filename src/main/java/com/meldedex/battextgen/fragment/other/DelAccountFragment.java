/*
 * Lets the user request deletion of their account information from the app server. A click clears
 * the locally stored comment, disables the button and posts the package name and stored user id. A
 * tip subscriber reports the result. On success the button stays disabled, so the request can only
 * be sent again after a failure.
 */
package com.meldedex.battextgen.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.http.subscriber.TipRequestSubscriber;
import com.meldedex.battextgen.databinding.FragmentDelAccountBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.app.AppUtils;

@Page(name = "信息注销")
public class DelAccountFragment extends BaseFragment<FragmentDelAccountBinding> {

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
    protected FragmentDelAccountBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDelAccountBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The id is read once when the views are built; if none has been stored, an empty string
        // is sent as userid.
        String userId = MMKVUtils.getString("user_id", "");

        binding.btnDelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored comment is cleared before the request and is not restored on failure,
                // so AccountUpdateFragment then opens with an empty field.
                MMKVUtils.put("user_comment", "");
                // The button is enabled again only when the request fails, so a failed deletion
                // request can be sent again.
                binding.btnDelAccount.setEnabled(false);
                // The body carries the package name under the key "packge" exactly as spelled,
                // together with the user id, and the reply is parsed as a Boolean.
                XHttp.<Boolean>post("https://www.appserver.example/app/delAccountXui.php")
                        .params("packge", AppUtils.getAppPackageName())
                        .params("userid", userId)
                        .execute(Boolean.class)
                        .subscribeWith(new TipRequestSubscriber<Boolean>() {
                            // An error shows its message and enables the button again.
                            @Override
                            public void onError(ApiException e) {
                                // The parent subscriber shows the error tip before the button is
                                // enabled again.
                                super.onError(e);
                                binding.btnDelAccount.setEnabled(true);
                            }
                            @Override
                            protected void onSuccess(Boolean bool) {
                                // The success toast is shown whatever Boolean the server returns.
                                XToastUtils.toast("注销请求提交成功！");
                            }
                        });
            }
        });
    }
}
