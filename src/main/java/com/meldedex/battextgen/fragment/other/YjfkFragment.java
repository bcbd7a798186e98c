/*
 * Feedback page that shows the stored user id and a multi-line text box, with one button that
 * clears the box and one that sends its text. Submitting rejects empty or whitespace-only text
 * with a toast. Otherwise it saves the text locally under user_comment and posts it with the app
 * package name and the user id, and on success it toasts and clears the box. The title bar's back
 * arrow pops the page.
 */
package com.meldedex.battextgen.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.core.http.subscriber.TipRequestSubscriber;
import com.meldedex.battextgen.databinding.FragmentYjfkBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.app.AppUtils;

@Page(name = "意见反馈")
public class YjfkFragment extends BaseFragment<FragmentYjfkBinding> {
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onLeftClick(view));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    @NonNull
    protected FragmentYjfkBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentYjfkBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        //设置标签
        final String userId = MMKVUtils.getString("user_id", "");
        // The id is read once here, with an empty default when none is stored, so submissions use
        // this value even if the stored id changes while the page is open.
        binding.yjfkUserid.setText("ID:" + userId);
        //set reset button click event
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.multilineEdittext.setContentText("");
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.multilineEdittext.getContentText();
                // Example: "  " is non-null and non-empty but trims to "", so it falls through to
                // the prompt toast; "ok " passes and is sent untrimmed.
                if (content != null && !"".equals(content) && !"".equals(content.trim())) {
                    //save content
                    MMKVUtils.put("user_comment", content);

                    // The text is saved to MMKV before the request, so it is kept locally whether
                    // or not the post succeeds.
                    XHttp.post("https://www.app-backend.example/app/addCommentXui.php")
                            .params("packge", AppUtils.getAppPackageName())
                            .params("comment", content)
                            .params("userid", userId)
                            .execute(Boolean.class)
                            .subscribeWith(new TipRequestSubscriber<Boolean>() {
                                // An error shows its message and keeps the text, so it can be sent
                                // again.
                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                }

                                @Override
                                protected void onSuccess(Boolean data) {
                                    // The returned Boolean is not inspected; reaching onSuccess
                                    // alone shows the message and clears the box.
                                    XToastUtils.toast("意见反馈提交成功！");
                                    binding.multilineEdittext.setContentText("");
                                }
                            });
                } else {
                    XToastUtils.toast("请输入意见反馈内容！");
                }
            }
        });
    }

    private void onLeftClick(View view) {
        popToBack();
    }
}
