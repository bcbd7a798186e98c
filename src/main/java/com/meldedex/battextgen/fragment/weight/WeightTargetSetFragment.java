/*
 * Collects sex, age, height and target weight on a settings page and saves them through MMKVUtils
 * under the KEY_ constants. initViews fills both spinners, loads the stored values or the defaults
 * into the widgets, and wires the save button to saveSettings. saveSettings checks the two text
 * fields and stores all four values only if both checks pass. After saving, it sets the flags
 * named by WeightListFragment.refreshKey and WeightDetailFragment.needRefreshKey to true. Sex and
 * age are stored as spinner positions, so the sex position lines up with INDEX_MALE and
 * INDEX_FEMALE, and the age position is the age itself.
 */
package com.meldedex.battextgen.fragment.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentWeightTargetSetBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.Locale;

@Page(name = "个人设置")
public class WeightTargetSetFragment extends BaseFragment<FragmentWeightTargetSetBinding> {
    private void onBackClick(View view) {
        popToBack();
    }

    @Override
    protected TitleBar createTitleBar() {
        // Adds the title bar to the root view at runtime; its back action pops this page.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup)getRootView(), getPageTitle(),
                this::onBackClick
                );
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));


        return titleBar;
    }

    /**
     * Checks run in order: height blank, height parse, height range, then the same three for
     * target weight. The first failure shows a toast and returns before anything is written, so a
     * bad entry never leaves a half-saved setting.
     */
    public void saveSettings() {
        String tallStr = binding.edittextTall.getText().toString();
        // Text made only of spaces counts as blank and is rejected before parsing is tried.
        if (tallStr == null || "".equals(tallStr.trim())) {
            XToastUtils.error("请输入身高！");
            return;
        }

        Float tall;
        try {
            tall = Float.valueOf(tallStr);
        } catch(NumberFormatException e) {
            XToastUtils.error("身高不是有效数字！");
            return;
        }
        // Both bounds are inclusive, so 0 and 300 are accepted and 300.5 is rejected.
        if (tall < 0 || tall > 300) {
            XToastUtils.error("身高范围应在0-300之间！");
            return;
        }

        String targetWeightStr = binding.edittextTargetWeight.getText().toString();
        if (targetWeightStr == null || "".equals(targetWeightStr.trim())) {
            XToastUtils.error("请输入目标体重！");
            return;
        }

        Float targetWeight;
        try {
            targetWeight = Float.valueOf(targetWeightStr);
        } catch(NumberFormatException e) {
            XToastUtils.error("目标体重不是有效数字！");
            return;
        }
        if (targetWeight < 0 || targetWeight > 1000) {
            XToastUtils.error("目标体重范围应在0-1000之间！");
            return;
        }

        // Stores the selected positions, not the item text. For age this gives the real age,
        // because ageItems[i] holds the text of i.
        MMKVUtils.put(KEY_SEX, binding.spinnerSex.getSelectedItemPosition());
        MMKVUtils.put(KEY_AGE, binding.spinnerAge.getSelectedItemPosition());
        // Height and weight are stored as the trimmed text, not as floats, so initViews must
        // parse them again when it reloads them.
        MMKVUtils.put(KEY_TALL, tallStr.trim());
        MMKVUtils.put(KEY_TARGET_WEIGHT, targetWeightStr.trim());
        // 令体重界面与体重详细界面同时刷新
        MMKVUtils.put(WeightListFragment.refreshKey, true);
        MMKVUtils.put(WeightDetailFragment.needRefreshKey, true);
        XToastUtils.success("设置已保存");
    }

    // 0,男 1,女
    public static Integer defaultSex = 0;
    /**
     * Used as a spinner position, so the default selects the item "30".
     */
    public static Integer defaultAge = 30;
    /**
     * An empty default leaves the field blank, because initViews only reformats non-blank stored
     * text.
     */
    public static String defaultTall = "";
    public static String defaultTargetWeight = "";
    public static String KEY_SEX = "weight_set_sex";
    public static String KEY_AGE = "weight_set_age";
    public static String KEY_TALL = "weight_set_tall";
    public static String KEY_TARGET_WEIGHT = "weight_set_target_weight";
    public static int INDEX_MALE = 0;
    public static int INDEX_FEMALE = 1;
    public static String MALE = "男";
    public static String FEMALE = "女";
    /**
     * Indexed by INDEX_MALE and INDEX_FEMALE, so each item's position is the value that
     * saveSettings stores.
     */
    String[] sexItems = new String[2];
    /**
     * 151 entries hold ages 0 through 150 inclusive; the loop in initViews must match this size.
     */
    String[] ageItems = new String[151];

    @NonNull
    @Override
    protected FragmentWeightTargetSetBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightTargetSetBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        sexItems[INDEX_MALE] = MALE;
        sexItems[INDEX_FEMALE] = FEMALE;

        WidgetUtils.initSpinnerStyle(binding.spinnerSex, sexItems);

        // Fills ageItems with "0" through "150", one per index.
        for (int i = 0; i <= 150; ++i) {
            ageItems[i] = "" + i;
        }

        WidgetUtils.initSpinnerStyle(binding.spinnerAge, ageItems);

        // Restores the saved position; with nothing saved, position 0 selects the male item.
        Integer preSex = MMKVUtils.getInt(KEY_SEX, defaultSex);
        binding.spinnerSex.setSelection(preSex);

        Integer preAge = MMKVUtils.getInt(KEY_AGE, defaultAge);
        binding.spinnerAge.setSelection(preAge);

        String preTall = MMKVUtils.getString(KEY_TALL, defaultTall);
        if (preTall != null && !"".equals(preTall.trim())) {
            // Reformats the stored text to one decimal with a "." on every device, e.g. "170"
            // becomes "170.0", so saving it unchanged parses again. This relies on saveSettings
            // having stored only text that parses as a float.
            binding.edittextTall.setText(String.format(Locale.ROOT, "%.1f", Float.valueOf(preTall)));
        } else {
            // Null or blank stored text is shown as it is, which leaves the field empty.
            binding.edittextTall.setText(preTall);
        }

        String preTargetWeight = MMKVUtils.getString(KEY_TARGET_WEIGHT, defaultTargetWeight);
        if (preTargetWeight!= null && !"".equals(preTargetWeight.trim())) {
            // Reformats the same way as height, e.g. "65" becomes "65.0"; further decimals are
            // rounded to one place.
            binding.edittextTargetWeight.setText(String.format(Locale.ROOT, "%.1f", Float.valueOf(preTargetWeight)));
        } else {
            binding.edittextTargetWeight.setText(preTargetWeight);
        }

        // Nothing is stored until this button is tapped; changing a widget alone saves nothing.
        binding.btnSaveCurrent.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSettings();
                    }
                }
        );
    }
}
