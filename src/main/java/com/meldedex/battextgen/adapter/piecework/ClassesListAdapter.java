/*
 * Shows each shift class as a row in a list backed by ArrayAdapter, with a delete icon and an edit
 * label that both open a confirmation dialog first. getView inflates a new row for each position,
 * stripes it and wires both actions. A confirmed delete goes through deleteItem, which removes the
 * database record first and the shown row second. A confirmed edit passes the class id to the
 * callback given to setCallback. After a successful delete it sets refresh flags in MMKV for the
 * add/update fragment and the list fragment.
 */
package com.meldedex.battextgen.adapter.piecework;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.fragment.piecework.PieceworkAddOrUpdateFragment;
import com.meldedex.battextgen.fragment.piecework.PieceworkListFragment;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.ClassesListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

//适配器
public class ClassesListAdapter extends ArrayAdapter<Classes> {

    /**
     * Row layout resource given to the constructor and inflated in getView.
     */
    private int layoutId;
    /**
     * The list handed to the superclass; deleteItem removes from it by position, so later rows
     * move up one index.
     */
    private List<Classes> items;
    /**
     * Text size in sp, applied to the name and edit labels.
     */
    private float textSize = 13;

    /**
     * Receives confirmed edits; it must be set before an edit is confirmed, because getView calls
     * it without a null check.
     */
    private ClassesListCallback callback;

    public void setCallback(ClassesListCallback callback) {
        this.callback = callback;
    }

    public ClassesListAdapter(@NonNull Context context, int resource, @NonNull List<Classes> objects) {
        super(context, resource, objects);
        layoutId = resource;
        items = objects;
    }


    /**
     * Touches the list only when the database delete returns true, and pos must be the row's
     * current index: deleting pos 2 of 5 leaves 4 rows, and the old pos 3 becomes pos 2. On false
     * the list stays unchanged and an error toast is shown.
     */
    public void deleteItem(int id, int pos) {
        boolean ret = PieceworkDbUtil.deleteClassesById(getContext(), id);
        if (ret) {
            items.remove(pos);
            this.notifyDataSetChanged();
            //更新
            MMKVUtils.put(PieceworkAddOrUpdateFragment.classesRefreshKey, true);
            MMKVUtils.put(PieceworkListFragment.classesRefreshKey, true);
            XToastUtils.success("数据已删除！");
        } else {
            XToastUtils.error("数据删除失败！");
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Classes item = getItem(pos);//获取当前Item实例
        //包含了行布局文件实际内容的View实例
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        // The row view's id is the class's database id.
        view.setId(item.getId());

        TableLayout tl = (TableLayout) view.findViewById(R.id.row_tablelayout);
        // Stripes rows by position: pos 0 gives 1 % 2 = 1 and the grey #F7F7F7, while pos 1 gives
        // 0 and white.
        if ((pos + 1) % 2 == 0) {
            tl.setBackgroundColor(Color.parseColor("#FFFFFF"));//第二条的背景色
        } else {
            tl.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }

        //删除按钮打开删除提示框
        AppCompatImageView buttondelete = (AppCompatImageView) view.findViewById(R.id.image_del);
        buttondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the confirm button; the message warns that a class still
                // in use cannot be deleted.
                DialogLoader.getInstance().showConfirmDialog(getContext(),"提示", "您确定要删除吗？如果此班次被使用着，将无法删除哦！", "确定"
                        , (dialog, which) -> {
                            // Uses the id and position captured when this row was built;
                            // notifyDataSetChanged inside deleteItem makes the list rebuild its
                            // rows.
                            deleteItem(item.getId(), pos);
                            dialog.dismiss();
                        }
                        , "取消", (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        });

        //班次
        TextView textname = (TextView) view.findViewById(R.id.textview_name);
        // The name goes through MyUtil.limitLength with a limit of 8.
        textname.setText(MyUtil.limitLength(item.getName(), 8));
        textname.setTextSize(textSize);
        //编辑
        TextView textviewedit = (TextView) view.findViewById(R.id.textview_edit);
        textviewedit.setTextSize(textSize);
        textviewedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(getContext(),"提示", "您确定要修改吗？如果此班次被使用着，关联的记账数据也会被一起修改哦！", "确定"
                        , (dialog, which) -> {
                            // Only the id reaches the callback; the message warns that records
                            // using this class change with it.
                            callback.onEdit(item.getId());
                            dialog.dismiss();
                        }
                        , "取消", (dialog, which) -> {
                            dialog.dismiss();
                        });

            }
        });
        return view;
    }
}
