/*
 * Lists piecework records filtered by date range, unit price and project (classes) and shows
 * summed totals. Each spinner starts with a "不限" entry at index 0, so item i+1 maps to list
 * element i, and index 0 sends id 0 to the query. refreshList reads every filter, queries the
 * database, hands the records to the adapter and writes the totals into the summary text views.
 * initViews fills the dates and both spinners before initRecyclerView creates the adapter and runs
 * the first refresh. Spinner, date-picker and onResume flag handlers then call refreshList again.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.piecework.PieceworkListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkListBinding;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.PieceworkListCallback;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Page(name = "统计")
public class PieceworkListFragment extends BaseFragment<FragmentPieceworkListBinding> {
    /**
     * When true, lifecycle and setup steps are written to the error log.
     */
    public static boolean logEnabled = false;
    /**
     * MMKV keys read in onResume; each static boolean is only the default used when its key has no
     * stored value.
     */
    public static String recyclerRefreshKey = "pieceworklist_recyleview_is_need_refresh";
    public static boolean recyclerNeedRefresh = false;
    public static String unitpriceRefreshKey = "pieceworklist_unirprice_data_is_need_refresh";
    public static boolean unitpriceNeedRefresh = false;
    public static String classesRefreshKey = "pieceworklist_classes_data_is_need_refresh";
    public static boolean classesNeedRefresh = false;


    RecyclerView recyclerView;

    /**
     * Filled by loadUnitpriceSpinner; refreshList looks up the selected id here at spinner
     * position minus one.
     */
    List<Unitprice> unitprices = new ArrayList<>();
    List<Classes> classes = new ArrayList<>();
    String[] unitpriceNames;
    String[] classNames;
    
    /**
     * The adapter must be attached before refreshList runs, because refreshList reads it back from
     * the RecyclerView.
     */
    private void initRecyclerView() {
        if (logEnabled) Log.e("PieceworkListFragment", "initRecyclerView()");
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final PieceworkListAdapter mAdapter = new PieceworkListAdapter();
        recyclerView.setAdapter(mAdapter);

        //数据库数据读取

        refreshList();


        // Tapping a remark reloads the record by id from the database and shows its remark in a
        // dialog.
        mAdapter.setCallback(new PieceworkListCallback() {
            @Override
            public void onShowRemark(int id) {
                Piecework pieceworkItem = PieceworkDbUtil.getPieceworkById(getContext(), id);
                showRemarkDialog(pieceworkItem.getBeiZhu());
            }
        });


    }


    private void showRemarkDialog(String remark) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about);
        builder.title("备注");
        builder.content(remark);
        builder.positiveText("关闭");
        builder.show();
    }

    public void loadClassSpinner() {
        classes = PieceworkDbUtil.getAllClasses(getContext());
        // One extra slot for "不限"; three projects give an array of four, and project i is shown at
        // position i+1.
        classNames = new String[1 + classes.size()]; // 记得留一个位置给“不限”
        {
            classNames[0] = "不限";
            for (int i = 0; i < classes.size(); i++) {
                classNames[i + 1] = classes.get(i).getName();
            }
        }
        WidgetUtils.initSpinnerStyle(binding.spinnerClassesName, classNames);

        // Selection is reset to "不限", so after a reload the list is unfiltered by project.
        binding.spinnerClassesName.setSelection(0); // 先强制选中“不限”选项
    }
    public void refreshList() {

        String tvDateStart = binding.tvDateStart.getText().toString();
        String tvDateEnd = binding.tvDateEnd.getText().toString();
        int unit_selected = binding.spinnerUnitName.getSelectedItemPosition();
        int unitprice_id;
        // Position 0 is "不限" and sends 0; otherwise the index is shifted by one, so position 2
        // selects unitprices[1].
        if (unit_selected == 0) unitprice_id = 0;
        else unitprice_id = unitprices.get(unit_selected - 1).getId();
        int classes_selected = binding.spinnerClassesName.getSelectedItemPosition();
        int classes_id;
        if (classes_selected == 0) classes_id = 0;
        else classes_id = classes.get(classes_selected - 1).getId();


        // Null until initRecyclerView runs; both spinner listeners call this method, so it
        // depends on that setup.
        PieceworkListAdapter mAdapter = (PieceworkListAdapter) recyclerView.getAdapter();

        // Filters on the date texts as shown and on the two ids, where 0 stands for the "不限"
        // choice.
        List<Piecework> pieceworks = PieceworkDbUtil.getPieceworkListByArgs(getContext(), tvDateStart, tvDateEnd, unitprice_id, classes_id);


        mAdapter.refresh(pieceworks);

        // Gross pay per record is work money + subsidy − deduction; for example, price 20 × 8
        // hours = 160, plus 10 and minus 5, gives 165.
        float yingfa_all = 0; // 应发
        float worknum_all = 0;
        float work_money_all = 0; // 工资
        float subsidy_all = 0; // 补贴
        float deduction_all = 0; // 扣款

        for (Piecework pieceworkItem : pieceworks) {
            float unit_price = Float.valueOf(pieceworkItem.getUnitprice().getPrice());
            float work_hours = Float.valueOf(pieceworkItem.getNum());
            float subsidy = Float.valueOf(pieceworkItem.getDayAddMoney());
            float deduction = Float.valueOf(pieceworkItem.getDayDelMoney());
            float work_money = unit_price * work_hours;
            float yingfa = work_money + subsidy - deduction;
            yingfa_all += yingfa;
            worknum_all += work_hours;
            work_money_all += work_money;
            subsidy_all += subsidy;
            deduction_all += deduction;
        }



        binding.tvTotalMoney.setText(MyUtil.formatMoney(yingfa_all));
        // Float concatenation prints the raw value, so 16 hours show as "16.0小时".
        binding.tvWorkNum.setText(worknum_all + "小时");

        binding.tvWorkMoney.setText(MyUtil.formatMoney(work_money_all) + "元");
        binding.tvButie.setText(MyUtil.formatMoney(subsidy_all) + "元");
        binding.tvKoukuan.setText(MyUtil.formatMoney(deduction_all) + "元");

    }

    public void loadUnitpriceSpinner() {
        unitprices = PieceworkDbUtil.getAllUnitprices(getContext());
        unitpriceNames = new String[1 + unitprices.size()]; // 记得留一个位置给“不限”
        {
            unitpriceNames[0] = "不限";
            for (int i = 0; i < unitprices.size(); i++) {
                unitpriceNames[i + 1] = unitprices.get(i).getName();
            }
        }
        WidgetUtils.initSpinnerStyle(binding.spinnerUnitName, unitpriceNames);
        binding.spinnerUnitName.setSelection(0); // 先强制选中“不限”选项
    }




    /**
     * ================ Lifecycle Functions Start ================
     */
    @NonNull
    @Override
    protected FragmentPieceworkListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        if(logEnabled) Log.e("PieceworkListFragment", "onResume");
        super.onResume();
        // Spinners reload before the list so refreshList resolves positions against the new lists.
        // Each reload resets its spinner to "不限", and each flag is cleared after use.
        if(MMKVUtils.getBoolean(unitpriceRefreshKey, unitpriceNeedRefresh)) {
            loadUnitpriceSpinner(); // 加载工价下拉框
            MMKVUtils.put(unitpriceRefreshKey, false);
        }
        if(MMKVUtils.getBoolean(classesRefreshKey, classesNeedRefresh)) {
            loadClassSpinner(); // 加载项目下拉框
            MMKVUtils.put(classesRefreshKey, false);
        }
        if(MMKVUtils.getBoolean(recyclerRefreshKey, recyclerNeedRefresh)) {
            refreshList(); // 加载记工
            MMKVUtils.put(recyclerRefreshKey, false);
        }
    }

    /**
     * ================ Lifecycle Functions End ================
     */

    /**
     * ================ Override Functions Start ================
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initListeners() {
        binding.tvDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(getContext(), 4, (TextView) v, MyUtil.toCalendar(binding.tvDateStart.getText().toString(), "00:00:00"));
            }
        });
        binding.tvDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(getContext(), 4, (TextView) v, MyUtil.toCalendar(binding.tvDateEnd.getText().toString(), "23:59:59"));
            }
        });

        // Any selection change in either spinner re-runs the query with both current filters.
        binding.spinnerUnitName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshList(); // 加载记工
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.spinnerClassesName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshList(); // 加载记工
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initViews() {
        this.recyclerView = binding.recyclerView;
        // Dates are filled before the spinners and initRecyclerView, because the first refreshList
        // reads them along with both spinner lists.
        binding.tvDateStart.setText(MyUtil.getDefaultStartDate());
        binding.tvDateEnd.setText(MyUtil.getDefaultEndDate());

        // 加载工价下拉框
        loadUnitpriceSpinner();
        // 加载项目下拉框
        loadClassSpinner();
        // 加载记工
        initRecyclerView();
    }





    //日期选择器
    public void showDatePicker(Context context, int style, final TextView dateView, Calendar c) {

        //实例化一个日期选择对话框
        DatePickerDialog dpDialog = new DatePickerDialog(context, style, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1; month 0 and day 5 give a text
                // ending in "-01-05".
                String dateStr = String.format("%d-%s-%s", year,  MyUtil.padZero(month + 1), MyUtil.padZero(dayOfMonth));
                dateView.setText(dateStr);

                // Redraws the list with the new date and the current spinner filters.
                refreshList();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpDialog.show();
    }
}
