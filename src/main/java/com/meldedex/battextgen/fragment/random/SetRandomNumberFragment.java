/*
 * Settings screen for random numbers: initViews fills each view from MMKV (text size, colors, min
 * and max, how many to draw, result separator, mode and sort order) and wires a reset and a save
 * button. Color picks are held in fields, the mode radio buttons share checkedButton so only one
 * stays checked, and every other value is read straight from its view when saving. Save validates
 * min, max and count in that order before writing them, while reset writes every default to MMKV
 * immediately. Both buttons end by storing true under needRefreshKey.
 */
package com.meldedex.battextgen.fragment.random;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentSetRandomNumberBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.widget.SelectorColorDialog;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.picker.XSeekBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "随机数字设置")
public class SetRandomNumberFragment extends BaseFragment<FragmentSetRandomNumberBinding> {

    /**
     * Keys and defaults are public static so any class can use the same MMKV entries;
     * showSplitIndex also serves as the default for its key.
     */
    public static String numKey = "random_number_num";
    public static int defaultNum = 1;
    public static String showSplitIndexKey = "random_number_show_split_index";
    public static int showSplitIndex = 0;
    public static String modeIndexKey = "random_number_moshi_index";
    public static int defaultModeIndex = 0;
    public static String sortTypeIndexKey = "random_number_sort_type_index";
    public static int defaultSortTypeIndex = 0;
    public static String needRefreshKey = "random_number_is_need_refresh";
    public static boolean needRefresh = false;
    public static String textSizeKey = "random_number_textsize";
    public static int defaultTextSize = 50;
    public static String textColorKey = "random_number_textcolor";
    public static int defaultTextColor = 0xFF000000;
    public static String backgroundColorKey = "random_number_backgroundcolor";
    public static int defaultBackgroundColor = 0xFFEEF3F7;
    public static String minKey = "random_number_min";
    /**
     * Min and max are longs, read with getLong and written as Long values, while the draw count is
     * an int.
     */
    public static long defaultMin = 1;
    public static String maxKey = "random_number_max";
    public static long defaultMax = 100;

    /**
     * Current picks from the color dialogs; they reach MMKV only when save is pressed.
     */
    private int textColor;
    private int backgroundColor;
    /**
     * The mode button now checked; the listener unchecks it when another button is checked.
     */
    CompoundButton checkedButton;
    String[] splitOptions = new String[3];
    /**
     * Each button's tag is set to its position, and that tag is what save and reset store under
     * modeIndexKey.
     */
    List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    String[] sortOptions = new String[3];

    @Override
    @NonNull
    protected FragmentSetRandomNumberBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSetRandomNumberBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        //XUI文字滑块视图
        int textSize = MMKVUtils.getInt(textSizeKey, defaultTextSize);
        // The number is read back from the seek bar only on save; this listener does nothing.
        binding.textSizeSeekBar.setDefaultValue(textSize);
        binding.textSizeSeekBar.setOnSeekBarListener(new XSeekBar.OnSeekBarListener() {
            @Override
            public void onValueChanged(XSeekBar xSeekBar, int number) {

            }
        });

        //文字颜色选择视图
        textColor = MMKVUtils.getInt(textColorKey, defaultTextColor);
        binding.textColorImage.setBackgroundColor(textColor);
        binding.textColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked color changes the swatch and the field only; storage is untouched until
                // save.
                new SelectorColorDialog(getContext(), color -> {
                    binding.textColorImage.setBackgroundColor(color);
                    textColor = color;
                }).showDialog();
            }
        });

        //背景颜色选择视图
        backgroundColor = MMKVUtils.getInt(backgroundColorKey, defaultBackgroundColor);
        binding.backgroundColorImage.setBackgroundColor(backgroundColor);
        binding.backgroundColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectorColorDialog(getContext(), color -> {
                    binding.backgroundColorImage.setBackgroundColor(color);
                    backgroundColor = color;
                }).showDialog();
            }
        });

        //最小数字编辑框视图
        long min = MMKVUtils.getLong(minKey, defaultMin);
        binding.minNumEdit.setText(String.valueOf(min));

        //最大数字编辑框视图
        long max = MMKVUtils.getLong(maxKey, defaultMax);
        binding.maxNumEdit.setText(String.valueOf(max));

        //抽取数目编辑框视图
        int num = MMKVUtils.getInt(numKey, defaultNum);
        binding.countNumEdit.setText(String.valueOf(num));

        //结果分隔下拉选择框视图
        int showSplitIndex = MMKVUtils.getInt(showSplitIndexKey, SetRandomNumberFragment.showSplitIndex);
        splitOptions[0] = "用换行分隔结果";
        splitOptions[1] = "用逗号分隔结果";
        splitOptions[2] = "用空格分隔结果";
        //使用自定义下拉框框架
        WidgetUtils.initSpinnerStyle(binding.showSplitSpinner, splitOptions);
        binding.showSplitSpinner.setSelection(showSplitIndex);

        //模式选择框视图
        int modeIndex = MMKVUtils.getInt(modeIndexKey, defaultModeIndex);
        radioButtons.add(findViewById(R.id.radiobtn_not_allow));
        radioButtons.add(findViewById(R.id.radiobtn_allow));
        // The stored index picks the button directly, so it must be 0 or 1; any other value makes
        // get throw IndexOutOfBoundsException.
        checkedButton = radioButtons.get(modeIndex);
        checkedButton.setChecked(true);
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setTag(i);
            // Checking a button unchecks the previous checkedButton; that uncheck re-enters this
            // listener with isChecked false and returns at once.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        return;
                    }
                    if (checkedButton != null) {
                        checkedButton.setChecked(false);
                    }
                    checkedButton = buttonView;
                }
            });
        }

        //结果排序方式下拉选择框视图
        int sortTypeIndex = MMKVUtils.getInt(sortTypeIndexKey, defaultSortTypeIndex);
        // The spinner position, 0 to 2, is what save stores under sortTypeIndexKey.
        sortOptions[0] = "不排序";
        sortOptions[1] = "升序";
        sortOptions[2] = "降序";
        //使用自定义下拉框框架
        WidgetUtils.initSpinnerStyle(binding.sortTypeSpinner, sortOptions);
        binding.sortTypeSpinner.setSelection(sortTypeIndex);

        //恢复默认按钮
        binding.resumeDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复默认的文字大小
                binding.textSizeSeekBar.setDefaultValue(SetRandomNumberFragment.defaultTextSize);
                // Reset writes each default to MMKV right away as well as showing it, so no save
                // is needed afterwards.
                MMKVUtils.put(SetRandomNumberFragment.textSizeKey, SetRandomNumberFragment.defaultTextSize);

                //恢复默认的文字颜色
                textColor = SetRandomNumberFragment.defaultTextColor;
                binding.textColorImage.setBackgroundColor(SetRandomNumberFragment.defaultTextColor);
                MMKVUtils.put(SetRandomNumberFragment.textColorKey, SetRandomNumberFragment.defaultTextColor);

                //恢复默认的背景颜色
                backgroundColor = SetRandomNumberFragment.defaultBackgroundColor;
                binding.backgroundColorImage.setBackgroundColor(SetRandomNumberFragment.defaultBackgroundColor);
                MMKVUtils.put(SetRandomNumberFragment.backgroundColorKey, SetRandomNumberFragment.defaultBackgroundColor);

                //恢复默认的最小值
                binding.minNumEdit.setText(String.valueOf(SetRandomNumberFragment.defaultMin));
                MMKVUtils.put(SetRandomNumberFragment.minKey, SetRandomNumberFragment.defaultMin);

                //恢复默认的最大值
                binding.maxNumEdit.setText(String.valueOf(SetRandomNumberFragment.defaultMax));
                MMKVUtils.put(SetRandomNumberFragment.maxKey, SetRandomNumberFragment.defaultMax);

                //恢复默认的抽取数量
                binding.countNumEdit.setText(String.valueOf(SetRandomNumberFragment.defaultNum));
                MMKVUtils.put(SetRandomNumberFragment.numKey, SetRandomNumberFragment.defaultNum);

                //恢复默认的结果分隔
                binding.showSplitSpinner.setSelection(SetRandomNumberFragment.showSplitIndex);
                MMKVUtils.put(SetRandomNumberFragment.showSplitIndexKey, SetRandomNumberFragment.showSplitIndex);

                //恢复默认的抽取模式
                for (RadioButton radioButton : radioButtons) {
                    if ((Integer) radioButton.getTag() == SetRandomNumberFragment.defaultModeIndex) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
                MMKVUtils.put(SetRandomNumberFragment.modeIndexKey, SetRandomNumberFragment.defaultModeIndex);

                //恢复默认的结果排序方式
                binding.sortTypeSpinner.setSelection(SetRandomNumberFragment.defaultSortTypeIndex);
                MMKVUtils.put(SetRandomNumberFragment.sortTypeIndexKey, SetRandomNumberFragment.defaultSortTypeIndex);

                //标记是否需要刷新随机视图
                MMKVUtils.put(needRefreshKey, true);

                XToastUtils.success("已恢复到默认值");
            }
        });

        //保存设置按钮
        binding.saveCurrentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存文字大小
                MMKVUtils.put(SetRandomNumberFragment.textSizeKey, binding.textSizeSeekBar.getSelectedNumber());

                //保存文字颜色
                MMKVUtils.put(SetRandomNumberFragment.textColorKey, textColor);

                //保存背景颜色
                MMKVUtils.put(SetRandomNumberFragment.backgroundColorKey, backgroundColor);

                //保存随机数数值
                if (binding.minNumEdit.validate()) {
                    MMKVUtils.put(SetRandomNumberFragment.minKey, Long.valueOf(binding.minNumEdit.getInputValue()));
                } else {
                    XToastUtils.error("随机数最小值无效！");
                    return;
                }
                if (binding.maxNumEdit.validate()) {
                    MMKVUtils.put(SetRandomNumberFragment.maxKey, Long.valueOf(binding.maxNumEdit.getInputValue()));
                } else {
                    XToastUtils.error("随机数最大值无效！");
                    return;
                }

                //保存随机数数目
                if (binding.countNumEdit.validate()) {
                    // The text is parsed as an Integer only after validate passes.
                    MMKVUtils.put(SetRandomNumberFragment.numKey, Integer.valueOf(binding.countNumEdit.getInputValue()));
                } else {
                    XToastUtils.error("抽取数目无效！");
                    return;
                }

                //保存结果分隔
                MMKVUtils.put(SetRandomNumberFragment.showSplitIndexKey, binding.showSplitSpinner.getSelectedItemPosition());

                //保存模式
                for (RadioButton radioButton : radioButtons) {
                    if (radioButton.isChecked()) {
                        MMKVUtils.put(SetRandomNumberFragment.modeIndexKey, (int) radioButton.getTag());
                        break;
                    }
                }

                //保存结果排序方式
                MMKVUtils.put(SetRandomNumberFragment.sortTypeIndexKey, binding.sortTypeSpinner.getSelectedItemPosition());

                //标记是否需要刷新随机视图
                MMKVUtils.put(needRefreshKey, true);

                XToastUtils.success("设置已保存");
            }
        });
    }

}
