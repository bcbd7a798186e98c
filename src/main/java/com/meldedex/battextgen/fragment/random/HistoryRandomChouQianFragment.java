/*
 * Shows the saved draw history from table t_chouqian as a list, newest id first, and lets the user
 * copy one result, delete one record or clear them all. initViews builds the popup, loads every
 * row into historyList and hands that list to the adapter, so later edits to historyList followed
 * by notifyDataSetChanged change what is shown. A long press stores the row's position, view id
 * and result text in fields, then opens the popup, whose handler reads those fields. Each database
 * method opens its own helper on user_record.db and closes the database before returning.
 */
package com.meldedex.battextgen.fragment.random;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.random.HistoryChouQianAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentHistoryRandomChouQianBinding;
import com.meldedex.battextgen.model.random.HistoryChouQian;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "随机抽签历史记录")
public class HistoryRandomChouQianFragment extends BaseFragment<FragmentHistoryRandomChouQianBinding> {

    /**
     * Created in initViews over historyList; the popup and clear handlers call
     * notifyDataSetChanged on it, so they depend on initViews having run.
     */
    HistoryChouQianAdapter adapter;

    /**
     * Positions in popupItems: index 0 runs the copy branch and index 1 the delete branch, so
     * reordering popupItems means changing these too.
     */
    public static int copyIndex = 0;
    public static int deleteIndex = 1;
    public static String[] popupItems = new String[]{"复制", "删除"};

    private XUISimplePopup popup;
    /**
     * Written by the long-press listener just before the popup opens and read by the popup
     * handler, so they always describe the row pressed last.
     */
    private int selectedItemId, selectedPosition;
    private String selectedResult;

    List<HistoryChouQian> historyList = new ArrayList<>();

    private void onBackClick(View view) {
        this.popToBack();
    }

    private void setupPopup() {
        XUISimplePopup popup = new XUISimplePopup(getContext(), popupItems);
        // The popup width is 170 dp converted to pixels for the current screen density.
        popup.create(DensityUtils.dp2px(getContext(), 170), new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter simpleAdapter, AdapterItem item, int position) {
                if (copyIndex == position) {
                    ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", selectedResult));
                    XToastUtils.toast("已复制到剪贴板：" + selectedResult);
                } else if (deleteIndex == position) {
                    //删除记录
                    deleteRecord(selectedItemId);
                    //删除显示
                    historyList.remove(selectedPosition);
                    // The database row and the in-memory entry are removed separately; historyList
                    // was handed to the adapter in initViews, so this refresh takes the row off
                    // the screen.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        popup.setHasDivider(true);
        this.popup = popup;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) this.getRootView(), this.getPageTitle(), view -> this.onBackClick(view));
        titleBar.addAction(new TitleBar.TextAction("清空") {
            @Override
            public void performAction(View view) {
                // Nothing is deleted until the yes button is chosen; the no button only dismisses
                // the dialog.
                DialogLoader.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.dialog_tip_title),
                        getString(R.string.dialog_tip_clear_all),
                        getString(R.string.dialog_btn_yes),
                        (dialog, which) -> {
                            confirmClear(dialog, which);
                        },
                        getString(R.string.dialog_btn_no),
                        (dialog, which) -> dialog.dismiss());

            }

            // Empties the table before the displayed list, so if clearRecords throws, the screen
            // still shows the old rows.
            private void confirmClear(DialogInterface dialog, int which) {
                clearRecords();
                historyList.clear();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        return titleBar;
    }


    /**
     * Reads each column by name, so a renamed column makes getColumnIndex return -1 and the read
     * fail; an empty table yields an empty list.
     */
    public List<HistoryChouQian> loadHistory() {
        List<HistoryChouQian> resultList = new ArrayList<HistoryChouQian>();
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(this.getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from t_chouqian order by id desc ", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int d_mingdan_index = cursor.getInt(cursor.getColumnIndex("d_mingdan_index"));
            int d_moshi_index = cursor.getInt(cursor.getColumnIndex("d_moshi_index"));
            int d_chou_qian_num = cursor.getInt(cursor.getColumnIndex("d_chou_qian_num"));
            Long d_time = cursor.getLong(cursor.getColumnIndex("d_time"));
            int d_below_num = cursor.getInt(cursor.getColumnIndex("d_below_num"));
            int d_total_num = cursor.getInt(cursor.getColumnIndex("d_total_num"));
            int d_round_num = cursor.getInt(cursor.getColumnIndex("d_round_num"));
            String d_result = cursor.getString(cursor.getColumnIndex("d_result"));

            // The constructor takes total, below and round counts before the draw count, an order
            // different from the reads above.
            resultList.add(new HistoryChouQian(id, d_mingdan_index, d_moshi_index, d_total_num, d_below_num, d_round_num, d_chou_qian_num, d_time, d_result));
        }
        cursor.close();
        db.close();
        return resultList;
    }

    /**
     * Deletes all rows of t_chouqian; the caller must clear historyList and refresh the adapter
     * itself.
     */
    public void clearRecords() {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from t_chouqian");
        db.close();
    }

    public void deleteRecord(int id) {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An id with no matching row deletes nothing and raises no error.
        db.execSQL("delete from t_chouqian where id = " + id);
        db.close();
    }

    @Override
    @NonNull
    protected FragmentHistoryRandomChouQianBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHistoryRandomChouQianBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The popup must exist before the long-press listener below can call showDown on it.
        setupPopup();

        // historyList is replaced by the loaded list, and this new list is the one given to the
        // adapter.
        historyList = loadHistory();
        adapter = new HistoryChouQianAdapter(this.getContext(), R.layout.layout_history_chouqian_item, historyList);

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete branch later passes this row view's id to deleteRecord and uses the
                // position to remove the entry from historyList.
                selectedItemId = view.getId();
                selectedPosition = position;
                TextView tv_result = view.findViewById(R.id.hc_result);
                // Copy uses the text shown in the row's hc_result view, not a field of the model.
                selectedResult = String.valueOf(tv_result.getText());
                popup.showDown(view);
                // Returning true consumes the long press so no regular item click follows it.
                return true;
            }
        });
    }

}
