/*
 * Lists all stored Unitprice records and lets the user add or edit one. initViews loads the rows
 * from PieceworkDbUtil into a list that the adapter shares. The title action opens the edit page
 * without an id, and the adapter's onEdit callback opens it with the row's id. When the edit page
 * saves, it sets REFRESH_KEY in MMKV; onResume sees the flag, reloads the shared list in place and
 * clears the flag.
 */
package com.meldedex.battextgen.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.adapter.piecework.UnitpriceListAdapter;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentPieceworkUnitpriceListBinding;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.model.piecework.UnitpriceListCallback;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.sqlite.util.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "小时工资设置")
public class UnitpriceListFragment extends BaseFragment<FragmentPieceworkUnitpriceListBinding> {

    /**
     * The adapter holds this same list instance, so reloadUnitprices must change it in place
     * rather than replace it.
     */
    List<Unitprice> unitprices = new ArrayList<>();
    ListView listView;
    UnitpriceListAdapter adapter;
    /**
     * MMKV key that UnitpriceAddOrUpdateFragment sets to true after a save.
     */
    public static String REFRESH_KEY = "unitpricelist_is_need_refresh";
    /**
     * Default read in onResume when REFRESH_KEY has never been written, so no reload happens on
     * first show.
     */
    public static boolean needRefresh = false;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onBackClicked(view));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.addAction(new TitleBar.TextAction("增加"){
            @Override
            public void performAction(View view) {
                // Opened without "unitpriceId", so the edit page gets 0 and creates a new record.
                openNewPage(UnitpriceAddOrUpdateFragment.class);
            }
        });
        return titleBar;
    }

    private void onBackClicked(View view) {
        popToBack();
    }

    /**
     * Clears and refills the list the adapter was built on, then notifies it; this order keeps the
     * adapter and the data in step.
     */
    public void reloadUnitprices() {
        unitprices.clear();
        unitprices.addAll(PieceworkDbUtil.getAllUnitprices(this.getContext()));
        adapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    protected FragmentPieceworkUnitpriceListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkUnitpriceListBinding.inflate(inflater,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean hasCache = MMKVUtils.getBoolean(REFRESH_KEY,needRefresh);
        if(hasCache) {
            reloadUnitprices();
            // Reset so that later resumes skip the reload until the next save sets the flag again.
            MMKVUtils.put(REFRESH_KEY,false);
        }
    }

    @Override
    protected void initViews() {
        // Replaces the field's list before the adapter is created, so the adapter is built on this
        // instance and reloadUnitprices works on it.
        unitprices = PieceworkDbUtil.getAllUnitprices(this.getContext());
        adapter = new UnitpriceListAdapter(this.getContext(),R.layout.layout_piecework_unitprice_list_item,unitprices);
        listView = (ListView) findViewById(R.id.list_view_unitprice);
        listView.setAdapter(adapter);
        UnitpriceListCallback callback  = new UnitpriceListCallback() {
            @Override
            public void onEdit(int id) {
                // Passes the row's id as "unitpriceId", which the edit page reads to load that
                // record.
                openNewPage(UnitpriceAddOrUpdateFragment.class,"unitpriceId",id);
            }

        };
        adapter.setCallback(callback);
    }
}
