/*
 * Shows one stored weight record together with health indicators derived from it. initViews loads
 * the row for the injected weightId through queryWeight. It then computes target distance, BMI and
 * body fat from that weight plus the height, sex, age and target values read from MMKV. Next it
 * builds the list items, then colours the BMI and body fat items by level. The computed strings
 * and level codes are fields shared by calculateIndicators, initItems and bindIndicatorViews, so
 * calculation must come first. onResume repeats calculation and binding, without re-querying the
 * row, when a persisted refresh flag is set, and then clears that flag.
 */
package com.meldedex.battextgen.fragment.weight;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.ad.UIUtils;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentWeightDetailBinding;
import com.meldedex.battextgen.model.weight.Weight;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 体重详情
 */
@Page(name = "体重详情")
public class WeightDetailFragment extends BaseFragment<FragmentWeightDetailBinding> {

    /**
     * MMKV key of the persisted boolean that onResume reads to decide whether to recompute and
     * rebind the indicators.
     */
    public static String needRefreshKey = "weightdetail_is_need_refresh";

    /**
     * Default passed when reading the flag; while it is false, an absent key means no refresh
     * happens.
     */
    public static boolean needRefresh = false;

    /**
     * 上个页面传过来的体重id
     */
    @AutoWired
    int weightId;


    /**
     * Help text shown in a dialog when the body fat row is tapped; bmiDescription plays the same
     * role for the BMI row.
     */
    private String bodyFatDescription;
    private String bmiDescription;
    /**
     * Loaded once in initViews; refreshData reuses this object, so a refresh reflects changed MMKV
     * settings but not changes to the database row.
     */
    private Weight weight;

    //---- 体重详情 --------
    XUICommonListItemView clockItem;
    XUICommonListItemView statusItem;
    /**
     * targetItem shows the weight value as its main text and targetText as its detail, while
     * bmiItem and bodyFatItem are restyled by bindIndicatorViews whenever the indicators change.
     */
    XUICommonListItemView targetItem;
    XUICommonListItemView bmiItem;
    XUICommonListItemView bodyFatItem;
    XUICommonListItemView noteItem;

    //--- 指标 -----
    private String bmiText;
    private String bmiLevelText;
    /**
     * Level code read by bindIndicatorViews: 0 missing data, 1 low, 2 normal, 3 high, 4 obese,
     * each mapped to its own colour.
     */
    private int bmiLevel;

    private String bodyFatText;
    private String bodyFatLevelText;
    /**
     * Same 0 to 4 scale as bmiLevel, with thresholds that depend on the stored sex.
     */
    private int bodyFatLevel;

    /**
     * Detail text of the weight row: distance to target, reached, or not set.
     */
    private String targetText;

    @Override
    @NonNull
    protected FragmentWeightDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightDetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Tapping the back arrow pops this page; the text action added below opens
        // WeightTargetSetFragment.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onActionClick(view));
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));
        titleBar.addAction(new TitleBar.TextAction("个人设置") {
            @Override
            public void performAction(View view) {
                openPage(WeightTargetSetFragment.class);
            }
        });
        return titleBar;
    }

    private void onActionClick(View view) {
        popToBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static needRefresh is only the fallback when the key has never been written.
        if (MMKVUtils.getBoolean(needRefreshKey, needRefresh)) {
            refreshData();
            //更新完成后，重置为false
            MMKVUtils.put(needRefreshKey, false);
        }
    }

    @Override
    protected void initArgs() {
        // Fills weightId from the navigation arguments through the generated injector, which is
        // needed before initViews queries the record.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        // Must run first, because every later step reads fields of weight.
        weight = queryWeight(weightId);

        bmiDescription = "BMI是身体质量指数，简称体质指数，是常用于衡量人体胖瘦程度以及是否健康的一个标准。\n\n" +
                "BMI=体重(公斤)÷(身高×身高)(米)\n\n" +
                "BMI按照我国标准：\n" +
                "BMI＜18.5：过低\n" +
                "18.5≦BMI＜24：正常\n" +
                "24≦BMI＜28：过高\n" +
                "BMI≧28：肥胖";

        bodyFatDescription = "体脂率是指脂肪与体重之百分比。\n\n体脂率(%)=1.2×BMI+0.23×年龄－5.4－10.8×性别(男性取值为1，女性取值为0)\n\n" +
                "男性正常体脂率：\n" +
                "体脂率<10%：过低\n" +
                "10%≦体脂率≦20%：正常\n" +
                "20%<体脂率≦25%：过高\n" +
                "体脂率>25%：肥胖\n\n" +
                "女性正常体脂率：\n" +
                "体脂率<17%：过低\n" +
                "17%≦体脂率≦30%：正常\n" +
                "30%<体脂率≦33%：过高\n" +
                "体脂率>33%：肥胖\n";

        // Order matters: initItems reads the text fields filled here, and bindIndicatorViews needs
        // the item views that initItems creates.
        calculateIndicators();

        initItems();

        bindIndicatorViews();
    }

    /**
     * 计算指标
     */
    public void calculateIndicators() {
        // 目标体重 =========
        targetText = "";
        // mmkv中存储的的目标体重
        String targetWeightInMMKV = MMKVUtils.getString(WeightTargetSetFragment.KEY_TARGET_WEIGHT, WeightTargetSetFragment.defaultTargetWeight);
        // A null or blank stored target skips the comparison and reports that no target is set.
        if (targetWeightInMMKV != null && !"".equals(targetWeightInMMKV.trim())) {
            Float targetWeightFloat = parseRounded(targetWeightInMMKV);
            // 距目标
            Float deltaTarget = parseRounded(weight.getWeight()) - targetWeightFloat;
            if (deltaTarget > 0) {
                targetText += "距目标";
                targetText += String.format("%.1f", deltaTarget);
                targetText += "公斤";
            } else {
                targetText += "目标已达成";
            }
        } else {
            targetText += "目标未设置";
        }

        // bmi ==========
        boolean legalBMI = false;
        bmiText = "BMI : ";
        String tallInMMKV = MMKVUtils.getString(WeightTargetSetFragment.KEY_TALL, WeightTargetSetFragment.defaultTall);
        Float bmi = 0.0f;
        // Height is treated as centimetres and divided by 100 to get metres; a null or blank
        // height leaves bmi at 0 and marks the data as missing.
        if (tallInMMKV != null && !"".equals(tallInMMKV.trim())) {
            legalBMI = true;
            Float weightValueFloat = parseRounded(weight.getWeight());
            Float tallFloat = parseRounded(tallInMMKV);
            // Example: weight "70" and height "175" give 70 / (1.75 × 1.75) ≈ 22.857, displayed as
            // "BMI : 22.9".
            bmi = weightValueFloat / ((tallFloat / 100) * (tallFloat / 100));
            bmiText += String.format("%.1f", bmi);
        } else {
            legalBMI = false;
            bmiText += "---";
        }
        if (!legalBMI) {
            bmiLevelText = "缺少计算数据" ;
            bmiLevel = 0;
        } else {
            // Classification uses the unrounded bmi, so 23.97 is displayed as 24.0 but still
            // counts as normal.
            if (bmi < 18.5) {
                bmiLevelText = " 过低 ";
                bmiLevel = 1;
            } else if (bmi >= 18.5 && bmi < 24) {
                bmiLevelText = " 正常 ";
                bmiLevel = 2;
            } else if (bmi >= 24 && bmi < 28) {
                bmiLevelText = " 过高 ";
                bmiLevel = 3;
            } else if (bmi >= 28) {
                bmiLevelText = " 肥胖 ";
                bmiLevel = 4;
            }
        }


        //体脂率 ========
        boolean legalBodyFat = false;
        bodyFatText = "体脂率 : ";
        Integer sex = MMKVUtils.getInt(WeightTargetSetFragment.KEY_SEX, WeightTargetSetFragment.defaultSex);
        Integer age = MMKVUtils.getInt(WeightTargetSetFragment.KEY_AGE, WeightTargetSetFragment.defaultAge);
        Float bodyFat = 0.0f;
        // Body fat is derived from bmi, so it is only computed when BMI was.
        if (legalBMI) {
            legalBodyFat = true;
            // Any sex value other than INDEX_MALE counts as 0 in the formula. Example: a male aged
            // 30 with bmi 22.857 gives 27.43 + 6.9 - 5.4 - 10.8 ≈ 18.13, shown as 18.1%.
            bodyFat = 1.2f * bmi + 0.23f * age - 5.4f - 10.8f * (sex == WeightTargetSetFragment.INDEX_MALE ? 1 : 0);
            bodyFatText += roundOneDecimal(bodyFat) + "%";
        } else {
            legalBodyFat = false;
            bodyFatText += "---";
        }

        // Reset before classifying, so values from an earlier run do not survive a refresh.
        bodyFatLevelText = "";
        bodyFatLevel = 0;
        if (!legalBodyFat) {
            bodyFatLevelText = "缺少计算数据" ;
            bodyFatLevel = 0;
        } else {
            // Male and female use different bands; the boundary values 10 and 20 for male, or 17
            // and 30 for female, count as normal.
            if (sex == WeightTargetSetFragment.INDEX_MALE) {
                // 男性
                if (bodyFat < 10) {
                    bodyFatLevelText = " 过低 ";
                    bodyFatLevel = 1;
                } else if (bodyFat >= 10 && bodyFat <= 20) {
                    bodyFatLevelText = " 正常 ";
                    bodyFatLevel = 2;
                } else if (bodyFat > 20 && bodyFat <= 25) {
                    bodyFatLevelText = " 过高 ";
                    bodyFatLevel = 3;
                } else if (bodyFat >= 25) {
                    bodyFatLevelText = " 肥胖 ";
                    bodyFatLevel = 4;
                }
            } else {
                // 女性
                if (bodyFat < 17) {
                    bodyFatLevelText = " 过低 ";
                    bodyFatLevel = 1;
                } else if (bodyFat >= 17 && bodyFat <= 30) {
                    bodyFatLevelText = " 正常 ";
                    bodyFatLevel = 2;
                } else if (bodyFat > 30 && bodyFat <= 33) {
                    bodyFatLevelText = " 过高 ";
                    bodyFatLevel = 3;
                } else if (bodyFat >= 33) {
                    bodyFatLevelText = " 肥胖 ";
                    bodyFatLevel = 4;
                }
            }
        }
    }

    /**
     * Pushes the computed fields into the existing item views. Both initViews and refreshData call
     * it, so it must run after initItems.
     */
    public void bindIndicatorViews() {
        // 目标体重 =====
        targetItem.setDetailText(targetText);

        //体质指数 BMI ====
        bmiItem.setText(bmiText);
        bmiItem.setDetailText(bmiLevelText);
        // Each branch sets both background and text colour, so a level change on refresh fully
        // replaces the earlier styling, including the plain style for missing data.
        if (1 == bmiLevel) {
            //过低 蓝色
            bmiItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_btn_blue_select_color));
            bmiItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (2 == bmiLevel) {
            // 正常
            bmiItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_btn_green_select_color));
            bmiItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (3 == bmiLevel) {
            // 过高
            bmiItem.getDetailTextView().setBackgroundColor(Color.parseColor("#FE6D4B"));
            bmiItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (4 == bmiLevel) {
            // 肥胖
            bmiItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_red));
            bmiItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // 缺数据
            bmiItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            bmiItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.xui_btn_gray_normal_color));
        }

        //体脂率 ====
        bodyFatItem.setText(bodyFatText);
        bodyFatItem.setDetailText(bodyFatLevelText);
        // Same level-to-colour mapping as the BMI row.
        if (1 == bodyFatLevel) {
            //过低 蓝色
            bodyFatItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_btn_blue_select_color));
            bodyFatItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (2 == bodyFatLevel) {
            // 正常
            bodyFatItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_btn_green_select_color));
            bodyFatItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (3 == bodyFatLevel) {
            // 过高
            bodyFatItem.getDetailTextView().setBackgroundColor(Color.parseColor("#FE6D4B"));
            bodyFatItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (4 == bodyFatLevel) {
            // 肥胖
            bodyFatItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xui_config_color_red));
            bodyFatItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // 缺数据
            bodyFatItem.getDetailTextView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            bodyFatItem.getDetailTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.xui_btn_gray_normal_color));
        }
    }

    /**
     * 初始化详情列表
     */
    private void initItems() {
        // Every row is created from this list view and later added to it as one section.
        XUIGroupListView groupListView = binding.groupListView;
        //时间
        clockItem = groupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_clock), formatTime(weight.getWriteTime()), null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);

        //status状态
        statusItem = groupListView.createItemView(weight.getTypeName());
        statusItem.setOrientation(XUICommonListItemView.VERTICAL);
        statusItem.setDetailText("体重状态");
        statusItem.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_person));

        //weight
        targetItem = groupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_weight2),
                String.format("%.1f", Double.valueOf(weight.getWeight())),
                targetText, XUICommonListItemView.VERTICAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        // The weight value gets a large font, and a separate TextView appended to the row shows
        // the kilogram unit, aligned right.
        targetItem.getTextView().setTextSize(45);
        TextView tips = new TextView(getContext());
        tips.setText("（公斤）");
        tips.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetItem.addView(tips, linearLayout);

        //体质指数 BMI
        bmiItem = groupListView.createItemView(bmiText);
        bmiItem.setOrientation(XUICommonListItemView.VERTICAL);
        bmiItem.setDetailText(bmiLevelText);
        bmiItem.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_weight));
        bmiItem.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //体脂率
        bodyFatItem = groupListView.createItemView(bodyFatText);
        bodyFatItem.setOrientation(XUICommonListItemView.VERTICAL);
        bodyFatItem.setDetailText(bodyFatLevelText);
        bodyFatItem.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_water));
        bodyFatItem.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //备注
        String note = weight.getBeiZhu();
        // A null or blank note is displayed as 无.
        if (note != null && !"".equals(note.trim())) {
        } else {
            note = "无";
        }
        noteItem = groupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_note), note, "备注", XUICommonListItemView.VERTICAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
        // The note row is 200 dp scaled by getScreenScale and then converted to pixels; for
        // example a scale of 1 at density 3 gives 600 px.
        noteItem.getLayoutParams().height = dpToPx(getContext(), 200.0f * getScreenScale());

        // Rows other than BMI and body fat get this listener, which performs no action.
        View.OnClickListener onClickListenerNonoe = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无点击动作
                if (v instanceof XUICommonListItemView) {
                }
            }
        };

        // Tapping the BMI row opens a dialog with the BMI description; the body fat listener below
        // does the same with its own text.
        View.OnClickListener onClickListenerBMI = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof XUICommonListItemView) {
                    showTipDialog(bmiDescription);
                }
            }
        };

        View.OnClickListener onClickListenerBF = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof XUICommonListItemView) {
                    showTipDialog(bodyFatDescription);
                }
            }
        };

        // 左侧图标大小
        int left = DensityUtils.dp2px(getContext(), 24);
        // Left icons are fixed at 24 dp wide, and the section draws no title spacing.
        XUIGroupListView.Section section = XUIGroupListView.newSection(getContext());
        section.setUseTitleViewForSectionSpace(false);
        section.setLeftIconSize(left, ViewGroup.LayoutParams.WRAP_CONTENT);

        section.addItemView(clockItem, onClickListenerNonoe);
        section.addItemView(statusItem, onClickListenerNonoe);
        section.addItemView(targetItem, onClickListenerNonoe);
        section.addItemView(bmiItem, onClickListenerBMI);
        section.addItemView(bodyFatItem, onClickListenerBF);
        section.addItemView(noteItem, onClickListenerNonoe);
        // Rows appear in the order they were added to the section.
        section.addTo(groupListView);
    }

    private void showTipDialog(String content) {
        // Builds and shows a dialog with a title, the given content and a single close button.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about).title("提示").content(content).positiveText("关闭").show();
    }

    /**
     * dip转换为px
     */
    public static int dpToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 屏幕宽度相对于设计稿宽度的比例
     */
    public float getScreenScale() {
        // Divides the screen width in dp by a fixed reference width; a result of zero or less
        // falls back to 1 so the note row keeps its base size.
        float width = UIUtils.getScreenWidthDp(getContext()) / 393.22726f;
        if (width <= 0) {
            width = 1;
        }
        return width;
    }


    public String formatTime(Long timeInMillis) {
        Date date = new Date(timeInMillis);
        // Formats in the device's default time zone, for example as year-month-day followed by
        // hours and minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    public Float roundOneDecimal(Float someFloat) {
        // Example: 18.128 becomes 181.28, rounds to 181, then divides to 18.1.
        someFloat = Math.round(someFloat * 10) / 10.0f;
        return someFloat;
    }

    public Float parseRounded(String valueStrInDataBase) {
        // Parses a stored numeric string and rounds it to one decimal, so "70.26" becomes 70.3; a
        // non-numeric string makes Float.valueOf throw NumberFormatException.
        return Math.round(Float.valueOf(valueStrInDataBase) * 10) / 10.0f;
    }

    public Weight queryWeight(int id) {
        Weight result = null;
        // Opens user_record.db at version 1 on each call, rather than reusing a connection.
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this.getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();

        // Only the first matching row is read; when no row matches, the method returns null.
        Cursor cursor = db.rawQuery("select * from t_weight where id= " + id, null);
        if (cursor.moveToFirst()) {
            // 取出数据
            int tid = cursor.getInt(cursor.getColumnIndex("id"));
            int typeIndex = cursor.getInt(cursor.getColumnIndex("type_index"));
            String typeName = cursor.getString(cursor.getColumnIndex("type_name"));
            String weightStr = cursor.getString(cursor.getColumnIndex("weight"));
            Long writeTime = cursor.getLong(cursor.getColumnIndex("write_time"));
            String beizhu = cursor.getString(cursor.getColumnIndex("bei_zhu"));
            result = new Weight(tid, typeIndex, typeName, weightStr, writeTime, beizhu);
        }
        // The cursor and then the database are closed before returning.
        cursor.close();
        db.close();
        return result;
    }

    public void refreshData() {
        // Recomputes from the already loaded weight and the current MMKV values, then rebinds the
        // existing item views without creating new ones.
        calculateIndicators();
        bindIndicatorViews();
    }
}
