/*
 * Shows the user's weight records from the local SQLite table t_weight as a paged list, newest
 * first, filtered by one time-range tag and any number of body-state tags. Changing either filter,
 * or resuming with the MMKV refresh flag set, runs reloadData: it recounts the matching rows,
 * restarts at page 1 and refills the shared weights list. Scrolling to the bottom appends the next
 * page. After each change to weights, the per-row change values are recomputed and refreshSummary
 * redraws the header: latest weight, last change, distance to target, BMI, and a body-fat estimate
 * from height, age and sex stored in MMKV. Both SQL builders read singleSelectIndex and
 * selectedTypes, so initSingleSelect and initMultiSelect must run before the first count and
 * query.
 */
package com.meldedex.battextgen.fragment.weight;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.ad.UIUtils;
import com.meldedex.battextgen.adapter.base.tag.FlowTagAdapter;
import com.meldedex.battextgen.adapter.weight.WeightListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentWeightListBinding;
import com.meldedex.battextgen.model.MyPage;
import com.meldedex.battextgen.model.weight.Weight;
import com.meldedex.battextgen.model.weight.WeightListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 体重数据-主页面
 **/
@Page(name = "体重数据")
public class WeightListFragment extends BaseFragment<FragmentWeightListBinding> implements AbsListView.OnScrollListener {

    /**
     * MMKV key for a flag that, when true, makes the next onResume reload from the database; the
     * flag is cleared right after that reload.
     */
    public static String refreshKey = "weightlist_is_need_refresh";
    /**
     * Default passed to MMKVUtils.getBoolean when nothing is stored under refreshKey, so by
     * default onResume only repaints the adapter.
     */
    public static boolean needRefresh = false;

    /**
     * 分页相关
     */
    private MyPage currentPage;
    /**
     * Index of the last visible row, written by onScroll and compared in onScrollStateChanged to
     * detect that the bottom of the list was reached.
     */
    private int lastVisibleIndex = 0;
    /**
     * Rows fetched per query; used both as the SQL LIMIT and as the step multiplied into the
     * OFFSET.
     */
    private long pageSize = 30;
    private long pageLimit = 20;
    private Boolean debugEnabled = false;

    /**
     * List handed to the adapter; reloadData and paging mutate this same object instead of
     * assigning a new list.
     */
    List<Weight> weights = new ArrayList<>();
    WeightListAdapter adapter;
    ListView listView;
    FlowTagLayout singleSelectLayout, multiSelectLayout;
    /**
     * Position of the chosen time-range tag: 0, 1 and 2 add a write_time cutoff, and any other
     * value (3, all) adds none.
     */
    int singleSelectIndex;
    /**
     * Tag positions picked in the multi-select layout, used directly as type_index values in SQL,
     * so tag order must match the stored indices; null or empty means no rows are loaded.
     */
    List<Integer> selectedTypes;

    @NonNull
    @Override
    protected FragmentWeightListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentWeightListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    public int resumeCount = 0;
    /**
     * Adds 0.5 before truncating, to round to the nearest pixel: 44 dp at density 3 gives 132.5,
     * stored as 132.
     */
    public static int dpToPx(Context context,float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断并加载数据
        if(MMKVUtils.getBoolean(refreshKey, needRefresh)){
            // The flag is true: rebuild from the database, then store false so later resumes only
            // notify the adapter.
            reloadData();
            MMKVUtils.put(refreshKey, false);
        }else {
            //提示适配器数据已变化
            adapter.notifyDataSetChanged();
        }
        //部分控件的宽度调整一次就可以了
        resumeCount++;
        // Header widths are base dp values times getScreenScale, e.g. a scale of 1.1 turns 40 dp
        // into 44 dp; doing this only on the first resume keeps widths from being set again on
        // every return.
        if (1 == resumeCount) {
            float screenScale = getScreenScale();
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_header_col_1);
            linearLayout.getLayoutParams().width = dpToPx(getContext(),screenScale*40f);
            TextView textView3 = (TextView) findViewById(R.id.textView_header_col_3);
            textView3.getLayoutParams().width = dpToPx(getContext(),screenScale*70f);
            TextView textView4 = (TextView) findViewById(R.id.textView_header_col_4);
            textView4.getLayoutParams().width = dpToPx(getContext(),screenScale*60f);
            TextView textView5 = (TextView) findViewById(R.id.textView_header_col_5);
            textView5.getLayoutParams().width = dpToPx(getContext(),screenScale*60f);
        }
    }

    /**
     * Starts with all seven tags selected and fills selectedTypes with 0 to 6 to match, so the
     * first query in initViews includes every type.
     */
    private void initMultiSelect(){
        multiSelectLayout = (FlowTagLayout) findViewById(R.id.flowlayout_multi_select);
        BaseTagAdapter<String, TextView> multiSelectAdapter = new FlowTagAdapter(getContext());
        multiSelectLayout.setAdapter(multiSelectAdapter);
        // 多选模式
        multiSelectLayout.setTagCheckedMode(2);
        multiSelectLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // The layout's list replaces selectedTypes; an empty selection makes the reload
                // toast and show an empty list.
                selectedTypes = selectedList;
                reloadData();
            }
        });
        multiSelectAdapter.addTag(WeightChartFragment.typeNone);
        multiSelectAdapter.addTag(WeightChartFragment.typeBeforeMeal);
        multiSelectAdapter.addTag(WeightChartFragment.typeAfterMeal);
        multiSelectAdapter.addTag(WeightChartFragment.typeBeforeExercise);
        multiSelectAdapter.addTag(WeightChartFragment.typeAfterExercise);

        multiSelectAdapter.addTag(WeightChartFragment.typeBeforeSleep);
        multiSelectAdapter.addTag(WeightChartFragment.typeAfterWake);

        // These positions and the values added to selectedTypes below must agree, because the
        // layout's own selection is read back only when a tag is tapped.
        multiSelectAdapter.setSelectedPositions(0,1,2,3,4,5,6);

        selectedTypes = new ArrayList<>();
        selectedTypes.add(0);
        selectedTypes.add(1);
        selectedTypes.add(2);
        selectedTypes.add(3);
        selectedTypes.add(4);
        selectedTypes.add(5);
        selectedTypes.add(6);
    }

    /**
     * Selects the first range and sets singleSelectIndex to 0 to match, so the first query uses
     * the 31-day cutoff.
     */
    private void initSingleSelect(){
        singleSelectLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select);
        BaseTagAdapter<String,TextView> singleSelectAdapter = new FlowTagAdapter(getContext());
        singleSelectLayout.setAdapter(singleSelectAdapter);
        // 单选模式
        singleSelectLayout.setTagCheckedMode(1);
        singleSelectLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                singleSelectIndex = position;
                reloadData();
            }
        });
        singleSelectAdapter.addTag(WeightChartFragment.range30Days);
        singleSelectAdapter.addTag(WeightChartFragment.range90Days);
        singleSelectAdapter.addTag(WeightChartFragment.range180Days);
        singleSelectAdapter.addTag(WeightChartFragment.rangeAll);
        singleSelectAdapter.setSelectedPositions(0);
        singleSelectIndex = 0;
    }

    /**
     * Modal with an info icon and a close button, used for the BMI and body-fat explanations.
     */
    private void showMessageDialog(String message){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about);
        builder.title("提示");
        builder.content(message);
        builder.positiveText("关闭");
        builder.show();
    }

    /**
     * Loads the first page here instead of through reloadData, because the adapter and list view
     * it notifies are only created afterwards.
     */
    @Override
    protected void initViews() {

        initSingleSelect();

        initMultiSelect();

        //从db查询体重列表数据
        long itemTotal = countWeightsFromDb();
        // Page 1 with pageSize rows and the filtered total; onScrollStateChanged later compares
        // its current page with its total pages.
        currentPage = new MyPage(1L,pageSize,itemTotal,pageLimit);
        weights = queryWeightsFromDb(currentPage);
        computeWeightChanges(weights);

        adapter = new WeightListAdapter(getContext(),R.layout.layout_weight_list_item,weights);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        WeightListCallback callback = new WeightListCallback() {
            @Override
            public void onShowDetail(int weightId) {
                openNewPage(WeightDetailFragment.class, "weightId", weightId);
            }
            @Override
            public void onItemDeleted(int weightId) {
                // Runs after the adapter reports a deletion: the header and the change values are
                // recomputed from weights so the neighbours of the removed row show new
                // differences.
                refreshSummary();
                //重新计算体重变化值，即增重了xxx斤
                WeightListFragment.this.computeWeightChanges(weights);
            }
        };
        adapter.setCallback(callback);

        //提示刷新
        refreshSummary();
        //点击事件
        binding.textviewTopBmiTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("BMI是身体质量指数，简称体质指数，是常用于衡量人体胖瘦程度以及是否健康的一个标准。\n\n" +
                        "BMI=体重(公斤)÷(身高×身高)(米)\n\n" +
                        "BMI按照我国标准：\n" +
                        "BMI＜18.5：过低\n" +
                        "18.5≦BMI＜24：正常\n" +
                        "24≦BMI＜28：过高\n" +
                        "BMI≧28：肥胖");
            }
        });
        binding.textviewTopBmiValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("BMI是身体质量指数，简称体质指数，是常用于衡量人体胖瘦程度以及是否健康的一个标准。\n\n" +
                        "BMI=体重(公斤)÷(身高×身高)(米)\n\n" +
                        "BMI按照我国标准：\n" +
                        "BMI＜18.5：过低\n" +
                        "18.5≦BMI＜24：正常\n" +
                        "24≦BMI＜28：过高\n" +
                        "BMI≧28：肥胖");
            }
        });
        binding.textviewTopTizhilvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("体脂率是指脂肪与体重之百分比。\n\n" +
                        "体脂率(%)=1.2×BMI+0.23×年龄－5.4－10.8×性别(男性取值为1，女性取值为0)\n\n" +
                        "男性正常体脂率：\n" +
                        "体脂率<10%：过低\n" +
                        "10%≦体脂率≦20%：正常\n" +
                        "20%<体脂率≦25%：过高\n" +
                        "体脂率>25%：肥胖\n\n"+
                        "女性正常体脂率：\n" +
                        "体脂率<17%：过低\n" +
                        "17%≦体脂率≦30%：正常\n" +
                        "30%<体脂率≦33%：过高\n" +
                        "体脂率>33%：肥胖\n");
            }
        });
        binding.textviewTopTizhilvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog("体脂率是指脂肪与体重之百分比。\n\n" +
                        "体脂率(%)=1.2×BMI+0.23×年龄－5.4－10.8×性别(男性取值为1，女性取值为0)\n\n" +
                        "男性正常体脂率：\n" +
                        "体脂率<10%：过低\n" +
                        "10%≦体脂率≦20%：正常\n" +
                        "20%<体脂率≦25%：过高\n" +
                        "体脂率>25%：肥胖\n\n"+
                        "女性正常体脂率：\n" +
                        "体脂率<17%：过低\n" +
                        "17%≦体脂率≦30%：正常\n" +
                        "30%<体脂率≦33%：过高\n" +
                        "体脂率>33%：肥胖\n");
            }
        });
        // Tapping the change/target line or the settings image opens the target-setting page,
        // whose stored values refreshSummary reads.
        binding.textviewTopChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewPage(WeightTargetSetFragment.class);
            }
        });
        binding.imageTopSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewPage(WeightTargetSetFragment.class);
            }
        });
    }

    /**
     * weights is newest first, so each row's change is its weight minus the next older row's, both
     * rounded to one decimal first: "70.26" over "70.0" gives 70.3 − 70.0 ≈ 0.3. Null or empty
     * lists are left untouched.
     */
    public void computeWeightChanges(List<Weight> weightList){
        if (null == weightList || weightList.size() <= 0) {
            return;
        }
        int len = weightList.size();
        if (len == 1) {
            //仅有1条体重记录时，体重变化即增重xxxx公斤默认为0处理
            weightList.get(0).setWeightChange(0f);
            return;
        }
        for (int i = 0; i < weightList.size(); i++) {
            if (i + 1 < weightList.size()) {
                //除了最后一条体重记录，均与列表中的下一条（更早的）体重记录之间计算体重变化值，即增重了xxxx公斤
                Weight curRow = weightList.get(i);
                Weight nextRow = weightList.get(i+1);
                Float curW = parseOneDecimal(curRow.getWeight());
                Float nexW = parseOneDecimal(nextRow.getWeight());
                Float weightChange = curW - nexW;
                curRow.setWeightChange(weightChange);
                //最后一条体重记录的“体重变化”都显示为0
                if (i + 1 ==  weightList.size() -1) {
                    // The final row has no older neighbour and is never curRow with a successor,
                    // so it is zeroed here; once a later page is appended and this runs again, it
                    // gets a real value.
                    nextRow.setWeightChange(0f);
                }
            }
        }
    }

    /**
     * Ratio of the screen width in dp to a fixed base width; a non-positive result falls back to 1
     * so scaled header widths never collapse to zero.
     */
    public float getScreenScale() {
        float screenWidth = UIUtils.getScreenWidthDp(getContext());
        float baseWidth = 393.22726f;
        float screenScale = screenWidth / baseWidth;
        if (0 >= screenScale) {
            screenScale = 1;
        }
        return screenScale;
    }

    /**
     * Returns 23:59:59.999 today in the default time zone as epoch millis; the filters subtract
     * whole days from it, so every range ends at the close of the current day.
     */
    public Long getTodayEndMillis() {
        // 获取当前日期的时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // 将时、分、秒和毫秒设置为当天的最后时刻
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // 获取当天最后时刻的时间戳
        long todayEndMillis = calendar.getTimeInMillis();
        return todayEndMillis;
    }

    /**
     * Math.round rounds halves up: 18.13 → 181 → 18.1, and −0.25 → −2 → −0.2.
     */
    public Float roundOneDecimal(Float floatNumber) {
        float roundedNumber = Math.round(floatNumber * 10) / 10f;
        return roundedNumber;
    }

    /**
     * Rounds like roundOneDecimal after parsing; a non-numeric string makes Float.valueOf throw
     * NumberFormatException.
     */
    public Float parseOneDecimal(String floatString) {
        Float floatNumber = Float.valueOf(floatString);
        float roundedNumber = Math.round(floatNumber * 10) / 10f;
        return roundedNumber;
    }

    /**
     * Uses the same filters as queryWeightsFromDb. With no type selected it returns 0 without
     * opening the database; the total feeds MyPage.
     */
    public int countWeightsFromDb() {
        int ret = 0;
        // 类型过滤条件
        if (null == selectedTypes || selectedTypes.size() == 0) {
            return ret;
        }
        // 连接数据，获取所有记录的条数
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //日期过滤条件
        String sql = "select count(*) from t_weight where 1=1 ";
        if (singleSelectIndex == 0) {//近31天
            // Cutoff is the end of today minus 31 × 86,400,000 ms = 2,678,400,000 ms; the next two
            // branches subtract 91 and 181 days the same way.
            Long x = getTodayEndMillis() - Long.valueOf(2678400000L);
            sql += " and write_time >= " + x;
        } else if (singleSelectIndex == 1) {//近91天
            Long x = getTodayEndMillis() - Long.valueOf(7862400000L);
            sql += " and write_time >= " + x;
        } else if (singleSelectIndex == 2) {//近181天
            Long x = getTodayEndMillis() - Long.valueOf(15638400000L);
            sql += " and write_time >= " + x;
        }
        String sql2 = sql;
        // Builds an OR list in parentheses: selectedTypes [0, 2] appends " and ( type_index = 0 or
        // type_index = 2 )". The parentheses keep the OR from bypassing the date condition.
        sql2 += " and (";
        for (int i = 0; i < selectedTypes.size(); i++) {
            int type = selectedTypes.get(i);
            if (i == 0) {
                sql2 += " type_index = ";
                sql2 += type;
            } else {
                sql2 += " or type_index = ";
                sql2 += type;
            }
        }
        sql2 += " )";

        sql2 += " order by write_time desc,id desc";
        // The count is column 0 of the single result row; if no row comes back, ret stays 0. The
        // database is opened per call and closed before returning.
        Cursor cursor = db.rawQuery(sql2, null);
        if (cursor.moveToFirst()) {
            ret = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        if (debugEnabled) {
            Log.e("WeightListFragment", "getWeightListCountFromDb():" + ret);
        }
        return ret;
    }

    /**
     * Runs the filtered query for one page and maps each row to a Weight. With no type selected it
     * toasts and returns an empty list without opening the database.
     */
    public List<Weight> queryWeightsFromDb(MyPage nextPage) {
        List<Weight> weightList = new ArrayList<>();
        // 类型过滤条件
        if (null == selectedTypes || selectedTypes.size() == 0) {
            XToastUtils.toast("请至少选择一种体重状态！");
            return weightList;
        }
        // 连接数据库
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //日期过滤条件
        String sql = "select * from t_weight where 1=1 ";
        if (singleSelectIndex == 0) {//近31天
            Long x = getTodayEndMillis() - Long.valueOf(2678400000L);
            sql += " and write_time >= " + x;
        } else if (singleSelectIndex == 1) {//近91天
            Long x = getTodayEndMillis() - Long.valueOf(7862400000L);
            sql += " and write_time >= " + x;
        } else if (singleSelectIndex == 2) {//近181天
            Long x = getTodayEndMillis() - Long.valueOf(15638400000L);
            sql += " and write_time >= " + x;
        }
        String sql2 = sql;
        sql2 += " and (";
        for (int i = 0; i < selectedTypes.size(); i++) {
            int type = selectedTypes.get(i);
            if (i == 0) {
                sql2 += " type_index = ";
                sql2 += type;
            } else {
                sql2 += " or type_index = ";
                sql2 += type;
            }
        }
        sql2 += " )";

        // id as a tie-break gives rows with the same write_time a fixed order across the separate
        // page queries.
        sql2 += " order by write_time desc,id desc";

        //分页
        sql2 += " LIMIT ";
        // Page n gives LIMIT 30 OFFSET ((n − 1) * 30); page 2, for example, skips the first 30
        // rows.
        sql2 += nextPage.getPageSize();
        sql2 += " OFFSET (";
        sql2 += nextPage.getCurrentPage()-1;
        sql2 += " * ";
        sql2 += nextPage.getPageSize();
        sql2 += ")";

        if (debugEnabled) {
            Log.e("WeightListFragment", "sql:" + sql2);
        }
        Cursor cursor = db.rawQuery(sql2, null);
        while (cursor.moveToNext()) {
            int Id = cursor.getInt(cursor.getColumnIndex("id"));
            int typeIndex = cursor.getInt(cursor.getColumnIndex("type_index"));
            String typeName = cursor.getString(cursor.getColumnIndex("type_name"));
            String weightStr = cursor.getString(cursor.getColumnIndex("weight"));
            Long writeTime = cursor.getLong(cursor.getColumnIndex("write_time"));
            String beiZhu = cursor.getString(cursor.getColumnIndex("bei_zhu"));
            Weight weight = new Weight(Id,typeIndex,typeName,weightStr,writeTime,beiZhu);
            weightList.add(weight);
        }
        cursor.close();
        db.close();
        return weightList;
    }

    /**
     * Recounts first so the paging total matches the current filters, then refills weights in
     * place from page 1, recomputes changes, scrolls to the top and redraws the summary.
     */
    public void reloadData() {
        // 加载分页页码初始化
        long nextPageValue = 1L;
        // 加载分页组件
        weights.clear();
        long itemTotal = countWeightsFromDb();
        currentPage = new MyPage(nextPageValue,pageSize,itemTotal,pageLimit);

        // 加载所有记录
        List<Weight> subData = queryWeightsFromDb(currentPage);
        weights.addAll(subData);
        //重新计算体重变化值，即增重了xxxx公斤
        computeWeightChanges(weights);

        // 提示适配器数据已变化
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
        refreshSummary();
    }

    /**
     * Every figure comes from weights.get(0), the newest record. The body-fat line is filled only
     * when a BMI was computed in the same pass.
     */
    public void refreshSummary() {
        //刷新最新体重值
        if (weights.size() > 0) {
            String newestW = String.format("%.1f",Float.valueOf(weights.get(0).getWeight()));
            binding.textviewTopWeight.setText(newestW);
            binding.textviewTopUnit.setText("(公斤)");
        } else {
            binding.textviewTopWeight.setText("无数据");
            binding.textviewTopUnit.setText("");
        }
        //刷新最近变化值
        String changeDesc = "";
        // With fewer than two records the change text stays empty and the line starts with the
        // target part; 70.0 after 70.5 gives −0.5 → "新减重0.5公斤，".
        if (weights.size() >= 2) {
            Weight latest = weights.get(0);
            Weight last = weights.get(1);
            Float latestW = parseOneDecimal(latest.getWeight());
            Float lastW = parseOneDecimal(last.getWeight());
            Float change = latestW - lastW;
            if (change < 0) {
                changeDesc = "新减重" + String.format("%.1f",Math.abs(change)) + "公斤";
            } else if (change > 0) {
                changeDesc = "新增重" + String.format("%.1f",change) + "公斤";
            } else {
                changeDesc = "最近无变化";
            }
            changeDesc += "，";
        }

        String targetWeightText = changeDesc; //最后覆盖到组件中

        // A null or blank stored target shows 目标未设置, and no records shows ---. A latest weight of
        // 70.0 against a target of 65.0 gives "距目标5.0公斤"; any difference ≤ 0 counts as reached.
        String targetWeightValue = MMKVUtils.getString(WeightTargetSetFragment.KEY_TARGET_WEIGHT, WeightTargetSetFragment.defaultTargetWeight);
        if (targetWeightValue != null && !("".equals(targetWeightValue.trim()))) {
            Float targetW = parseOneDecimal(targetWeightValue);
            if (weights.size() > 0) {
                Weight latest = weights.get(0);
                Float latestW = parseOneDecimal(latest.getWeight());
                Float change = latestW - targetW;
                if (change > 0) {
                    targetWeightText += "距目标" + String.format("%.1f", change) + "公斤";
                } else {
                    targetWeightText += "目标已达成";
                }
            } else {
                targetWeightText += "---";
            }
        }else {
            targetWeightText += "目标未设置";
        }

        binding.textviewTopChange.setText(targetWeightText);

        //刷新BMI值
        Boolean bmiOk = false;
        Float originW = 0f;
        Float originH = 0f;
        Float mBMI = 0f;
        String bmiValue = "";
        String tallValue = MMKVUtils.getString(WeightTargetSetFragment.KEY_TALL, WeightTargetSetFragment.defaultTall);
        if (tallValue != null && !("".equals(tallValue.trim()))) {
            // bmi=weight(公斤）/[height(米)*height(米)]
            if (weights.size() > 0) {
                originW = parseOneDecimal(weights.get(0).getWeight());
                originH = parseOneDecimal(tallValue);
                // Height is taken in centimetres and converted to metres: 70.0 kg at 175 gives 70
                // / 3.0625 ≈ 22.857, shown as "22.9". bmiOk becomes true only on this path.
                Float heightSquared = (originH / 100f) * (originH / 100f);
                mBMI = originW / heightSquared;
                bmiValue = String.format("%.1f", mBMI);
                bmiOk = true;
                binding.textviewTopBmiValue.setText(bmiValue);
            } else {
                bmiValue = "---";
                binding.textviewTopBmiValue.setText(bmiValue);
            }
        }else {
            bmiValue = "---";
            binding.textviewTopBmiValue.setText(bmiValue);
        }

        //刷新体脂率值
        if(! bmiOk){
            binding.textviewTopTizhilvValue.setText("---");
        }else {
            Integer age = MMKVUtils.getInt(WeightTargetSetFragment.KEY_AGE, WeightTargetSetFragment.defaultAge);
            Integer xingbie = MMKVUtils.getInt(WeightTargetSetFragment.KEY_SEX, WeightTargetSetFragment.defaultSex.intValue());
            // Any stored sex value other than INDEX_MALE enters the formula as 0.
            if (xingbie.intValue() == WeightTargetSetFragment.INDEX_MALE) {//男性
                xingbie = 1;
            } else {//女性
                xingbie = 0;
            }
            // Uses the unrounded mBMI: BMI 22.857, age 30, male gives 27.43 + 6.9 − 5.4 − 10.8 =
            // 18.13, shown as "18.1%".
            Float result = 1.2f * mBMI + 0.23f * age.intValue() - 5.4f - 10.8f * (float) xingbie.intValue();
            String resultStr = String.valueOf(roundOneDecimal(result));
            resultStr += "%";
            binding.textviewTopTizhilvValue.setText(resultStr);
        }
    }

    /**
     * Loads more only when scrolling has stopped, the last adapter row is visible and more pages
     * remain. The whole list is recomputed because the previous last row had change 0 and now has
     * an older neighbour.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动到底，自动加载
        int lastVisibleIndex2 = adapter.getCount() - 1;
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (lastVisibleIndex == lastVisibleIndex2) && (currentPage.getTotalPages() > currentPage.getCurrentPage())) {
            if (debugEnabled) {
                Log.e("WeightListFragment", "loading more...");
            }
            // The page is advanced and computePages called before the query, so the OFFSET is
            // built from the new page number.
            long nextPage = currentPage.getNextPage();
            currentPage.setCurrentPage(nextPage);
            currentPage.computePages();

            //分页过滤，加载所有记录
            List<Weight> newData = queryWeightsFromDb(currentPage);
            weights.addAll(newData);
            //重新计算体重变化值，即增重了xxxx公斤
            computeWeightChanges(weights);

            // 提示适配器数据已变化
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 25 and 6 visible this gives 30, which is matched against adapter.getCount() −
        // 1 when scrolling stops.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

}
