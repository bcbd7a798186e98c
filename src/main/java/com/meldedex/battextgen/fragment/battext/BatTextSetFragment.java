/*
 * Edits and stores the number-sequence settings: a variable marker, start, step and end values,
 * and a separator that is either a newline or custom text. initViews reads each value from MMKV,
 * or its default, into the form, tags the two separator radio buttons with their indexes and keeps
 * them mutually exclusive by hand through checkedButton. The restore-defaults button writes every
 * default to both the form and storage. The save button validates each field in order and stops at
 * the first error, so nothing is stored unless all checks pass. initViews must run before either
 * button is used, because both read the button tags it sets.
 */
package com.meldedex.battextgen.fragment.battext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentBattextSetBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
@Page(name = "设置")
public class BatTextSetFragment extends BaseFragment<FragmentBattextSetBinding> {

    // 设置key
    public static String KEY_VARIABLE = "battext_bian_liang"; // 变量
    /**
     * Each key is read in initViews and written by both buttons; the stored integers are parsed
     * values, not text.
     */
    public static String KEY_START_NUM = "battext_start_num"; // 起始值
    public static String KEY_SPACE_NUM = "battext_space_num"; // 递增量
    public static String KEY_END_NUM = "battext_end_num"; // 最终值
    /**
     * The stored index doubles as a position in separatorButtons, so 0 and 1 must stay in step
     * with the order the buttons are added.
     */
    public static String KEY_SEPARATOR_INDEX = "battext_fen_ge_fu_index"; // 分隔符索引，0换行，1自定义
    public static String KEY_SEPARATOR_CUSTOM = "battext_fen_ge_fu_custom"; // 自定义分隔符

    public static String DEFAULT_VARIABLE = "#"; // #当作变量

    /**
     * The defaults describe the sequence 1, 2, 3 … 1000.
     */
    public static int DEFAULT_START_NUM = 1; // 起始值
    public static int DEFAULT_SPACE_NUM = 1; // 递增量
    public static int DEFAULT_END_NUM = 1000; // 最终值

    public static int SEPARATOR_INDEX_NEWLINE = 0; // 换行
    public static int SEPARATOR_INDEX_CUSTOM = 1; // 自定义
    public static int DEFAULT_SEPARATOR_INDEX = SEPARATOR_INDEX_NEWLINE;

    /**
     * The default custom separator is a full-width semicolon.
     */
    public static String DEFAULT_SEPARATOR_CUSTOM = "；"; // 默认自定义值

    // 本fragment需要的变量
    CompoundButton checkedButton; // 当前选择的radio button
    /**
     * Index 0 is the newline button and index 1 the custom one, matching SEPARATOR_INDEX_NEWLINE
     * and SEPARATOR_INDEX_CUSTOM.
     */
    List<RadioButton> separatorButtons = new ArrayList<>(); // 分隔符radio button list

    /**
     * 更新自定义分隔符可用状态
     * @param separatorIndex 分隔符索引
     */
    public void updateCustomSeparatorEnabled(int separatorIndex) {
        // The custom separator text can be edited only in custom mode; any other index leaves the
        // enabled state unchanged.
        if (separatorIndex == SEPARATOR_INDEX_NEWLINE) { // 换行
            this.binding.customEdit.setEnabled(false);
        } else if (separatorIndex == SEPARATOR_INDEX_CUSTOM) { // 自定义分隔符
            this.binding.customEdit.setEnabled(true);
        }
    }

    /**
     * 统一绑定事件
     */
    @Override
    protected void initListeners() {
        // 恢复默认
        binding.resumeDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前变量名
                binding.variableEdit.setText(DEFAULT_VARIABLE);
                // Each default is shown and stored at once, without going through the save
                // button's checks.
                MMKVUtils.put(KEY_VARIABLE, DEFAULT_VARIABLE);
                // 起始值
                binding.startNumEdit.setText(String.valueOf(DEFAULT_START_NUM));
                MMKVUtils.put(KEY_START_NUM, DEFAULT_START_NUM);
                // 递增量
                binding.spaceNumEdit.setText(String.valueOf(DEFAULT_SPACE_NUM));
                MMKVUtils.put(KEY_SPACE_NUM, DEFAULT_SPACE_NUM);
                // 最终值
                binding.endNumEdit.setText(String.valueOf(DEFAULT_END_NUM));
                MMKVUtils.put(KEY_END_NUM, DEFAULT_END_NUM);
                // 自定义分隔符
                binding.customEdit.setText(DEFAULT_SEPARATOR_CUSTOM);
                MMKVUtils.put(KEY_SEPARATOR_CUSTOM, DEFAULT_SEPARATOR_CUSTOM);

                // 修改选择的分隔符
                for (RadioButton temp : separatorButtons) {
                    // Tags are set to each button's list position in initViews, so this click
                    // handler relies on initViews having run first.
                    int index = (Integer) temp.getTag();
                    // setChecked fires the listener from initViews. With default index 0, checking
                    // button 0 unchecks the previous checkedButton and disables customEdit;
                    // unchecking button 1 then returns early in the listener.
                    if (index == DEFAULT_SEPARATOR_INDEX) { // 设置选中的索引为默认的
                        temp.setChecked(true);
                        continue;
                    }
                    temp.setChecked(false);
                }
                // The default index is stored directly, because the listener only updates the UI.
                MMKVUtils.put(KEY_SEPARATOR_INDEX, DEFAULT_SEPARATOR_INDEX);
                // toast提示
                XToastUtils.success("已恢复到默认值");
            }
        });
        // 保存当前设置
        binding.saveCurrentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要检查并保存的数据
                // 当前变量名
                String variable = binding.variableEdit.getText().toString();
                // Whitespace-only input counts as empty, and the trimmed value is what gets
                // stored.
                if (variable == null || "".equals(variable.trim())) {
                    XToastUtils.error("请输入变量！");
                    return;
                }

                // 起始值
                String startNum = binding.startNumEdit.getText().toString();
                if (startNum == null || "".equals(startNum.trim())) {
                    XToastUtils.error("请输入起始值！");
                    return;
                }
                Integer startNumInt;
                try {
                    // valueOf does not trim, so " 5" fails here even though it passed the empty
                    // check; values outside the int range, such as 2147483648, also fail.
                    startNumInt = Integer.valueOf(startNum);
                } catch (NumberFormatException e) {
                    XToastUtils.error("起始值不是有效数字！");
                    return;
                }


                // 递增量
                String spaceNum = binding.spaceNumEdit.getText().toString();
                if (spaceNum == null || "".equals(spaceNum.trim())) {
                    XToastUtils.error("请输入递增量！");
                    return;
                }
                Integer spaceNumInt;
                try {
                    // Only zero is rejected, so a negative step such as -1 passes.
                    spaceNumInt = Integer.valueOf(spaceNum);
                } catch (NumberFormatException e) {
                    XToastUtils.error("递增量不是有效数字！");
                    return;
                }
                // 递增量不能为0
                if (spaceNumInt == 0) {
                    XToastUtils.error("递增量不能为0！");
                    return;
                }

                // 最终值
                String endNum = binding.endNumEdit.getText().toString();
                if (endNum == null || "".equals(endNum.trim())) {
                    XToastUtils.error("请输入最终值！");
                    return;
                }
                Integer endNumInt;
                try {
                    endNumInt = Integer.valueOf(endNum);
                } catch (NumberFormatException e) {
                    XToastUtils.error("最终值不是有效数字！");
                    return;
                }
                // 检查起始值是否比最终值大
                if (startNumInt > endNumInt) {
                    XToastUtils.error("起始值不能比最终值大！");
                    return;
                }

                // 自定义分隔符
                String customSeparator = binding.customEdit.getText().toString();
                // The separator text is checked only in custom mode; in newline mode it is stored
                // trimmed even if empty.
                if (binding.customEdit.isEnabled()) { // 可用的时候检查
                    if (customSeparator == null || "".equals(customSeparator.trim())) {
                        XToastUtils.error("请输入自定义分隔符！");
                        return;
                    }
                }

                // 保存数据对MMKV中
                MMKVUtils.put(KEY_VARIABLE, variable.trim());
                MMKVUtils.put(KEY_START_NUM, startNumInt);
                MMKVUtils.put(KEY_SPACE_NUM, spaceNumInt);
                MMKVUtils.put(KEY_END_NUM, endNumInt);
                MMKVUtils.put(KEY_SEPARATOR_CUSTOM, customSeparator.trim());
                // Stores the tag of the first checked button; if none is checked, the stored index
                // keeps its previous value.
                for (RadioButton temp : separatorButtons) {
                    if (!temp.isChecked()) {
                        continue;
                    }
                    // 设置选中的索引
                    int separatorIndex = (Integer) temp.getTag();
                    MMKVUtils.put(KEY_SEPARATOR_INDEX, separatorIndex);
                    break;
                }
                // toast提示
                XToastUtils.success("设置已保存");
            }
        });
    }

    /**
     * 初始化控件与数据
     */
    @Override
    protected void initViews() {
        // 初始化参数
        // 当前变量名
        String cVariable = MMKVUtils.getString(KEY_VARIABLE, DEFAULT_VARIABLE);
        binding.variableEdit.setText(cVariable);
        // 起始值
        int startNum = MMKVUtils.getInt(KEY_START_NUM, DEFAULT_START_NUM);
        binding.startNumEdit.setText(String.valueOf(startNum));
        // 递增量
        int spaceNum = MMKVUtils.getInt(KEY_SPACE_NUM, DEFAULT_SPACE_NUM);
        binding.spaceNumEdit.setText(String.valueOf(spaceNum));
        // 最终值
        int endNum = MMKVUtils.getInt(KEY_END_NUM, DEFAULT_END_NUM);
        binding.endNumEdit.setText(String.valueOf(endNum));

        // 初始化选择的分隔符对象
        int separatorIndex = MMKVUtils.getInt(KEY_SEPARATOR_INDEX, DEFAULT_SEPARATOR_INDEX);
        // The stored index below is used directly as a list position, so this add order must match
        // the SEPARATOR_INDEX constants.
        separatorButtons.add(findViewById(R.id.rb_huan_hang)); // 换行
        separatorButtons.add(findViewById(R.id.rb_custom)); // 自定义
        this.checkedButton = separatorButtons.get(separatorIndex);
        // The listener is not attached yet, so checking here does not fire it; the enabled state
        // is therefore set explicitly on the next line.
        this.checkedButton.setChecked(true);
        this.updateCustomSeparatorEnabled(separatorIndex);
        // 添加监听事件
        for (int i = 0; i < separatorButtons.size(); i++) {
            RadioButton temp = separatorButtons.get(i);
            // Both buttons' handlers and the listener read this tag back as the separator index.
            temp.setTag(i);
            // Exclusivity is kept here: checking one button unchecks the previous checkedButton.
            temp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button fires this listener again with false, and
                    // this early return ends that nested call.
                    if (!isChecked) { // 未选中直接返回
                        return;
                    }
                    if (checkedButton != null) {
                        checkedButton.setChecked(false);
                    }
                    // Records the newly selected button so the next selection can uncheck it.
                    checkedButton = buttonView;
                    // 更新自定义分隔符可用状态
                    updateCustomSeparatorEnabled((int) buttonView.getTag());
                }
            });
        }

        // 自定义分隔符
        String customSeparator = MMKVUtils.getString(KEY_SEPARATOR_CUSTOM, DEFAULT_SEPARATOR_CUSTOM);
        // The separator text is restored last; its enabled state was already set from the stored
        // index.
        binding.customEdit.setText(customSeparator);
    }

    @NonNull
    @Override
    protected FragmentBattextSetBinding createBinding(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup container) {
        // The view is not attached here; the container adds it.
        return FragmentBattextSetBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returns null instead of building a TitleBar.
        return null;
    }
}
