/*
 * Lists all shift records from the piecework database and links to the edit page, either empty
 * through the title bar's add action or for one row through the adapter's edit callback. The list
 * is loaded in initViews. It is reloaded in onResume only when the shared needRefresh flag in MMKV
 * is true, which the edit page sets on save, and the flag is reset after each reload.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.piecework.ClassesListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkClassesListBinding;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.ClassesListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "班次设置")
public class ClassesListFragment extends BaseFragment<FragmentPieceworkClassesListBinding> {
    /**
     * Replaced in initViews by the database result; that same object is what the adapter is given
     * and what reloadClasses refills.
     */
    List<Classes> classes = new ArrayList<>();
    ListView listView;
    ClassesListAdapter adapter;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onLeftClick(view));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.addAction(new TitleBar.TextAction("增加") {
            @Override
            public void performAction(View view) {
                //跳转页面
                openNewPage(ClassesAddOrUpdateFragment.class);
            }
        });
        return titleBar;
    }

    @Override
    @NonNull
    protected FragmentPieceworkClassesListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkClassesListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A key that was never written falls back to needRefresh, which is false, so no reload
        // happens.
        if (MMKVUtils.getBoolean(needRefreshKey, needRefresh)) {
            reloadClasses();
            MMKVUtils.put(needRefreshKey, false);
        }
    }

    @Override
    protected void initViews() {
        classes = PieceworkDbUtil.getAllClasses(getContext());
        adapter = new ClassesListAdapter(getContext(), R.layout.layout_piecework_classes_list_item, classes);
        listView = (ListView) findViewById(R.id.list_view_class);
        listView.setAdapter(adapter);
        adapter.setCallback(new ClassesListCallback() {
            @Override
            public void onEdit(int classesId) {
                //跳转编辑页面
                openNewPage(ClassesAddOrUpdateFragment.class, "classesId", classesId);
            }
        });
    }

    private void onLeftClick(View view) {
        popToBack();
    }

    public void reloadClasses() {
        // Clearing and refilling the existing list, instead of assigning a new one, keeps this
        // field and the list handed to the adapter the same object before notifyDataSetChanged.
        classes.clear();
        classes.addAll(PieceworkDbUtil.getAllClasses(getContext()));
        adapter.notifyDataSetChanged();
    }

    public static String needRefreshKey = "classeslist_is_need_refresh";
    public static boolean needRefresh = false;
}
