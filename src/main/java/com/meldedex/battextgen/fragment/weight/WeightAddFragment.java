/*
 * Records one weight entry. initViews fills the date and time fields with the current moment,
 * wires pickers that rewrite those fields, loads the seven type names into the spinner and hooks
 * the save button to saveWeight. saveWeight checks the typed weight and turns the date and time
 * text into epoch milliseconds through parseTimeInMillis. It then inserts a row into t_weight of
 * user_record.db, clears the inputs and sets MMKV flags so the list and chart pages reload. The
 * date and time texts written by initViews and by the pickers use the same yyyy-MM-dd and HH:mm
 * shapes that parseTimeInMillis expects.
 */
package com.meldedex.battextgen.fragment.weight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentWeightAddBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 体重录入页
 */
@Page(name = "体重录入")
public class WeightAddFragment extends BaseFragment<FragmentWeightAddBinding> {
    /**
     * Filled in initViews. The spinner position is used as the index here and is stored as
     * type_index, so the order of these seven names must stay in step with the chart page's type
     * filter tags.
     */
    String[] typeNames = new String[7];
    public static String typeNone = "无";
    public static String typeBeforeMeal = "进餐前";
    public static String typeAfterMeal = "进餐后";
    public static String typeBeforeExercise = "运动前";
    public static String typeAfterExercise = "运动后";
    public static String typeBeforeSleep = "睡觉前";
    public static String typeAfterWake = "起床后";

    /**
     * Joins the two field texts with a space, e.g. a date text plus "08:05", and parses them as
     * "yyyy-MM-dd HH:mm" in the default time zone. A parse failure is only logged and yields 0,
     * which saveWeight then stores as write_time.
     */
    public long parseTimeInMillis(String date, String time) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateTime = null;
        try {
            dateTime = format.parse(date + " " + time);
        } catch (ParseException e) {
            Log.e("WeightAddFragment", "getTheTimeInMillis() -ParseException: " + e.toString());
        }
        long time1 = 0;
        if (dateTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(dateTime);
            time1 = c.getTimeInMillis();
        }
        return time1;
    }


    /**
     * Left-pads 0–9 with a zero, so 7 becomes "07" while 12 stays "12", giving the two-digit
     * fields that the date and time patterns need.
     */
    public String padTwoDigits(int number) {
        return number >= 10 ? String.valueOf(number) : "0" + number;
    }

    public void saveWeight() {
        String weightString = binding.edittextWeight.getText().toString();
        // Blank or whitespace-only input stops here with an error toast, before any parsing is
        // attempted.
        if (weightString == null || "".equals(weightString.trim())) {
            XToastUtils.error("请输入体重！");
            return;
        }
        Float weight = null;
        try {
            weight = Float.valueOf(weightString);
        } catch (NumberFormatException numberFormatException) {
            XToastUtils.error("体重不是有效数字！");
            return;
        }
        // Both bounds are inclusive: 0 and 1000 pass, while 1000.1 or -0.5 is rejected.
        if (weight < 0 || weight > 1000) {
            XToastUtils.error("体重范围应在0-1000之间！");
            return;
        }
        // The spinner's selected item id is used as the position into typeNames, and the same
        // number is stored as type_index.
        int type_index = (int) binding.spinnerWeightType.getSelectedItemId();
        String type_name = typeNames[type_index];
        String remark = binding.multilineEdittextBeizhu.getContentText();

        String date = binding.edittextDate.getText().toString();
        String time = binding.edittextTime.getText().toString();
        // Holds 0 when the date or time text fails to parse.
        Long timeInMillions = parseTimeInMillis(date, time);
        //插入数据
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        // A fresh helper and connection are opened for each save and closed again before the
        // method returns.
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type_index", type_index);
        values.put("type_name", type_name);
        // The trimmed text is stored rather than the parsed Float, so the chart page parses this
        // string again when it draws.
        values.put("weight", weightString.trim());
        values.put("write_time", timeInMillions);
        values.put("bei_zhu", remark);
        long result = db.insert("t_weight", null, values);
        // insert returns -1 on failure. The database is closed on both the failure path and the
        // success path.
        if (-1 == result) {
            db.close();
            XToastUtils.error("错误：数据插入表t_weight失败！");
            return;
        }
        db.close();
        XToastUtils.success("数据已保存！");
        //清空输入
        binding.edittextWeight.setText("");
        binding.multilineEdittextBeizhu.setContentText("");
        //数据有增删改，设置刷新 标志位，通知体重列表和体重图表刷新
        MMKVUtils.put(WeightListFragment.refreshKey, true);
        MMKVUtils.put(WeightChartFragment.needRefreshKey, true);
    }

    /**
     * Opens a date dialog seeded from calendar and writes the chosen date into editText as
     * yyyy-MM-dd. The dialog's month is zero-based, so month 2 is written as "03".
     */
    public void showDatePicker(Context context, int theme, AppCompatEditText editText, Calendar calendar) {
        int nYear = calendar.get(Calendar.YEAR);
        int nMonth = calendar.get(Calendar.MONTH);
        int nDay = calendar.get(Calendar.DAY_OF_MONTH);
        //日期选择对话框
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int nYear, int nMonth, int nDay) {
                @SuppressLint("DefaultLocale")
                String text = String.format("%d-%s-%s", nYear, padTwoDigits(nMonth + 1), padTwoDigits(nDay));
                editText.setText(text);
            }
        }, nYear, nMonth, nDay);
        datePickerDialog.show();
    }

    /**
     * Works like showDatePicker but for hour and minute. The final true selects the 24-hour view,
     * which matches the HH pattern parsed on save.
     */
    public void showTimePicker(Context context, int theme, AppCompatEditText editText, Calendar calendar) {
        int nHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, theme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int nHour, int nMinute) {
                @SuppressLint("DefaultLocale")
                String text = String.format("%s:%s", padTwoDigits(nHour), padTwoDigits(nMinute));
                editText.setText(text);
            }
        }, nHour, nMinute, true);
        timePickerDialog.show();
    }

    @NonNull
    @Override
    protected FragmentWeightAddBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightAddBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // One Calendar snapshot seeds both default texts, so the shown date and time describe the
        // same moment.
        Calendar currentDate = Calendar.getInstance();
        String text = String.format("%d-%s-%s", currentDate.get(Calendar.YEAR),
                padTwoDigits(currentDate.get(Calendar.MONTH) + 1),
                padTwoDigits(currentDate.get(Calendar.DAY_OF_MONTH)));
        binding.edittextDate.setText(text);
        //日期选择对话框
        binding.edittextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click seeds the picker with the current moment, not with the text already
                // in the field.
                showDatePicker(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, (AppCompatEditText) v, Calendar.getInstance());
            }
        });
        //时间选择对话框
        String time = String.format("%s:%s", padTwoDigits(currentDate.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(currentDate.get(Calendar.MINUTE)));
        binding.edittextTime.setText(time);
        binding.edittextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, (AppCompatEditText) v, Calendar.getInstance());
            }
        });
        //类别选择
        typeNames[0] = typeNone;
        typeNames[1] = typeBeforeMeal;
        typeNames[2] = typeAfterMeal;
        typeNames[3] = typeBeforeExercise;
        typeNames[4] = typeAfterExercise;
        typeNames[5] = typeBeforeSleep;
        typeNames[6] = typeAfterWake;
        // typeNames is filled just above, so the spinner is built with all seven names in index
        // order.
        WidgetUtils.initSpinnerStyle(binding.spinnerWeightType,typeNames);

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWeight();
            }
        });
    }

    @Override
    protected TitleBar createTitleBar() {
        // This page has no title bar of its own.
        return null;
    }
}
