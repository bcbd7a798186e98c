/*
 * Runs a drawing-lots page. resetDraw reads the display settings and draw options from MMKV, loads
 * the chosen name list and splits it into a pool of Qian entries. Pressing start hides the result
 * and starts a timer that flashes random pool names every 100 ms. Pressing stop draws up to
 * drawCount names without replacement, joins them with the chosen separator, shows them and
 * inserts one row into the t_chouqian table. In refill mode the pool is rebuilt after each draw,
 * so names can come up again. The start/stop button's tag holds the current state, and a popup
 * menu offers restart, copying the shown result and the history page.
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
import com.meldedex.battextgen.databinding.FragmentRandomChouQianBinding;
import com.meldedex.battextgen.model.random.Qian;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@Page(anim = CoreAnim.none)
public class RandomChouQianFragment extends BaseFragment<FragmentRandomChouQianBinding> {

    // 菜单中重新开始索引
    public static int restartIndex = 0;

    // 菜单中复制索引
    public static int copyIndex = 1;

    // 菜单中历史记录索引
    public static int historyIndex = 2;

    // 递减模式
    public static int decreaseMode = 0;

    // 当前状态：开始
    public static int startState = 0;

    // 当前状态：停止
    public static int stopState = 1;

    // 重复模式
    public static int refillMode =1;

    // 换行分隔
    public static int newlineSeparatorMode = 0;

    // 逗号分隔
    public static int commaSeparatorMode = 1;

    // 空格分隔
    public static int spaceSeparatorMode = 2;


    // 更多菜单操作弹窗
    private XUISimplePopup menuPopup;

    // 更多操作菜单内容
    public static String[] popupMenuItems = new String[]{"重新开始", "复制", "历史记录"};

    // 定时器
    private Timer animationTimer;

    // 抽签模式
    private int drawMode;

    // 分隔方式
    private int separatorMode;

    // 抽签个数
    private int drawCount;

    // 加载抽签名单索引
    private int listIndex;

    // 加载后名单文本
    private String listText;

    // 名单总数
    private int totalCount;

    // 剩余抽签
    private List<Qian> remainingQians;

    // 已抽签
    private List<Qian> drawnQians;

    // 抽签轮次
    private int roundCount;

    @NonNull
    @Override
    protected FragmentRandomChouQianBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching, and its root is returned as the page's view.
        return FragmentRandomChouQianBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {

        ////////////////////////// 初始化数据，获取必要的数据 //////////////////////////

        // 重置抽签
        resetDraw();

        // 弹窗菜单选项
        initPopupMenu();


        ////////////////////////// 初始化控件，生成需要的控件选项事件对象 //////////////////////////


        // 设置按钮
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 进入设置页面
                RandomChouQianFragment.this.openNewPage(SetRandomChouQianFragment.class);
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

        // 开始抽签按钮
        binding.startOrStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is the string form of startState or stopState and is parsed on every
                // click. resetDraw sets it, and initViews calls resetDraw before any listener is
                // attached, so the tag exists before the first click.
                if (startState == Integer.valueOf((String) v.getTag())) {

                    // 判断名单是否为空
                    if (remainingQians.size() == 0) {

                        //弹窗提示
                        DialogLoader.getInstance()
                                .showConfirmDialog(getContext(),
                                        getString(R.string.dialog_tip_title), // title
                                        getString(R.string.dialog_tip_content), // message
                                        getString(R.string.dialog_btn_yes), (dialog, which) -> {
                                            // Confirming rebuilds the pool from the stored list,
                                            // so a draw without refill that has used up every name
                                            // can start over.
                                            resetDraw();
                                            dialog.dismiss();
                                        }, // left button
                                        getString(R.string.dialog_btn_no), (dialog, which) -> dialog.dismiss()); // right button
                        // Returning here keeps the button in the start state, and no timer is
                        // started.
                        return;
                    }

                    // 隐藏显示文本
                    binding.textView.setVisibility(View.GONE);

                    // 开始动画
                    startAnimation();

                    // 设置对应按钮样式
                    ButtonView button = (ButtonView) v;
                    button.setText(R.string.btn_stop);
                    // Flipping the tag makes the next click take the stop branch below.
                    button.setTag(String.valueOf(stopState));
                } else if (stopState == Integer.valueOf((String) v.getTag())) {

                    // 设置对应按钮样式
                    ButtonView button = (ButtonView) v;
                    button.setText(R.string.btn_start);
                    button.setTag(String.valueOf(startState));

                    // 抽签
                    List<Qian> qians = RandomChouQianFragment.this.drawQians();
                    // A separator is added only between names, never after the last one. For
                    // example, three names in comma mode give "a，b，c".
                    String text = "";
                    for (int i = 0; i < qians.size(); i++) {
                        Qian qian = qians.get(i);
                        if (qians.size() == 1) {
                            text += qian.getName();
                        } else {
                            if (i == qians.size() - 1) {
                                text += qian.getName();
                            } else if (newlineSeparatorMode == separatorMode) {
                                text += qian.getName() + "\n";
                            } else if (commaSeparatorMode == separatorMode) {
                                text += qian.getName() + "，";
                            } else if (spaceSeparatorMode == separatorMode) {
                                text += qian.getName() + " ";
                            }
                        }
                    }

                    // 关闭滚动动画
                    stopAnimation();

                    // 显示文本控件
                    binding.textView.setVisibility(View.VISIBLE);

                    // 显示结果文本
                    binding.textView.setText(text);

                    // 打开数据库
                    MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1); // 版本号
                    // A fresh helper and writable database are opened for each draw and closed
                    // once the row is inserted.
                    SQLiteDatabase db = dbHelper.getWritableDatabase();


                    ContentValues values = new ContentValues();

                    values.put("d_mingdan_index", listIndex);
                    values.put("d_moshi_index", drawMode);
                    values.put("d_total_num", totalCount);
                    // This is read after drawQians, so it counts the names left after this draw.
                    // In refill mode the pool has already been rebuilt, so the value equals
                    // totalCount.
                    values.put("d_below_num", remainingQians.size());
                    // drawQians has already incremented roundCount, so the first draw after a
                    // reset stores 1.
                    values.put("d_round_num", roundCount);
                    values.put("d_chou_qian_num", drawCount);
                    // The draw time is stored as epoch milliseconds.
                    values.put("d_time", System.currentTimeMillis());
                    values.put("d_result", text);

                    db.insert("t_chouqian", null, values);

                    db.close();
                }
            }
        });
    }

    /**
     * 创建弹窗菜单
     */
    private void initPopupMenu() {
        // The popup is built once here and reused by the operate button. Its positions follow the
        // order of popupMenuItems, which restartIndex, copyIndex and historyIndex mirror as 0, 1
        // and 2.
        XUISimplePopup popup = new XUISimplePopup<>(getContext(), popupMenuItems);
        popup.create(DensityUtils.dp2px(getContext(), 170), new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (restartIndex == position) {
                    resetDraw();
                } else if (copyIndex == position) {
                    // This copies whatever the result view shows at that moment, which is the
                    // ready text after a reset rather than a drawn result.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建剪贴数据集
                    ClipData clip = ClipData.newPlainText("Label", binding.textView.getText());
                    //添加数据到剪贴板
                    clipboard.setPrimaryClip(clip);

                    XToastUtils.toast("已复制到剪贴板：" + binding.textView.getText());
                } else if (historyIndex == position) {

                    // 进入历史抽签页面
                    RandomChouQianFragment.this.openNewPage(HistoryRandomChouQianFragment.class);
                }
            }
        });
        popup.setHasDivider(true);

        menuPopup = popup;
    }

    /**
     * 分割项
     */
    public String[] splitItems(String context) {
        // Null and blank input both give an empty array. That leaves the pool empty, so the start
        // button shows the empty-list dialog.
        if (context == null) {
            return new String[0];
        }
        if ("".equals(context) || "".equals(context.trim())) {
            return new String[0];
        }
        // ASCII commas are turned into full-width ones so either kind separates names. For
        // example, " a,b，c " becomes "a，b，c" and splits into a, b and c.
        context = context.trim().replaceAll(",", "，");
        // The blank check above guarantees at least one character, so taking the first one cannot
        // fail. One leading separator is dropped, so ",a,b" gives a and b.
        String s2 = context.substring(0, 1);
        if ("，".equals(s2)) {
            context = context.substring(1);
            if ("".equals(context) || "".equals(context.trim())) {
                return new String[0];
            }
        }
        if (!context.contains("，")) {
            return new String[]{context};
        }
        // String.split drops trailing empty strings, so "a，b，" gives two names. An empty name
        // between two adjacent separators is kept.
        return context.split("，");
    }

    /**
     * 抽签
     */
    public List<Qian> drawQians() {

        // 创建结果名单
        List<Qian> qians = new ArrayList<>();
        // With an empty pool, no round is counted and the result text ends up empty.
        if (remainingQians.size() == 0) {
            return qians;
        }
        // 抽取个数不超过剩余数量
        int drawItemCount;
        // For example, a drawCount of 3 with 2 names left draws both names.
        if (drawCount <= remainingQians.size()) {
            drawItemCount = drawCount;
        } else {
            drawItemCount = remainingQians.size(); // 剩余数量
        }
        // 抽签，并从剩余项中删除已抽项
        for (int i = 0; i < drawItemCount; i++) {
            // Each pick is uniform over the names still in the pool. Removing the pick afterwards
            // keeps a single round free of repeats.
            int nums = new Random().nextInt(remainingQians.size());
            Qian qian = remainingQians.get(nums);
            drawnQians.add(qian);
            qians.add(qian);
            // List.remove(Object) removes the first element equal to the drawn entry.
            remainingQians.remove(qian);
        }

        // 判断是否使用重复模式
        if (drawMode == refillMode) {
            // Refill rebuilds remainingQians from listText and empties drawnQians, so the next
            // round draws from all names again.
            resetPool();
        }
        // 更新轮次
        roundCount++;

        return qians;
    }

    /**
     * 加载名单列表
     */
    public String loadListText(int listIndex) {
        // Keys are "random_chouqian_mingdan_" followed by the index. Only list 0 falls back to the
        // settings page's default list; every other list falls back to empty text.
        String listKey = "random_chouqian_mingdan_" + String.valueOf(listIndex);

        if (listIndex == 0) {
            return MMKVUtils.getString(listKey, SetRandomChouQianFragment.defaultMingdanList);
        } else {
            return MMKVUtils.getString(listKey, "");
        }
    }

    /**
     * 重新刷新抽签池
     * 重置剩余项与抽签项
     */
    public void resetPool() {
        // 分割名单
        String[] items = splitItems(listText);

        // 初始化剩余数组
        remainingQians = new ArrayList<>();
        // Each Qian gets its position in the split array as its first constructor argument.
        for (int i = 0; i < items.length; i++) {
            remainingQians.add(new Qian(i, items[i]));
        }

        // 初始化抽签数组
        drawnQians = new ArrayList<>();

        // totalCount is the size of the full pool and is set again on every refill.
        totalCount = items.length;
    }

    /**
     * 重置抽签
     */
    public void resetDraw() {

        // 置零抽签轮次
        roundCount = 0;

        // 关闭滚动动画
        stopAnimation();

        // 显示文本控件
        binding.textView.setVisibility(View.VISIBLE);
        binding.textView.setText(R.string.ready);
        // 重置页面文本控件
        int textSize = MMKVUtils.getInt(SetRandomChouQianFragment.textSizeKey, SetRandomChouQianFragment.defaultTextSize);
        binding.textView.setTextSize(textSize); // 文字大小
        int textColor = MMKVUtils.getInt(SetRandomChouQianFragment.textColorKey, SetRandomChouQianFragment.defaultTextColor);
        binding.textView.setTextColor(textColor); // 文本颜色
        int backgroundColor = MMKVUtils.getInt(SetRandomChouQianFragment.backgroundColorKey, SetRandomChouQianFragment.defaultBackgroundColor);
        binding.container.setBackgroundColor(backgroundColor); // 背景颜色

        // 抽签模式
        drawMode = MMKVUtils.getInt(SetRandomChouQianFragment.modeIndexKey, SetRandomChouQianFragment.defaultModeIndex);

        // 抽签个数
        drawCount = MMKVUtils.getInt(SetRandomChouQianFragment.countKey, SetRandomChouQianFragment.defaultCount);

        // 分隔方式
        separatorMode = MMKVUtils.getInt(SetRandomChouQianFragment.showSplitIndexKey, SetRandomChouQianFragment.showSplitIndex);

        // 读取用户选择加载项
        listIndex = MMKVUtils.getInt(SetRandomChouQianFragment.mingdanIndexKey, SetRandomChouQianFragment.mingdanIndex);

        // 加载名单列表
        listText = loadListText(listIndex);

        // 重置抽签池
        resetPool();

        // 按钮复位
        binding.startOrStopButton.setText(R.string.btn_start);
        // This restores the start state that the click handler parses, even if a roll was in
        // progress.
        binding.startOrStopButton.setTag(String.valueOf(startState));
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // A new Timer is created on each start, and stopAnimation cancels the one held in
        // animationTimer.
        binding.rollTextView.setVisibility(View.VISIBLE);

        // Every 100 ms the timer's thread posts a task to the main thread, which picks a name and
        // sets the view text there; names over 10 characters are cut to 10 plus "..".
        animationTimer = new Timer();
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                binding.rollTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // nextInt throws on an empty pool. The catch logs the exception, the
                            // last shown name stays on screen, and the timer keeps ticking.
                            int nums = new Random().nextInt(remainingQians.size());
                            Qian qian = remainingQians.get(nums);
                            String resultString  = qian.getName();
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

    /**
     * 关闭动画
     */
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

    @Override
    public void onResume() {
        super.onResume();

        // 读取是否需要刷新
        Boolean refresh = MMKVUtils.getBoolean(SetRandomChouQianFragment.needRefreshKey, SetRandomChouQianFragment.needRefresh);

        // When the stored refresh flag is true, the page reloads its settings and list and resets
        // the rounds. It then clears the flag so that later resumes keep the current pool.
        if (refresh) {
            resetDraw();
            MMKVUtils.put(SetRandomChouQianFragment.needRefreshKey, false);
        }
    }
}
