/*
 * Edits one shift record. XRouter fills classesId from the page arguments in initArgs, and
 * initViews uses it to prefill the name field when it is not 0, leaving the field empty for a new
 * shift. Saving validates the name, writes a Classes built from classesId and the name, and
 * reports the outcome. It then raises the refresh flags that other pages check and leaves the
 * page.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkClassesAddOrUpdateBinding;
import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

@Page(name = "班次编辑")
public class ClassesAddOrUpdateFragment extends BaseFragment<FragmentPieceworkClassesAddOrUpdateBinding> {

    @AutoWired
    int classesId;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onLeftClick(view));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected FragmentPieceworkClassesAddOrUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkClassesAddOrUpdateBinding.inflate(inflater, container, false);
    }

    /**
     * Router injection must run before initViews() reads classesId.
     */
    @Override
    protected void initArgs() {
        XRouter.getInstance().inject(ClassesAddOrUpdateFragment.this);
    }

    @Override
    protected void initViews() {
        // 0 means no id was passed, as when the list page's add action opens this page, so nothing
        // is loaded.
        if (classesId != 0) {
            Classes item = PieceworkDbUtil.getClassesById(getContext(), classesId);
            binding.editTextName.setText(item.getName());
        }

        binding.btnSaveCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClass();
            }
        });
    }

    public void saveClass() {
        String name = binding.editTextName.getText().toString();
        // Whitespace-only names such as "  " are rejected here, before any database call.
        if (name == null || "".equals(name.trim())) {
            XToastUtils.error("请输入名称！");
            return;
        }
        // classesId is passed unchanged, so the record carries the id the page was opened with, or
        // 0 for a new one.
        Classes item = new Classes(classesId, name);
        boolean success = PieceworkDbUtil.saveClasses(getContext(), item);
        if (success) {
            XToastUtils.success("数据已保存");
        } else {
            XToastUtils.error("数据保存失败");
        }
        // The six flags are set whether or not the save succeeded, so each page holding one of
        // these keys reloads when it next checks it; ClassesListFragment does this in onResume.
        MMKVUtils.put(ClassesListFragment.needRefreshKey, true);
        MMKVUtils.put(PieceworkAddOrUpdateFragment.classesRefreshKey, true);
        MMKVUtils.put(PieceworkAddOrUpdateFragment.recyclerRefreshKey, true);
        MMKVUtils.put(PieceworkListFragment.recyclerRefreshKey, true);
        MMKVUtils.put(PieceworkListFragment.classesRefreshKey, true);
        MMKVUtils.put(PieceworkChartFragment.chartRefreshKey, true);
        // The page closes after a failed save as well as a successful one.
        popToBack();
    }

    private void onLeftClick(View view) {
        popToBack();
    }
}
