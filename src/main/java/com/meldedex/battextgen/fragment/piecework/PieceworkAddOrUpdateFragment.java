/*
 * Records daily piecework entries against a calendar. Selecting a day loads that day's records
 * into a list and shows the day's money total. An add/edit dialog saves a record through
 * PieceworkDbUtil; the fragment then re-marks the calendar cell with the day's summed hours and
 * sets the MMKV refresh flags for the list and chart pages. selectedYear, selectedMonth and
 * selectedDay are shared state: initViews sets them to today, onCalendarSelect replaces them, and
 * the dialog, save, delete and refresh paths all read them. onResume reloads unit prices, classes
 * or the day list only when other pages have set the matching MMKV key.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.piecework.PieceworkOneDayListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkAddOrUpdateBinding;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.PieceworkOneDayListCallback;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "记账")
public class PieceworkAddOrUpdateFragment extends BaseFragment<FragmentPieceworkAddOrUpdateBinding>
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {
    /**
     * Gates the Log.e tracing in initialization, resume and calendar callbacks.
     */
    static public boolean debug=false;

    //用来作为修改单元价格页面和其他页面是否需要刷新的KEY值
    public static String unitpriceRefreshKey = "pieceworkedit_unitprice_is_need_refresh";
    //用来作为需要刷新的默认值
    public static boolean unitpriceRefreshDefault = false;
    /**
     * When this flag is true at onResume, loadClasses re-reads the classes and the flag is reset
     * to false.
     */
    public static String classesRefreshKey = "pieceworkedit_classes_is_need_refresh";
    public static boolean classesRefreshDefault = false;
    /**
     * When this flag is true at onResume, the selected day's list and total are re-queried and the
     * flag is reset to false.
     */
    public static String recyclerRefreshKey = "pieceworkedit_recyleview_is_need_refresh";
    public static boolean recyclerRefreshDefault = false;
    /**
     * ARGB colour used for every calendar mark this fragment creates.
     */
    public static int schemeColor = 0xffdf1356;
    /**
     * Label for a marked day that has no summed value: markEmptyDay uses it, and markYearSchemes
     * uses it only while building a lookup key.
     */
    public static String schemeText = "记";
    /**
     * Date whose records are shown, saved or deleted; it is also the dialog title and the date
     * written into new records.
     */
    private int selectedYear, selectedMonth,selectedDay;
    TextView dateText;
    TextView yearText;
    TextView lunarText;
    TextView sumText;
    CalendarLayout calendarLayout;

    CalendarView calendarView;
    RecyclerView recyclerView;
    /**
     * Parallel to unitpriceNames: spinner position i corresponds to unitprices.get(i), and
     * saveRecord depends on that order.
     */
    List<Unitprice> unitprices;
    String[] unitpriceNames;
    /**
     * Parallel to classesNames in the same way, used by findClassIndex and saveRecord.
     */
    List<Classes> classesList;
    String[] classesNames;
    /**
     * These dialog widgets are reassigned on every showEditDialog call and stay null until the
     * first dialog opens; saveRecord reads them.
     */
    Spinner classesSpinner;
    Spinner unitpriceSpinner;
    EditText numEdit;
    EditText addMoneyEdit;
    EditText delMoneyEdit;
    MultiLineEditText remarkEdit;

    /**
     * 创建日历标记，指定day显示的字符串todayString
     */
    private Calendar createCalendar(int year, int month, int day, int color, String todayString) {
        // Builds a bare date plus the colour and label shown on that cell, and attaches one empty
        // Calendar.Scheme to its scheme list.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(todayString);//你可以加入一个字符串
        Calendar.Scheme scheme = new Calendar.Scheme();
        calendar.addScheme(scheme);
        return calendar;
    }

    /**
     * 在日历上标记当前年份的记录
     */
    private void initCalendarView(){
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "initCalendarView()");
        }

        // At startup only the current year is marked; onYearChange marks other years as the user
        // switches to them.
        markYearSchemes(calendarView.getCurYear());
    }

    private void initRecyclerView(){
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "initRecyclerView()");
        }

        // The adapter must be attached before refreshDayList below, because refreshDayList casts
        // recyclerView.getAdapter() and fills it.
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        PieceworkOneDayListAdapter pieceworkOneDayListAdapter = new PieceworkOneDayListAdapter();
        recyclerView.setAdapter(pieceworkOneDayListAdapter);

        refreshDayList(selectedYear,selectedMonth,selectedDay);

        // Each row action reports only the record id, so every handler looks the record up again
        // or passes the id on.
        pieceworkOneDayListAdapter.setCallback(new PieceworkOneDayListCallback() {
            @Override
            public void onEdit(int pieceworkId) {
                showEditDialog(pieceworkId);
            }

            @Override
            public void onShowRemark(int pieceworkId) {
                // The remark is re-read from the database by id rather than taken from the row.
                Piecework piecwork = PieceworkDbUtil.getPieceworkById(getContext(), pieceworkId);
                showRemarkDialog(piecwork.getBeiZhu());
            }

            @Override
            public void onDelete(int pieceworkId) {
                // Deletion runs only from the confirm button; cancel just dismisses the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                        getContext(),
                        "提示",
                        "您确定要删除吗？",
                        "确定",(dialog, which) -> {
                            deleteRecord(pieceworkId, dialog, which);
                        },
                        "取消",(dialog,which)->{
                            dialog.dismiss();
                        }
                );
            }

            private void deleteRecord(int pieceworkId, DialogInterface dialog, int which) {
                // On success the list, the other pages' flags and this day's calendar label are
                // updated; if the delete fails, nothing is changed and the dialog is still
                // dismissed below.
                if(PieceworkDbUtil.deletePieceworkById(getContext(),pieceworkId)){
                    refreshDayList(selectedYear, selectedMonth, selectedDay);
                    //将记账列表页面的刷新key设置为true
                    MMKVUtils.put(PieceworkListFragment.recyclerRefreshKey, true);
                    //将统计图页面的刷新key设置为true
                    MMKVUtils.put(PieceworkChartFragment.chartRefreshKey, true);

                    //更新当天的小计
                    if(PieceworkDbUtil.getPieceworkListByYearMonthDay(getContext(), selectedYear, selectedMonth, selectedDay).size()<=0){
                        // With no records left, the cell label becomes schemeText instead of a
                        // number; otherwise markDayWithTotal re-sums the remaining hours.
                        markEmptyDay(selectedYear, selectedMonth,selectedDay);
                    }else {
                        markDayWithTotal(selectedYear, selectedMonth,selectedDay);
                    }
                    XToastUtils.success("数据已删除！");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * An id of 0 opens an empty dialog for a new record; any other id pre-fills the fields from
     * that record, and the same id is passed to savePiecework.
     */
    private void showEditDialog(int pieceworkId){
        String title=selectedYear+"年"+selectedMonth+"月"+selectedDay+"日";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(R.layout.layout_piecework_dialog_add, true);
        builder.title(title);
        builder.positiveText("确定");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                // The save reads the widgets assigned below, so it uses the values the user typed
                // into this dialog.
                saveRecord(pieceworkId);
            }});
        builder.negativeText("取消");

        MaterialDialog dialog = builder.show();

        classesSpinner = dialog.findViewById(R.id.spinner_classes);
        // Spinner entries come from classesNames, so a spinner position equals an index into
        // classesList.
        WidgetUtils.initSpinnerStyle(classesSpinner, classesNames);

        unitpriceSpinner = dialog.findViewById(R.id.spinner_unitprice);
        WidgetUtils.initSpinnerStyle(unitpriceSpinner, unitpriceNames);

        numEdit = dialog.findViewById(R.id.edittext_num);
        addMoneyEdit = dialog.findViewById(R.id.edittext_day_addmoney);
        delMoneyEdit = dialog.findViewById(R.id.edittext_day_delmoney);
        remarkEdit = dialog.findViewById(R.id.multiline_edittext_beizhu);

        // findClassIndex and findUnitpriceIndex return 0 when the stored id is no longer in the
        // loaded lists, so the first entry is preselected in that case.
        if (pieceworkId !=0){
            Piecework piecework = PieceworkDbUtil.getPieceworkById(getContext(), pieceworkId);
            int classIndex = findClassIndex(piecework.getClasses().getId());
            classesSpinner.setSelection(classIndex);
            int unitpriceIndex = findUnitpriceIndex(piecework.getUnitprice().getId());
            unitpriceSpinner.setSelection(unitpriceIndex);
            // Hours, subsidy and deduction are stored as strings and put back into the fields
            // unchanged.
            numEdit.setText(piecework.getNum());
            addMoneyEdit.setText(piecework.getDayAddMoney());
            delMoneyEdit.setText(piecework.getDayDelMoney());
            remarkEdit.setContentText(piecework.getBeiZhu());
        }
    }

    /**
     * 显示记账备注信息的对话框
     */
    private void showRemarkDialog(String remarkMessage) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about);
        builder.title("备注");
        builder.content(remarkMessage);
        builder.positiveText("关闭");
        MaterialDialog dialog = builder.show();

    }

    /**
     * 单击日历日期后，刷新年月，展示当日的清单。
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onCalendarSelect()");
        }

        // These fields drive the list, the dialog title and any later save or delete.
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        selectedDay = calendar.getDay();

        dateText.setText(selectedMonth + "月" + selectedDay + "日");
        yearText.setVisibility(View.VISIBLE);
        yearText.setText(String.valueOf(selectedYear));
        lunarText.setVisibility(View.VISIBLE);
        lunarText.setText(calendar.getLunar());
        // Shows the total and the jump-to-today button again, which the year-picker tap in
        // initListeners hides.
        binding.tvDayTotalMoney.setVisibility(View.VISIBLE);
        binding.flCurrent.setVisibility(View.VISIBLE);

        refreshDayList(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * 在单日期中标注记录当天的工时合计。
     * @param year 记录的年
     * @param month 记录的月
     * @param day 记录的日
     */
    public void markDayWithTotal(int year, int month, int day){
        // The query and sum use the selectedYear/Month/Day fields, while the parameters only
        // choose which cell receives the label; every caller here passes the selected date.
        // Example: records with num "8" and "2.5" give a total of 10.5, formatted by
        // MyUtil.formatFloat. Float.valueOf throws on a non-numeric num.
        List<Piecework> pieceworks = PieceworkDbUtil.getPieceworkListByYearMonthDay(getContext(), selectedYear, selectedMonth, selectedDay);
        Float total = 0.0f;
        for(Piecework piecework : pieceworks) {
            String hours = piecework.getNum();
            total+=Float.valueOf(piecework.getNum());
        }

        String sumString = MyUtil.formatFloat(total);
        Calendar calendar = createCalendar(year, month, day, schemeColor, sumString);
        // Adds this day's mark with the new total as its label.
        calendarView.addSchemeDate(calendar);
    }

    public void markEmptyDay(int year, int month, int day){
        Calendar calendar = createCalendar(year, month, day, schemeColor, schemeText);
        // Updates this day's mark so its label is schemeText rather than a count.
        calendarView.updateSchemeDate(calendar);
    }
    /**
     * 月份改变事件监听
     *
     * @param month 最新切换的月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        // Only logs; initListeners registers the select and year-change listeners but not this
        // one.
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onMonthChange()-> year: " + year + "month:"+month);
        }
    }

    /**
     * Linear scan that keeps the last matching position and returns 0 when there is no match or
     * the list is empty. Example: ids [3,5,7] with id 5 give 1, and id 9 gives 0.
     */
    public int findClassIndex(int id){
        int n=0;
        for(int i=0;i<classesList.size();i++){
            if(id==(classesList.get(i).getId())){
                n=i;
            }
        }
        return n;
    }
    /**
     * Same scan over unitprices, returning 0 when there is no match.
     */
    public int findUnitpriceIndex(int id){
        int n=0;
        for(int i=0;i<unitprices.size();i++){
            if(id==(unitprices.get(i).getId())){
                n=i;
            }
        }
        return n;
    }
    /**
     * 年份改变事件监听
     *
     * @param year 最新切换的年份
     */
    @Override
    public void onYearChange(int year) {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onYearChange()-> year: " + year);
        }
        // Shows the chosen year in the date header and then re-marks every recorded day of that
        // year.
        this.dateText.setText(String.valueOf(year));

        //在日历上标记该年每一天的合计。
        markYearSchemes(year);
    }
    public void loadClasses() {
        // Names are filled in list order, which keeps spinner positions aligned with classesList
        // indexes.
        classesList = PieceworkDbUtil.getAllClasses(getContext());
        classesNames = new String[classesList.size()];
        int i=0;
        for(Classes c: classesList){
            classesNames[i++]=c.getName();
        }
    }

    /**
     * Groups the year's records by day. The key is the toString() of a Calendar for that date, so
     * it relies on equal dates producing equal strings. amountMap accumulates hours per key, and
     * map keeps a Calendar labelled with the running sum. Example: 8 and then 4 hours on one day
     * give labels "8" and then "12", and the later one replaces the earlier. For a year with no
     * records setSchemeDate is not called, so the existing marks stay as they are.
     */
    public void markYearSchemes(int year){
        List<Piecework> list = PieceworkDbUtil.getPieceworkListByYear(getContext(), year);
        if(list.size()>0) {
            Map<String, Calendar> map = new HashMap<>();
            Map<String, Float> amountMap = new HashMap<>();
            for (Piecework pw : list) {
                // This first Calendar is built only to produce the grouping key.
                Calendar calendar = createCalendar(pw.getYear(), pw.getMonth(), pw.getDay(), schemeColor, schemeText);
                Float pwTotal = Float.valueOf(pw.getNum());
                String key=calendar.toString();
                if (amountMap.containsKey(key)) {
                    pwTotal = pwTotal + amountMap.get(key);
                }
                amountMap.put(key, pwTotal);
                String sumString = MyUtil.formatFloat(pwTotal);

                calendar = createCalendar(pw.getYear(), pw.getMonth(), pw.getDay(), schemeColor, sumString);
                map.put(key, calendar);
            }

            calendarView.setSchemeDate(map);
        }
    }

    public void refreshDayList(int selectedYear, int selectedMonth, int selectedDay) {
        // Requires initRecyclerView to have attached a PieceworkOneDayListAdapter; otherwise the
        // cast or refresh fails.
        PieceworkOneDayListAdapter pieceworkOneDayListAdapter = (PieceworkOneDayListAdapter) recyclerView.getAdapter();
        List<Piecework> dayList = PieceworkDbUtil.getPieceworkListByYearMonthDay(getContext(), selectedYear, selectedMonth, selectedDay);
        pieceworkOneDayListAdapter.refresh(dayList);

        //更新日记帐的总额
        Float total = 0.0f;
        // Money for each record is price × hours + subsidy − deduction, all parsed from strings.
        // Example: price "20", num "8", add "10", del "5" gives 160 + 10 − 5 = 165, shown with the
        // "(元)" suffix.
        for(Piecework pw: dayList){
            total += Float.valueOf(pw.getUnitprice().getPrice()) * Float.valueOf(pw.getNum())
                    + Float.valueOf(pw.getDayAddMoney())
                    - Float. valueOf(pw.getDayDelMoney());
        }

        binding.tvDayTotalMoney.setText(MyUtil.formatFloat(total)+"(元)");

    }

    public void loadUnitprices() {
        // Each label joins the price and name, for example price 20 and name A give "20元/小时(A)",
        // in list order.
        unitprices = PieceworkDbUtil.getAllUnitprices(getContext());
        unitpriceNames = new String[unitprices.size()];
        for(int i=0;i<unitprices.size();i++){
            Unitprice unitprice = unitprices.get(i);
            String s = unitprice.getPrice()+"元/小时("+unitprice.getName()+")";
            unitpriceNames[i]=s;
        }
    }

    public void saveRecord(int pieceworkId){
        // Both lists are checked for emptiness before their spinner selection is used as an index.
        if(classesList.size()<=0){
            XToastUtils.error("无班次数据，请设置班次！");
            return;
        }
        // Uses the selected item id as a list index, so this relies on the spinner adapter's item
        // id being equal to its position.
        int selectedClassIndex = (int)classesSpinner.getSelectedItemId();
        Classes classes = classesList.get(selectedClassIndex);
        if(unitprices.size()<=0){
            XToastUtils.error("无小时工资数据，请设置小时工资！");
            return;
        }
        int selectedUnitpricePosition = (int)unitpriceSpinner.getSelectedItemId();
        Unitprice unitprice = unitprices.get(selectedUnitpricePosition);

        String num = numEdit.getText().toString();
        Float floatNum;
        // Hours are required: blank text or text that Float.valueOf rejects stops the save with a
        // toast.
        if(num==null||"".equals(num.trim())){
            XToastUtils.error("请输入工时！");
            return;
        }else{
            try{
                floatNum = Float.valueOf(num);
            }catch(NumberFormatException ex){
                XToastUtils.error("工时不是有效数字！");
                return;
            }
        }
        String addMoney = addMoneyEdit.getText().toString();
        Float floatAddMoney;
        // A blank subsidy counts as 0; non-numeric text aborts the save.
        if(addMoney==null||"".equals(addMoney.trim())){
            floatAddMoney = 0.0f;
        }else{
            try{
                floatAddMoney = Float.valueOf(addMoney);
            }catch(NumberFormatException ex){
                XToastUtils.error("补贴不是有效数字！");
                return;
            }
        }

        String delMoney = delMoneyEdit.getText().toString();
        Float floatDelMoney;
        // A blank deduction also counts as 0, with the same abort on non-numeric text.
        if(delMoney==null||"".equals(delMoney.trim())){
            floatDelMoney = 0.0f;
        }else{
            try{
                floatDelMoney = Float.valueOf(delMoney);
            }catch(NumberFormatException ex){
                XToastUtils.error("扣款不是有效数字！");
                return;
            }
        }

        String remark = remarkEdit.getContentText();


        // The record's timestamp is noon of the selected day, built from an unpadded
        // year-month-day string and "12:00".
        Long today = MyUtil.dateTimeToMillis(selectedYear + "-"
                + selectedMonth + "-" + selectedDay, "12:00");

        // Hours are stored through String.valueOf while money values pass through
        // MyUtil.formatFloat; pieceworkId 0 marks a new record.
        Piecework piecework = new Piecework(
                pieceworkId,
                unitprice,
                classes,
                String.valueOf(floatNum),
                MyUtil.formatFloat(floatAddMoney),
                MyUtil.formatFloat(floatDelMoney),
                today,
                selectedYear,
                selectedMonth,
                selectedDay,
                remark
                );
        // After a successful save the day mark is recomputed from the database, so the new or
        // edited hours are included in the label before the list and total refresh.
        boolean result = PieceworkDbUtil.savePiecework(getContext(), piecework);
        if(result){
            markDayWithTotal(selectedYear, selectedMonth,selectedDay);
            refreshDayList(selectedYear, selectedMonth, selectedDay);
            //将记账列表页面的刷新key设置为true
            MMKVUtils.put(PieceworkListFragment.recyclerRefreshKey, true);
            //将统计图页面的刷新key设置为true
            MMKVUtils.put(PieceworkChartFragment.chartRefreshKey, true);
            XToastUtils.success("数据已保存");
        }else{
            XToastUtils.error("数据保存失败");
        }

    }

    @Override
    public void onResume() {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onResume");
        }
        super.onResume();
        //如果其他页面需要刷新数据
        if(MMKVUtils.getBoolean(unitpriceRefreshKey, unitpriceRefreshDefault)){
            loadUnitprices();
            MMKVUtils.put(unitpriceRefreshKey, false);
        }
        //如果其他页面需要刷新数据
        if(MMKVUtils.getBoolean(classesRefreshKey, classesRefreshDefault)){
            loadClasses();
            MMKVUtils.put(classesRefreshKey, false);
        }
        if(MMKVUtils.getBoolean(recyclerRefreshKey, recyclerRefreshDefault)){
            refreshDayList(selectedYear, selectedMonth,selectedDay);
            MMKVUtils.put(recyclerRefreshKey, false);
        }
    }

    @NonNull
    @Override
    protected FragmentPieceworkAddOrUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates the view binding without attaching it to the container.
        return FragmentPieceworkAddOrUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returns null in place of a TitleBar.
        return null;
    }

    @Override
    protected void initListeners() {
        // Only day selection and year change are wired to this fragment.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first tap on the header expands a collapsed calendar. A tap on the expanded
                // calendar opens the year picker and hides the day-specific views until a day is
                // selected again.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }
                calendarView.showYearSelectLayout(selectedYear);
                dateText.setText(String.valueOf(selectedYear));
                yearText.setVisibility(View.GONE);
                lunarText.setVisibility(View.GONE);
                binding.tvDayTotalMoney.setVisibility(View.GONE);
                binding.flCurrent.setVisibility(View.GONE);
            }
        });

        binding.flCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the calendar back to today.
                calendarView.scrollToCurrent();
            }
        });

        binding.imageUnitpriceSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On returning from the unit price or classes page, onResume reloads the data if
                // the matching refresh key was set.
                openNewPage(UnitpriceListFragment.class);
            }
        });
        binding.tvUnitpriceSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewPage(UnitpriceListFragment.class);
            }
        });

        binding.imageClassesSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewPage(ClassesListFragment.class);
            }
        });
        binding.tvClassesSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewPage(ClassesListFragment.class);
            }
        });

        binding.imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 0 opens the dialog in add mode.
                showEditDialog(0);
            }
        });

        binding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDialog(0);
            }
        });
    }

    @Override
    protected void initViews() {
        dateText = binding.tvMonthDay;
        yearText = binding.tvYear;
        lunarText = binding.tvLunar;
        sumText = binding.tvCurrentDay;
        calendarLayout = binding.calendarLayout;
        calendarView = binding.calendarView;

        recyclerView = binding.recyclerView;

        // The selected date must be set before initRecyclerView, whose first refreshDayList
        // queries that day. recyclerView is assigned before the adapter is attached.
        selectedYear =calendarView.getCurYear();
        selectedMonth =calendarView.getCurMonth();
        selectedDay = calendarView.getCurDay();
        dateText.setText(selectedMonth + "月" + selectedDay + "日");
        yearText.setText(String.valueOf(selectedYear));
        lunarText.setText("今日");
        // The today shortcut shows the current day number.
        sumText.setText(String.valueOf(selectedDay));

        calendarView.setFixMode();
        // Marks are placed first and the list is filled for today. The unit price and class arrays
        // are loaded afterwards and must be ready before any dialog opens, because the spinners
        // are built from them.
        initCalendarView();
        initRecyclerView();

        loadUnitprices();
        loadClasses();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }
}
