/*
 * Generates batch text from a template. The generate button saves the template to MMKV, shows a
 * loading dialog and starts a worker thread that expands the template once per number in a range
 * read from settings stored under BatTextSetFragment's keys. The worker posts a Message to a
 * Handler; on success the handler shows the result, saves a BatText record and sets the list's
 * refresh flag, and in every case it closes the dialog. The click handler writes templateText
 * before starting the thread, and the worker writes resultText before sending its message.
 * loadingDialog is built in initViews and must exist before any click.
 */
package com.meldedex.battextgen.fragment.battext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentBattextGenBinding;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.BatTextDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

@Page(name = "生成")
public class BatTextGenFragment extends BaseFragment<FragmentBattextGenBinding> {
    /**
     * MMKV key under which the last template submitted for generation is kept between visits.
     */
    public static String templateKey = "battext_template";
    /**
     * Shown as the template until one has been saved under templateKey.
     */
    public static String demoText = "这是第#条演示数据。";
    /**
     * Character count past which generateText stops adding repetitions.
     */
    public static int maxLength = 200000;

    LoadingDialog loadingDialog;

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected FragmentBattextGenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBattextGenBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initListeners() {
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.resultEdit.setContentText("");
            }
        });
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", binding.resultEdit.getContentText());
                clipboard.setPrimaryClip(clip);
                XToastUtils.success("结果已复制到剪贴板！");
            }
        });
        binding.generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so the worker thread expands the same text this check accepted.
                templateText = binding.templateEdit.getContentText();
                // Empty or whitespace-only templates are rejected before anything is saved or
                // started.
                if (templateText==null || "".equals(templateText.trim())){
                    XToastUtils.error("请输入模板内容！");
                    return;
                }
                MMKVUtils.put(templateKey, templateText);
                loadingDialog.show();
                new genThread().start();
            }
        });
    }

    @Override
    protected void initViews() {
        loadingDialog = WidgetUtils.getLoadingDialog(getContext(),"正在生成中...");
        loadingDialog.setIconScale(0.4f);
        loadingDialog.setLoadingSpeed(8);
        String template = MMKVUtils.getString(templateKey, demoText);
        binding.templateEdit.setContentText(template);
    }

    String templateText;
    String resultText;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * which is what lets handleMessage touch views when that thread is the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A failed run carries its exception and is reported, not shown or saved.
            if (msg.obj != null) {
                XToastUtils.error("生成失败！");
            } else {
                binding.resultEdit.setContentText(resultText);
                // The saved record gets id 0 and the current time, and its template is read back
                // from the edit field rather than from templateText.
                BatTextDbUtil.save(getContext(),new BatText(0,System.currentTimeMillis(),binding.templateEdit.getContentText(),resultText));
                // Sets the flag stored under the list fragment's refresh key to true.
                MMKVUtils.put(BatTextListFragment.REFRESH_FLAG_KEY, true);
            }
            loadingDialog.dismiss();
            super.handleMessage(msg);
        }
    };
    class genThread extends Thread{
        @Override
        public void run() {
            // Gives the worker thread its own Looper. It is quit once the message is sent, so the
            // loop call below returns and the thread ends.
            Looper.prepare();
            Message msg = new Message();
            try {
                // On an exception resultText keeps its previous value, while msg.obj marks the
                // failure for the handler.
                resultText = generateText();
            }catch (Exception e){
                e.printStackTrace();
                msg.obj = e;
            }finally {
                // Sent in finally so the dialog is always closed.
                handler.sendMessage(msg);
                Looper.myLooper().quit();
            }

            Looper.loop();
        }
    }

    /**
     * Reads the variable, start, step, end and separator choice from MMKV. It then appends
     * templateText once for each i from start, stepping by step, up to end inclusive, with every
     * match of the variable replaced by i. For example, template "item #", variable "#", start 1,
     * step 2, end 5 and the newline separator give "item 1\nitem 3\nitem 5\n". If start is greater
     * than end, the result is empty.
     */
    public String generateText(){
        String variable = MMKVUtils.getString(BatTextSetFragment.KEY_VARIABLE,BatTextSetFragment.DEFAULT_VARIABLE);
        int start = MMKVUtils.getInt(BatTextSetFragment.KEY_START_NUM,BatTextSetFragment.DEFAULT_START_NUM);
        int step = MMKVUtils.getInt(BatTextSetFragment.KEY_SPACE_NUM,BatTextSetFragment.DEFAULT_SPACE_NUM);
        int end = MMKVUtils.getInt(BatTextSetFragment.KEY_END_NUM,BatTextSetFragment.DEFAULT_END_NUM);
        int separatorIndex = MMKVUtils.getInt(BatTextSetFragment.KEY_SEPARATOR_INDEX,BatTextSetFragment.DEFAULT_SEPARATOR_INDEX);
        String separatorCustom = MMKVUtils.getString(BatTextSetFragment.KEY_SEPARATOR_CUSTOM,BatTextSetFragment.DEFAULT_SEPARATOR_CUSTOM);

        String txt = "";
        // A step of zero or less never reaches end, but the length check below still ends the
        // loop, because each pass adds at least the number's digits.
        for(int i=start;i<=end;i+=step){
            // replaceAll treats the variable as a regular expression, so metacharacters in that
            // setting change what gets replaced.
            txt += templateText.replaceAll(variable, String.valueOf(i));
            // A separator index other than newline or custom adds nothing between repetitions.
            if (separatorIndex == BatTextSetFragment.SEPARATOR_INDEX_NEWLINE){
                txt += "\n";
            }else if (separatorIndex == BatTextSetFragment.SEPARATOR_INDEX_CUSTOM){
                txt += separatorCustom;
            }

            // The check runs after each append, so the returned text can exceed maxLength by up to
            // one expanded template plus its separator.
            if (txt.length()>maxLength){
                return txt;
            }
        }
        return txt;
    }
}
