/*
 * Runs a random number page with a start/stop flow. resetDraw reads the range, count, mode, sort
 * and separator settings from MMKV. Start shows a rolling display of random values in the range
 * that changes every 100 ms. Stop generates the numbers, joins them with the separator, shows them
 * and inserts a row into the t_number table. Numbers come from randomInRange, either with repeats
 * allowed or without repeats and capped at the range size, and are then optionally sorted. A popup
 * menu resets the page, copies the shown result or opens the history page, and onResume reloads
 * the settings when the stored refresh flag is set.
 */
package com.meldedex.battextgen.fragment.random;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentRandomNumberBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Page(anim = CoreAnim.none)
public class RandomNumberFragment extends BaseFragment<FragmentRandomNumberBinding> {

    // 菜单中重新开始索引
    public static int restartIndex = 0;

    // 菜单中复制索引
    public static int copyIndex = 1;

    // 菜单中历史记录索引
    public static int historyIndex = 2;

    // 不重复模式
    public static int uniqueMode = 0;

    // 重复模式
    public static int repeatMode = 1;

    // 升序排列
    public static int ascendingMode = 1;

    // 降序排列
    public static int descendingMode = 2;

    // 不排列
    public static int noSortMode = 0;

    // 换行分隔
    public static int newlineSeparatorMode = 0;

    // 逗号分隔
    public static int commaSeparatorMode = 1;

    // 空格分隔
    public static int spaceSeparatorMode = 2;

    // 开始状态
    public static int startState = 0;

    // 停止状态
    public static int stopState = 1;


    // 更多菜单操作弹窗
    private XUISimplePopup menuPopup;

    // 更多操作菜单内容
    public static String[] popupMenuItems = new String[]{"重新开始", "复制", "历史记录"};

    // 定时器
    private Timer animationTimer;

    // 确定部分参数
    private Long minValue; // 最小值
    /**
     * minValue and maxValue are boxed Longs set only by resetDraw. Comparisons such as maxValue <
     * minValue unbox them, so resetDraw must run before any click or draw.
     */
    private Long maxValue; // 最大值
    private int numberCount; // 每次抽取个数
    private int drawMode; // 抽取模式（重复还是不重复）
    private int separatorMode; // 分隔方式
    private int sortMode; // 排序

    @NonNull
    @Override
    protected FragmentRandomNumberBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRandomNumberBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 读取是否需要刷新
        Boolean refresh = MMKVUtils.getBoolean(SetRandomNumberFragment.needRefreshKey, SetRandomNumberFragment.needRefresh);

        if (refresh) {
            // When the stored refresh flag is true, the settings are re-read and the flag is
            // cleared, so later resumes keep the current values.
            resetDraw();
            MMKVUtils.put(SetRandomNumberFragment.needRefreshKey, false);
        }
    }

    @Override
    protected void initViews() {

        // 初始化数据
        resetDraw();

        // 初始化弹窗
        initPopupMenu();

        // 设置按钮
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 进入设置页面
                RandomNumberFragment.this.openNewPage(SetRandomNumberFragment.class);
            }
        });

        // 弹出更多操作按钮
        binding.operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 弹出列表选项
                menuPopup.show(v);
            }
        });

        // 开始/停止按钮
        binding.startOrStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag holds the string form of startState or stopState. initViews calls
                // resetDraw before the listener is attached, which sets the tag before the first
                // click.
                if (startState == Integer.valueOf((String) v.getTag())) {

                    // 判断最大值是否小于最小值
                    if (maxValue < minValue) {

                        // An inverted range blocks the start with a tip dialog. The button stays
                        // in the start state, and no timer starts.
                        DialogLoader.getInstance()
                                .showTipDialog(getContext(),
                                        getString(R.string.dialog_tip_title), // title
                                        getString(R.string.dialog_tip_max_not_less_min), // message
                                        getString(R.string.dialog_btn_yes)); // button
                        return;
                    }

                    // 隐藏显示文本
                    binding.textView.setVisibility(View.GONE);

                    // 开始动画
                    startAnimation();

                    // 设置对应按钮样式
                    RoundButton button = (RoundButton) v;
                    button.setText(R.string.btn_stop);
                    // Flipping the tag makes the next click take the stop branch.
                    button.setTag(String.valueOf(stopState));
                } else if (stopState == Integer.valueOf((String) v.getTag())) {

                    // 设置对应按钮样式
                    RoundButton button = (RoundButton) v;
                    button.setText(R.string.btn_start);
                    button.setTag(String.valueOf(startState));

                    // 结果字符串
                    String resultString = "";

                    // 生成随机数
                    List<Long> numbers = RandomNumberFragment.this.drawNumbers();
                    // Separators are placed only between values. For example, 3, 7 and 9 in space
                    // mode give "3 7 9".
                    for (int i = 0; i < numbers.size(); i++) {
                        String resultOfOne = String.valueOf(numbers.get(i));

                        if (numbers.size() == 1) {
                            resultString += resultOfOne;
                        } else {
                            if (i == numbers.size() - 1) {
                                resultString += resultOfOne;
                            } else if (newlineSeparatorMode == separatorMode) {
                                resultString += resultOfOne + "\n";
                            } else if (commaSeparatorMode == separatorMode) {
                                resultString += resultOfOne + "，";
                            } else if (spaceSeparatorMode == separatorMode) {
                                resultString += resultOfOne + " ";
                            }
                        }
                    }

                    // 关闭滚动动画
                    stopAnimation();

                    // 显示文本控件
                    binding.textView.setVisibility(View.VISIBLE);

                    // 显示结果文本
                    binding.textView.setText(resultString);

                    // 打开数据库
                    MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1); // 版本号
                    // A fresh helper and writable database are opened for each draw and closed
                    // after the insert.
                    SQLiteDatabase db = dbHelper.getWritableDatabase();


                    ContentValues values = new ContentValues();

                    // The row records the range, count, mode and sort used for this draw, together
                    // with the joined result text and the time in epoch milliseconds.
                    values.put("d_min_num", minValue);
                    values.put("d_max_num", maxValue);
                    values.put("d_number_num", numberCount);
                    values.put("d_moshi_index", drawMode);
                    values.put("d_sort_type_index", sortMode);
                    values.put("d_time", System.currentTimeMillis());
                    values.put("d_result", resultString);

                    db.insert("t_number", null, values);

                    db.close();
                }
            }
        });
    }

    private void initPopupMenu() {
        // The popup is built once and reused by the operate button. Its positions follow
        // popupMenuItems, which the index constants 0, 1 and 2 mirror.
        XUISimplePopup popup = new XUISimplePopup<>(getContext(), popupMenuItems);
        popup.create(DensityUtils.dp2px(getContext(), 170), new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (restartIndex == position) {
                    resetDraw();
                } else if (copyIndex == position) {
                    // This copies the text currently shown, which is the ready text before any
                    // draw.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建剪贴数据集
                    ClipData clip = ClipData.newPlainText("Label", binding.textView.getText());
                    //添加数据到剪贴板
                    clipboard.setPrimaryClip(clip);

                    XToastUtils.toast("已复制到剪贴板：" + binding.textView.getText());
                } else if (historyIndex == position) {

                    // 进入历史记录页面
                    RandomNumberFragment.this.openNewPage(HistoryRandomNumberFragment.class);
                }
            }
        });
        popup.setHasDivider(true);

        menuPopup = popup;
    }

    public Long randomInRange(long min, long max) {
        // Math.random() falls in [0, 1), so scaling by the range size and truncating gives an
        // offset from 0 to max - min. For min 1 and max 6, 0.99 × 6 = 5.94 truncates to 5 and
        // yields 6, so both ends of the range can come up.
        return min + (long) (Math.random() * (max - min + 1));
    }

    public List<Long> drawNumbers() {

        // 结果列表
        List<Long> results = new ArrayList<>();

        // 判断是否可以进行生成操作
        if (maxValue < minValue) {
            // An inverted range gives an empty list, though the click handler already blocks that
            // case before starting.
            return results;
        }

        // In repeat mode, numberCount values are drawn independently, so duplicates can appear. A
        // drawMode that matches neither mode leaves the list empty.
        if (repeatMode == drawMode) {
            for (int i = 0; i < numberCount; i++) {
                results.add(randomInRange(minValue, maxValue));
            }
        } else if (uniqueMode == drawMode) {
            // 若抽取的个数大于可供抽取的个数，则将抽取个数改为可供抽取个数。
            Long numberToBeGenerated = numberCount > maxValue - minValue + 1 ?
                    maxValue - minValue + 1 : numberCount;
            List<Long> drawnNumbers = new ArrayList<>();
            // The cap computed above lets this loop end. For min 1, max 3 and count 5, only 3
            // values are needed, and the loop redraws until 1, 2 and 3 have each been accepted. As
            // the target nears the range size, more draws are rejected as repeats.
            while (results.size() < numberToBeGenerated) {
                Long generatedNumber = randomInRange(minValue, maxValue);

                // 判断数字是否已被抽取，若没有则加入结果中
                boolean isRepeat = false;
                // A linear scan over the values accepted so far detects a repeat. equals compares
                // the Long values rather than object identity.
                for (Long number : drawnNumbers) {
                    if (number.equals(generatedNumber)) {
                        isRepeat = true;
                        break;
                    }
                }

                if (!isRepeat) {
                    drawnNumbers.add(generatedNumber);
                    results.add(generatedNumber);
                }

            }
        }

        // 判断是否需要排列
        if (noSortMode != sortMode) {
            // Ascending uses the natural Long order. Descending sorts ascending and then reverses,
            // so 5, 1, 3 becomes 5, 3, 1.
            if (ascendingMode == sortMode) { // 升序排列
                Collections.sort(results);
            } else if (descendingMode == sortMode) { // 降序排列
                Collections.sort(results);
                Collections.reverse(results);
            }
        }
        return results;
    }

    public void resetDraw() {

        // 关闭滚动动画
        stopAnimation();

        // 显示文本控件
        binding.textView.setVisibility(View.VISIBLE);
        // The result view returns to the ready text, and its size and colors are re-read from MMKV
        // with the settings page's defaults.
        binding.textView.setText(R.string.ready);
        // 重置页面文本控件
        int textSize = MMKVUtils.getInt(SetRandomNumberFragment.textSizeKey, SetRandomNumberFragment.defaultTextSize);
        binding.textView.setTextSize(textSize); // 文字大小
        int textColor = MMKVUtils.getInt(SetRandomNumberFragment.textColorKey, SetRandomNumberFragment.defaultTextColor);
        binding.textView.setTextColor(textColor); // 文本颜色
        int backgroundColor = MMKVUtils.getInt(SetRandomNumberFragment.backgroundColorKey, SetRandomNumberFragment.defaultBackgroundColor);
        binding.container.setBackgroundColor(backgroundColor); // 背景颜色

        // 读取抽取参数
        numberCount = MMKVUtils.getInt(SetRandomNumberFragment.numKey, SetRandomNumberFragment.defaultNum);
        // These longs are boxed into the Long fields and used by the next draw and by the rolling
        // display.
        minValue = MMKVUtils.getLong(SetRandomNumberFragment.minKey, SetRandomNumberFragment.defaultMin);
        maxValue = MMKVUtils.getLong(SetRandomNumberFragment.maxKey, SetRandomNumberFragment.defaultMax);
        separatorMode = MMKVUtils.getInt(SetRandomNumberFragment.showSplitIndexKey, SetRandomNumberFragment.showSplitIndex);
        drawMode = MMKVUtils.getInt(SetRandomNumberFragment.modeIndexKey, SetRandomNumberFragment.defaultModeIndex);
        sortMode = MMKVUtils.getInt(SetRandomNumberFragment.sortTypeIndexKey, SetRandomNumberFragment.defaultSortTypeIndex);

        binding.startOrStopButton.setText(R.string.btn_start);
        // This restores the start state that the click handler parses, even if a roll was in
        // progress.
        binding.startOrStopButton.setTag(String.valueOf(startState));
    }

    public void startAnimation() {
        // A new Timer is created on each start, and stopAnimation cancels the one held in
        // animationTimer.
        binding.rollTextView.setVisibility(View.VISIBLE);

        // Every 100 ms the timer thread posts to the main thread, which shows values over 10 digits
        // as the first 10 plus "..".
        animationTimer = new Timer();
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                binding.rollTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The runnable reads the current range fields on the main thread. The
                            // length check counts characters, so a minus sign counts toward the
                            // limit of 10.
                            String resultString = String.valueOf(randomInRange(minValue, maxValue));
                            if (resultString.length() > 10) {
                                resultString = resultString.substring(0, 10) + "..";
                            }

                            binding.rollTextView.setText(resultString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 0, 100);
    }

    public void stopAnimation() {
        // The timer is null until the first start. Cancelling an already cancelled Timer has no
        // further effect, so the repeated calls from resetDraw and onDestroyView only hide the
        // rolling view.
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        binding.rollTextView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The rolling timer ends with the page's views.
        stopAnimation();
        super.onDestroyView();
    }
}
