/*
 * A form page that creates or edits one Unitprice record with a name and an hourly price. initArgs
 * fills unitpriceId from the page arguments, and initViews uses it to pre-fill the form when it is
 * non-zero. The save button runs saveUnitprice, which checks the input and writes the record
 * through PieceworkDbUtil. It then sets MMKV refresh flags so the list, piecework and chart pages
 * reload on their next resume, and closes the page.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkUnitpriceAddOrUpdateBinding;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.XToastUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

@Page(name = "小时工资编辑")
public class UnitpriceAddOrUpdateFragment extends BaseFragment<FragmentPieceworkUnitpriceAddOrUpdateBinding> {

    /**
     * Zero means a new record, for example when UnitpriceListFragment's "增加" action opens this
     * page without arguments; any other value is the id of the record being edited.
     */
    @AutoWired
    int unitpriceId;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
        // The bar is added to the root view at runtime, so its colour is set here rather than in a
        // layout.
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    private void onBackClicked(View view) {
        popToBack();
    }

    /**
     * Checks the input in order (name, then price text, then numeric parse) and stops with an
     * error toast at the first failure, so nothing is stored or flagged on bad input.
     */
    public void saveUnitprice() {
        String name = binding.editTextName.getText().toString();
        // Only the check trims; the name is saved exactly as typed, including any surrounding
        // spaces.
        if (name == null || "".equals(name.trim())) {
            XToastUtils.error( "请输入名称！");
            return;
        }
        String unitpriceStr = binding.editTextUnitprice.getText().toString();
        if (unitpriceStr == null || "".equals(unitpriceStr.trim())) {
            XToastUtils.error( "请输入小时工资！");
            return;
        }
        Float unitprice = 0f;
        // For example "12.5" parses to 12.5f, while "abc" throws NumberFormatException and the
        // method returns after a toast.
        try {
            unitprice = Float.valueOf(unitpriceStr);
        } catch (NumberFormatException e) {
            XToastUtils.error("小时工资不是有效数字！");
            return;
        }
        // The price is stored as the text of MyUtil.formatNumber's result, not as the raw input
        // string.
        unitpriceStr = String.valueOf(MyUtil.formatNumber(unitprice));
        // Carries the current unitpriceId, so the same save call covers both the new (0) and the
        // edit case.
        Unitprice entity = new Unitprice(this.unitpriceId, name, unitpriceStr);
        boolean saveRes = PieceworkDbUtil.saveUnitprice(this.getContext(), entity);
        if (saveRes) {
            XToastUtils.success("数据已保存");
        } else {
            XToastUtils.error("数据保存失败");
        }

        // These flags are set even when the save failed; each listed page checks its key on resume
        // and reloads.
        MMKVUtils.put(UnitpriceListFragment.REFRESH_KEY, true);
        MMKVUtils.put(PieceworkAddOrUpdateFragment.unitpriceRefreshKey, true);
        MMKVUtils.put(PieceworkAddOrUpdateFragment.recyclerRefreshKey, true);//刷新计件数据编辑页面
        MMKVUtils.put(PieceworkListFragment.recyclerRefreshKey, true);//刷新计件数据列表页面
        MMKVUtils.put(PieceworkListFragment.unitpriceRefreshKey, true);//刷新工资单价下拉
        MMKVUtils.put(PieceworkChartFragment.chartRefreshKey, true);
        popToBack();
    }


    @Override
    protected FragmentPieceworkUnitpriceAddOrUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkUnitpriceAddOrUpdateBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initArgs() {
        // Runs the injector, which reads "unitpriceId" from the arguments into the field that
        // initViews checks.
        XRouter.getInstance().inject(this);
    }


    @Override
    protected void initViews() {

        // Edit mode: loads the stored record and shows its name and price text in the two fields.
        if (this.unitpriceId != 0) {
            Unitprice bean = PieceworkDbUtil.getUnitpriceById(this.getContext(), this.unitpriceId);
            binding.editTextName.setText(bean.getName());
            binding.editTextUnitprice.setText(bean.getPrice());
        }
        binding.btnSaveCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUnitprice();
            }
        });
    }
}
