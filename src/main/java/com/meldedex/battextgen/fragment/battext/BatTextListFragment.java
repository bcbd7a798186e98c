/*
 * Shows saved generated-text records in a paged list and lets the user open, copy, delete or clear
 * them. initViews builds the long-press popup, loads the first page into the shared items list and
 * binds the adapter and scroll listener. initListeners then wires the clear buttons and row
 * clicks, so it needs listView and itemPopup to exist already. Scrolling to the bottom appends
 * further pages, and onResume reloads from the first page when the stored refresh flag is set.
 * Deletions change both the database and the in-memory list without requerying, and the adapter is
 * notified after each change.
 */
package com.meldedex.battextgen.fragment.battext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.battext.BatTextListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentBattextListBinding;
import com.meldedex.battextgen.model.MyPage;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.model.battext.BatTextListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.BatTextDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录
 */
@Page(name = "记录")
public class BatTextListFragment extends BaseFragment<FragmentBattextListBinding> implements AbsListView.OnScrollListener {

    // 刷新数据标识
    public static String REFRESH_FLAG_KEY = "battext_list_is_need_refresh";
    // 要刷新
    public static boolean needRefresh = false;

    // 展示的数据
    List<BatText> items = new ArrayList<>();
    /**
     * Built in initViews over the same items object that later methods mutate in place.
     */
    BatTextListAdapter adapter;
    ListView listView;

    /**
     * Paging state shared by refreshList, onScrollStateChanged and the delete action; it tracks
     * total and loaded row counts.
     */
    private MyPage page;
    // 分页
    private int lastVisibleIndex = 0;
    /**
     * The first query loads up to 30 rows, and each later load switches to pageSize, so pages go
     * 30, 20, 20 and so on.
     */
    private long firstPageSize = 30; // 初始页大小
    private long pageSize = 20; // 后续页大小
    /**
     * Only gates the load-more log line.
     */
    private Boolean debugLogging = false;

    /**
     * These values match the positions in MENU_ITEMS that the popup listener receives: 0, 1 and 2.
     */
    public static int ITEM_COPY_TEMPLATE = 0; // 复制模板
    public static int ITEM_COPY_RESULT = 1; // 复制结果
    public static int ITEM_DELETE = 2; // 删除

    /**
     * Set on long press and read later by the popup actions, so they always refer to the row most
     * recently long-pressed.
     */
    private int selectedDbId;
    private int selectedPosition;

    // 弹出式菜单
    private XUISimplePopup itemPopup;

    /**
     * Order matters: each label's index is compared with the ITEM_ constants above.
     */
    public static String[] MENU_ITEMS = {"复制模板","复制结果","删除"}; // 弹出菜单子项

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Reloads from page 1 with a fresh row count, so rows added or removed elsewhere are
        // reflected and paging restarts.
        items.clear();
        long count = BatTextDbUtil.getCount(getContext());
        page = new MyPage(1, firstPageSize, count, pageSize);
        List<BatText> batTextList = BatTextDbUtil.queryPage(getContext(), page);
        items.addAll(batTextList);
        // The adapter was built over this same list object in initViews, so clearing and refilling
        // it in place keeps the adapter in sync; assigning a new list here would leave the adapter
        // showing stale rows.
        this.adapter.notifyDataSetChanged(); // 更新显示
        // Scrolls back to the top, because the list now holds only the first page.
        listView.setSelection(0); // 回滚至第一条
    }

    @Override
    public void onResume() {
        // The stored flag is read with the static needRefresh as its default, so a missing key
        // means no reload; after a reload the flag is written back as false so the next resume
        // skips it.
        super.onResume();

        // 检查是否需要刷新
        if (MMKVUtils.getBoolean(REFRESH_FLAG_KEY, needRefresh)) {
            // 更新数据
            refreshList();
            // 将needRefresh设为false
            MMKVUtils.put(REFRESH_FLAG_KEY, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index of the last row on screen; for example, first 25 with 5 visible gives 29, which is
        // the bottom when the adapter holds 30 rows.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断滚到底部
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount() - 1) {
            // 是否还有未加载的数据
            if (this.page.getTotalCount() > this.page.getLoadedCount()) {
                // A page is loaded only when scrolling stops on the final row and the page reports
                // fewer loaded rows than total rows.
                if (debugLogging) {
                    Log.e("BatTextListFragment","loading more...");
                }
                // 加载下一页数据
                this.page.setPageSize(this.page.getNextPageSize());
                // The size is switched to the later-page size before advancing, so every query
                // after the first uses pageSize rather than firstPageSize.
                this.page.nextPage();
                List<BatText> batTextList = BatTextDbUtil.queryPage(getContext(), this.page);
                items.addAll(batTextList);

                // New rows are appended to the existing list, so the user's scroll position is
                // kept.
                this.adapter.notifyDataSetChanged(); // 更新显示
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Runs the refresh-flag check whenever this fragment becomes visible, not only on a
        // lifecycle resume.
        if (menuVisible) {
            // 当前fragment可见，刷新数据
            this.onResume();
        }
        super.setMenuVisibility(menuVisible);
    }



    /**
     * 统一点击
     */
    @Override
    protected void initListeners() {
        // 清空
        binding.clearAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the text share the same confirm dialog.
                showClearAllDialog();
            }
        });
        binding.clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearAllDialog();
            }
        });

        // list long click
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's id is read as the record's database id, so this relies on the
                // adapter setting each row view's id to its record id.
                selectedDbId = view.getId();
                selectedPosition = position;
                // 弹出菜单
                itemPopup.showDown(view);
                // 返回true为事件消费
                return true;
            }
        });

        // list click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the same row-view id as "dbId" so the detail page can load the record.
                openNewPage(BatTextDetailFragment.class, "dbId", view.getId());
            }
        });
    }

    /**
     * 构建弹出菜单
     */
    private void showItemMenu() {
        // Created once, so later long presses reuse this popup and only update selectedDbId and
        // selectedPosition.
        itemPopup = new XUISimplePopup<>(getContext(), MENU_ITEMS);
        // The width is 170 dp converted to pixels for the current screen density.
        itemPopup.create(DensityUtils.dp2px(getContext(), 170.0F), new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                // The template and result branches differ only in the field copied and the toast
                // text; both query the record by id again instead of reading the list item.
                if (ITEM_COPY_TEMPLATE == position) {
                    // 通过selectedDbId查找记录
                    BatText queryBatText = BatTextDbUtil.queryById(getContext(), selectedDbId);
                    // 复制模板到剪贴板
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", queryBatText.getTemplate());
                    // 将ClipData内容放到系统剪贴板里
                    clipboardManager.setPrimaryClip(mClipData);
                    XToastUtils.info("模板已复制到剪贴板！");
                } else if (ITEM_COPY_RESULT == position) {
                    // 通过selectedDbId查找记录
                    BatText queryBatText = BatTextDbUtil.queryById(getContext(), selectedDbId);
                    // 复制结果到剪贴板
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", queryBatText.getResult());
                    // 将ClipData内容放到系统剪贴板里
                    clipboardManager.setPrimaryClip(mClipData);
                    XToastUtils.info("结果已复制到剪贴板！");
                } else if (ITEM_DELETE == position) {
                    // The database row is deleted first, and the matching list row is then removed
                    // by the position saved at long press.
                    BatTextDbUtil.deleteById(getContext(), selectedDbId);
                    // The row is removed from the loaded list by position without requerying, so
                    // the page's loaded and total counts drop by one.
                    items.remove(selectedPosition);
                    page.removeLoadedRow();
                    BatTextListFragment.this.adapter.notifyDataSetChanged(); // 刷新数据
                }
            }
        });
        itemPopup.setHasDivider(true);
    }

    /**
     * 展示清空对话框
     */
    public void showClearAllDialog() {
        // Only the yes button clears anything; the no button just dismisses the dialog.
        DialogLoader.getInstance().showConfirmDialog(getContext(), getString(R.string.dialog_tip_title), getString(R.string.dialog_tip_clear_all),
                getString(R.string.dialog_btn_yes), (dialog, which) -> onClearAllConfirmed(dialog, which),
                getString(R.string.dialog_btn_no), (dialog, which) -> dialog.dismiss());
    }

    /**
     * 清空确认
     * @param dialog 对话框
     * @param which 选择
     */
    private void onClearAllConfirmed(DialogInterface dialog, int which) {
        // Every stored record is removed, and the in-memory list is emptied to match.
        BatTextDbUtil.deleteAll(getContext());

        items.clear();
        this.adapter.notifyDataSetChanged(); // 通知ui更新

        // Dismisses the dialog only after the data and the display are updated.
        dialog.dismiss();
    }

    /**
     * 初始化控件与数据
     */
    @Override
    protected void initViews() {
        // 构建弹出菜单
        this.showItemMenu();

        // 读取第一页数据
        long count = BatTextDbUtil.getCount(getContext());
        // The count is taken before the query so the page knows how many rows exist in total.
        page = new MyPage(1, firstPageSize, count, pageSize);
        // This list object becomes the adapter's backing data below; refreshList and the load-more
        // and delete paths all mutate it in place.
        items = BatTextDbUtil.queryPage(getContext(), page);

        // 初始化 list item
        this.adapter = new BatTextListAdapter(getContext(), R.layout.layout_battext_list_item, items);
        listView = (ListView) findViewById(R.id.list_view_battext);
        // 适配器链接
        listView.setAdapter(adapter);
        // The fragment itself receives scroll events, and these drive onScroll and
        // onScrollStateChanged.
        listView.setOnScrollListener(this);

        // 设置回调
        BatTextListCallback callback = new BatTextListCallback() {};
        // The callback overrides nothing and is passed to the adapter.
        this.adapter.setCallback(callback);
    }

    @NonNull
    @Override
    protected FragmentBattextListBinding createBinding(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup container) {
        // The view is not attached here; the container adds it.
        return FragmentBattextListBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returns null instead of building a TitleBar.
        return null;
    }
}
