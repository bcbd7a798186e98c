/*
 * Lists saved random-number results from table t_number, newest id first, with a long-press popup
 * to copy or delete one entry and a title-bar action that clears the table. initViews creates the
 * popup, loads all rows into historyList and gives that list to the adapter; the popup and clear
 * handlers edit historyList and then call notifyDataSetChanged. Long-press state travels through
 * the selectedItemId, selectedPosition and selectedResult fields, written before the popup opens
 * and read when an item is picked. Every database method builds its own helper on user_record.db
 * and closes the database when done.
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
import com.meldedex.battextgen.adapter.random.HistoryNumberAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentHistoryRandomNumberBinding;
import com.meldedex.battextgen.model.random.HistoryNumber;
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

@Page(name = "随机数字历史记录")
public class HistoryRandomNumberFragment extends BaseFragment<FragmentHistoryRandomNumberBinding> {

    /**
     * Null until initViews runs; both the delete and clear handlers call notifyDataSetChanged on
     * it.
     */
    HistoryNumberAdapter adapter;

    /**
     * copyIndex and deleteIndex are positions in popupItems that the popup handler compares with
     * the clicked position; any other position does nothing.
     */
    public static int copyIndex = 0;
    public static int deleteIndex = 1;
    public static String[] popupItems = new String[]{"复制", "删除"};

    private XUISimplePopup popup;
    /**
     * Only meaningful after a long press; the popup handler reads the values left by the most
     * recent one.
     */
    private int selectedItemId, selectedPosition;;
    private String selectedResult;

    List<HistoryNumber> historyList = new ArrayList<>();

    private void onBackClick(View view) {
        this.popToBack();
    }

    private void setupPopup() {
        XUISimplePopup popup = new XUISimplePopup(getContext(), popupItems);
        popup.create(DensityUtils.dp2px(getContext(), 170), new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter simpleAdapter, AdapterItem item, int position) {
                // Copy puts the displayed result text on the clipboard under the label "Label" and
                // echoes it in a toast.
                if(copyIndex == position){
                    ClipboardManager mClipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", selectedResult));
                    XToastUtils.toast("已复制到剪贴板："+selectedResult);
                }else if(deleteIndex == position){
                    //删除记录
                    deleteRecord(selectedItemId);
                    //删除显示
                    historyList.remove(selectedPosition);
                    // historyList was passed to the adapter in initViews, so removing by the
                    // long-pressed position and refreshing drops the entry from the screen.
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
            // The database is emptied before the in-memory list, so a failure in clearRecords
            // leaves the screen unchanged.
            private void confirmClear(DialogInterface dialog, int which) {
                clearRecords();
                historyList.clear();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void performAction(View view) {
                // Clearing goes through a confirmation dialog; choosing no only dismisses it.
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
        });
        return titleBar;
    }


    /**
     * Builds one HistoryNumber per row of t_number in descending id order; min and max are read as
     * long so ranges beyond int survive, while counts and indices are read as int.
     */
    public List<HistoryNumber> loadHistory() {
        List<HistoryNumber> resultList = new ArrayList<HistoryNumber>();
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(this.getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from t_number order by id desc ", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            long d_min_num = cursor.getLong(cursor.getColumnIndex("d_min_num"));
            long d_max_num = cursor.getLong(cursor.getColumnIndex("d_max_num"));
            int d_number_num = cursor.getInt(cursor.getColumnIndex("d_number_num"));
            int d_moshi_index = cursor.getInt(cursor.getColumnIndex("d_moshi_index"));
            int d_sort_type_index = cursor.getInt(cursor.getColumnIndex("d_sort_type_index"));
            Long d_time = cursor.getLong(cursor.getColumnIndex("d_time"));
            String d_result = cursor.getString(cursor.getColumnIndex("d_result"));

            // Values go to the constructor in the same order they were read from the cursor.
            resultList.add(new HistoryNumber(id, d_min_num, d_max_num, d_number_num, d_moshi_index, d_sort_type_index, d_time, d_result));
        }
        // The cursor is closed before the database it came from.
        cursor.close();
        db.close();
        return resultList;
    }

    /**
     * Deletes every row of t_number without touching historyList; the caller must clear and
     * refresh it.
     */
    public void clearRecords() {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from t_number");
        db.close();
    }

    /**
     * A missing id deletes nothing and raises no error.
     */
    public void deleteRecord(int id) {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(getContext(), "user_record.db", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from t_number where id = " + id);
        db.close();
    }

    @Override
    @NonNull
    protected FragmentHistoryRandomNumberBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is not attached to container here.
        return FragmentHistoryRandomNumberBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // setupPopup runs first because the long-press listener calls showDown on the popup.
        setupPopup();

        historyList = loadHistory();
        // Rows use layout_history_number_item, whose hn_result view the long-press listener reads.
        adapter = new HistoryNumberAdapter(this.getContext(), R.layout.layout_history_number_item, historyList);

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete branch later passes this row view's id to deleteRecord and removes
                // the list entry at this position.
                selectedItemId = view.getId();
                selectedPosition = position;
                TextView tv_result = view.findViewById(R.id.hn_result);
                // Copy takes the text as displayed in the row, not a value from HistoryNumber.
                selectedResult = String.valueOf(tv_result.getText());
                popup.showDown(view);
                // Returning true marks the long press as handled, so no item click fires
                // afterwards.
                return true;
            }
        });
    }

}
