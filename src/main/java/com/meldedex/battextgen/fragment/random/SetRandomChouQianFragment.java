/*
 * Settings screen for a random draw: initViews loads each option from MMKV into its view, the user
 * edits them in memory, and the values are written back only by the save or reset button. Colors
 * picked in the dialog live in the textColor and backgroundColor fields until saved, and the mode
 * radio buttons share checkedButton so that only one stays checked. Up to ten lists are stored
 * under keys built by loadMingdan and saveMingdan, and countItems reports how many comma-separated
 * entries a list holds. Both buttons end by storing true under needRefreshKey.
 */
package com.meldedex.battextgen.fragment.random;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentSetRandomChouQianBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.widget.SelectorColorDialog;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.picker.XSeekBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "随机抽签设置")
public class SetRandomChouQianFragment extends BaseFragment<FragmentSetRandomChouQianBinding> {

    /**
     * Keys and defaults are public static, so any class can use the same MMKV entries;
     * showSplitIndex and mingdanIndex also act as the defaults for their own keys, both 0.
     */
    public static String showSplitIndexKey = "random_chouqian_show_split_index";
    public static int showSplitIndex = 0;
    public static String mingdanIndexKey = "random_chouqian_mingdan_index";
    public static int mingdanIndex = 0;
    /**
     * Built-in content for list 0, separated by full-width commas; countItems returns 11 for it.
     */
    public static String defaultMingdanList = "足球，篮球，排球，跑步，游泳，竞走，铅球，标枪，跳高，跳远，举重";
    public static String needRefreshKey = "random_chouqian_is_need_refresh";
    public static boolean needRefresh = false;
    public static String textSizeKey = "random_chouqian_textsize";
    public static int defaultTextSize = 50;
    public static String textColorKey = "random_chouqian_textcolor";
    /**
     * Colors are ARGB ints; 0xFF000000 is opaque black.
     */
    public static int defaultTextColor = 0xFF000000;
    public static String backgroundColorKey = "random_chouqian_backgroundcolor";
    public static int defaultBackgroundColor = 0xFFEEF3F7;
    public static String modeIndexKey = "random_chouqian_moshi_index";
    public static int defaultModeIndex = 0;
    public static String countKey = "random_chouqian_shuliang";
    public static int defaultCount = 1;

    /**
     * Current picks from the color dialogs; they reach MMKV only in the save handler.
     */
    private int textColor;
    private int backgroundColor;
    /**
     * The mode button now checked; the checked-change listener uses it to uncheck the previous
     * choice.
     */
    CompoundButton checkedButton;
    /**
     * Mode buttons in index order; each button's tag is its position, which is the value stored
     * under modeIndexKey.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    String[] splitOptions = new String[3];
    String[] mingdanNames = new String[10];

    @Override
    @NonNull
    protected FragmentSetRandomChouQianBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSetRandomChouQianBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        //XUI文字滑块视图
        int textSize = MMKVUtils.getInt(textSizeKey, defaultTextSize);
        // The seek bar's number is read back only on save, since this listener does nothing.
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
                // A picked color updates the swatch and the field but writes nothing to MMKV.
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

        //抽签模式选择框视图
        int modeIndex = MMKVUtils.getInt(modeIndexKey, defaultModeIndex);
        radioButtons.add(findViewById(R.id.radiobtn_dijian));
        radioButtons.add(findViewById(R.id.radiobtn_chongfu));
        // The stored index picks the button directly, so it must be 0 or 1; any other value makes
        // get throw IndexOutOfBoundsException.
        checkedButton = radioButtons.get(modeIndex);
        checkedButton.setChecked(true);
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            radioButton.setTag(i);
            // Buttons are kept exclusive by hand: checking one unchecks the previous
            // checkedButton, and that uncheck re-enters this listener with isChecked false, which
            // returns at once.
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

        //抽签数量编辑框视图
        int count = MMKVUtils.getInt(countKey, defaultCount);
        binding.chouQianNumEdit.setText(String.valueOf(count));

        //结果分隔下拉选择框视图
        int showSplitIndex = MMKVUtils.getInt(showSplitIndexKey, SetRandomChouQianFragment.showSplitIndex);
        splitOptions[0] = "用换行分隔结果";
        splitOptions[1] = "用逗号分隔结果";
        splitOptions[2] = "用空格分隔结果";
        //使用自定义下拉框框架
        WidgetUtils.initSpinnerStyle(binding.showSplitSpinner, splitOptions);
        binding.showSplitSpinner.setSelection(showSplitIndex);

        //当前名单下拉选择框视图
        int mingdanIndex = MMKVUtils.getInt(mingdanIndexKey, SetRandomChouQianFragment.mingdanIndex);
        // Labels count from 1 while positions and storage keys count from 0, so label "名单3" is
        // position 2 and key random_chouqian_mingdan_2.
        for (int i = 0; i < 10; i++) {
            mingdanNames[i] = "名单" + (i + 1);
        }
        //使用自定义下拉框框架
        WidgetUtils.initSpinnerStyle(binding.nameListSpinner, mingdanNames);
        binding.nameListSpinner.setSelection(mingdanIndex);
        // Selecting a list loads its stored text into the editor and shows its entry count; edits
        // are not written until save.
        binding.nameListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.nameListNameText.setText(mingdanNames[position]);
                String mingdan = loadMingdan(position);
                int itemCount = countItems(mingdan);
                binding.nameListStatsText.setText("(共" + itemCount + "个)");
                binding.nameListEdit.setContentText(mingdan);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //恢复默认按钮
        binding.resumeDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复默认的文字大小
                binding.textSizeSeekBar.setDefaultValue(SetRandomChouQianFragment.defaultTextSize);
                // Reset writes each default to MMKV right away as well as showing it, so no save
                // is needed afterwards.
                MMKVUtils.put(SetRandomChouQianFragment.textSizeKey, SetRandomChouQianFragment.defaultTextSize);

                //恢复默认的文字颜色
                textColor = SetRandomChouQianFragment.defaultTextColor;
                binding.textColorImage.setBackgroundColor(SetRandomChouQianFragment.defaultTextColor);
                MMKVUtils.put(SetRandomChouQianFragment.textColorKey, SetRandomChouQianFragment.defaultTextColor);

                //恢复默认的背景颜色
                backgroundColor = SetRandomChouQianFragment.defaultBackgroundColor;
                binding.backgroundColorImage.setBackgroundColor(SetRandomChouQianFragment.defaultBackgroundColor);
                MMKVUtils.put(SetRandomChouQianFragment.backgroundColorKey, SetRandomChouQianFragment.defaultBackgroundColor);

                //恢复默认的抽签模式
                for (RadioButton radioButton : radioButtons) {
                    if ((Integer) radioButton.getTag() == SetRandomChouQianFragment.defaultModeIndex) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
                MMKVUtils.put(SetRandomChouQianFragment.modeIndexKey, SetRandomChouQianFragment.defaultModeIndex);

                //恢复默认的抽签数量
                binding.chouQianNumEdit.setText(String.valueOf(SetRandomChouQianFragment.defaultCount));
                MMKVUtils.put(SetRandomChouQianFragment.countKey, SetRandomChouQianFragment.defaultCount);

                //恢复默认的结果分隔
                binding.showSplitSpinner.setSelection(SetRandomChouQianFragment.showSplitIndex);
                MMKVUtils.put(SetRandomChouQianFragment.showSplitIndexKey, SetRandomChouQianFragment.showSplitIndex);

                //恢复默认的当前名单
                binding.nameListSpinner.setSelection(SetRandomChouQianFragment.mingdanIndex);
                MMKVUtils.put(SetRandomChouQianFragment.mingdanIndexKey, SetRandomChouQianFragment.mingdanIndex);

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
                MMKVUtils.put(SetRandomChouQianFragment.textSizeKey, binding.textSizeSeekBar.getSelectedNumber());

                //保存文字颜色
                MMKVUtils.put(SetRandomChouQianFragment.textColorKey, textColor);

                //保存背景颜色
                MMKVUtils.put(SetRandomChouQianFragment.backgroundColorKey, backgroundColor);

                //保存抽签模式
                for (RadioButton radioButton : radioButtons) {
                    if (radioButton.isChecked()) {
                        MMKVUtils.put(SetRandomChouQianFragment.modeIndexKey, (int) radioButton.getTag());
                        break;
                    }
                }

                //保存抽签数量
                if (binding.chouQianNumEdit.validate()) {
                    MMKVUtils.put(SetRandomChouQianFragment.countKey, Integer.valueOf(binding.chouQianNumEdit.getInputValue()));
                } else {
                    XToastUtils.error("抽签数量输入值无效！");
                    return;
                }

                //保存结果分隔
                MMKVUtils.put(SetRandomChouQianFragment.showSplitIndexKey, binding.showSplitSpinner.getSelectedItemPosition());

                //保存当前名单下标
                MMKVUtils.put(SetRandomChouQianFragment.mingdanIndexKey, binding.nameListSpinner.getSelectedItemPosition());

                //保存当前名单内容
                int selectedIndex = binding.nameListSpinner.getSelectedItemPosition();
                String selectedMingdan = binding.nameListEdit.getContentText();
                saveMingdan(selectedIndex, selectedMingdan);
                int itemCount = countItems(selectedMingdan);
                binding.nameListStatsText.setText("(共" + itemCount + "个)");

                //标记是否需要刷新随机视图
                MMKVUtils.put(needRefreshKey, true);

                XToastUtils.success("设置已保存");
            }
        });
    }

    //统计名单中以逗号分隔的条目数
    public int countItems(String names) {
        // Null, empty or blank input counts as 0.
        if (names == null || "".equals(names) || "".equals(names.trim())) {
            return 0;
        }
        // ASCII commas become full-width ones so both separators count; for example "a,b，c"
        // becomes "a，b，c" and returns 3.
        names = names.trim().replaceAll(",", "，");
        // One leading separator is dropped, so "，a" counts 1 and a lone "，" counts 0; only the
        // first one is removed.
        if ("，".equals(names.substring(0, 1))) {
            names = names.substring(1);
            if ("".equals(names) || "".equals(names.trim())) {
                return 0;
            }
        }
        if (!names.contains("，")) {
            return 1;
        }
        // String.split drops trailing empty pieces but keeps inner ones, so "a，b，" gives 2 while
        // "a，，b" gives 3.
        String[] array = names.split("，");
        return array.length;
    }

    //第一个名单默认使用内置名单，其余默认为空
    public String loadMingdan(int index) {
        // Each list has its own key, e.g. index 4 uses random_chouqian_mingdan_4; only index 0
        // falls back to defaultMingdanList, the rest fall back to an empty string.
        String key = "random_chouqian_mingdan_" + String.valueOf(index);
        if (index == 0) {
            return MMKVUtils.getString(key, SetRandomChouQianFragment.defaultMingdanList);
        } else {
            return MMKVUtils.getString(key, "");
        }
    }

    public void saveMingdan(int index, String content) {
        // Same key pattern as loadMingdan, so the next load at this index returns what was saved.
        String key = "random_chouqian_mingdan_" + String.valueOf(index);
        MMKVUtils.put(key, content);
    }

}
