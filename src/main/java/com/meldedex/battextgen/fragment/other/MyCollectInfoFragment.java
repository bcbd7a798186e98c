/*
 * Shows a read-only list of the personal information the app holds, as three titled sections on
 * one XUIGroupListView from the layout binding. initViews hands off to buildInfoSections, which
 * reads "user_id" and "user_comment" from MMKV storage and uses the comment alone to decide
 * whether anything counts as collected. Each section gets the same five rows: name, purpose, use
 * case, collection status and content. The title bar is added at runtime, and its back button pops
 * this page.
 */
package com.meldedex.battextgen.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentCollectInfoMyBinding;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.MyUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.AppUtils;

@Page(name = "已收集个人信息清单")
public class MyCollectInfoFragment extends BaseFragment<FragmentCollectInfoMyBinding> {
    @Override
    protected TitleBar createTitleBar() {
        // The bar is inserted into the root view, so getRootView() must be a ViewGroup or the cast
        // throws; the page title becomes the bar text and back clicks are routed to onBackClick.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onBackClick);
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    /**
     * Back only pops this page off the page stack; no state is saved.
     */
    private void onBackClick(View view) {
        popToBack();
    }

    @NonNull
    @Override
    protected FragmentCollectInfoMyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment base class attaches the inflated root
        // itself; passing true would attach it twice.
        return FragmentCollectInfoMyBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        buildInfoSections();
    }

    private void buildInfoSections() {
        // Missing keys read as empty strings. Only user_comment drives the branch below, so a
        // stored user_id with no stored comment still shows the not-collected status and the
        // placeholder instead of the ID.
        String user_id = MMKVUtils.getString("user_id", "");
        String user_comment = MMKVUtils.getString("user_comment", "");
        String appPackageName;
        String collectCondition;
        String collectedInfo;
        // An empty comment, whether never saved or saved as empty, selects the not-collected
        // branch. user_comment is overwritten with the placeholder so the section 3 content row is
        // not blank.
        if ("".equals(user_comment)) {
            appPackageName = "无";
            collectCondition = "未收集";
            collectedInfo = "无";
            user_comment = "无";
        } else {
            // The real package name is shown only when a comment exists, so the app-info section
            // follows the same collected or not-collected state as the user sections.
            appPackageName = AppUtils.getAppPackageName();
            collectCondition = "已收集";
            collectedInfo = user_id;
        }

        View.OnClickListener mOnClickListener = v -> {
            if (v instanceof XUICommonListItemView) {

            }
        };

        XUIGroupListView groupListView = binding.groupListView;

//1.用户基本信息
        XUICommonListItemView item1_infoName = groupListView.createItemView("信息名称");
        item1_infoName.setOrientation(0);
        item1_infoName.setAccessoryType(0);
        item1_infoName.setDetailText("用户ID");//信息名称

        XUICommonListItemView item1_purpose = groupListView.createItemView("使用目的");
        item1_purpose.setOrientation(0);
        item1_purpose.setAccessoryType(0);
        item1_purpose.setDetailText("展示用户ID，判断意见反馈/信息更正属于哪个用户");

        XUICommonListItemView item1_scene = groupListView.createItemView("使用场景");
        item1_scene.setOrientation(0);
        item1_scene.setAccessoryType(0);
        item1_scene.setDetailText("意见反馈/信息更正提交时");

        XUICommonListItemView item1_collectedOrNot = groupListView.createItemView("收集情况");
        item1_collectedOrNot.setOrientation(0);
        item1_collectedOrNot.setAccessoryType(0);
        // collectCondition is computed once, so the status rows in all three sections always show
        // the same value.
        item1_collectedOrNot.setDetailText(collectCondition);

        XUICommonListItemView item1_collectedInfo = groupListView.createItemView("信息内容");
        item1_collectedInfo.setOrientation(0);
        item1_collectedInfo.setAccessoryType(0);
        // Holds the stored user_id when collected, otherwise the placeholder.
        item1_collectedInfo.setDetailText(collectedInfo);

        // 24 dp is converted to pixels for the current screen density, e.g. 24 dp at density 2.0
        // gives 48 px. The value is reused as the left icon width in every section, with height
        // -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
        int padding = DensityUtils.dp2px(getContext(), 24f);
        XUIGroupListView.Section section1 = XUIGroupListView.newSection(getContext());
        // The section title view also provides the gap above the section, so no extra spacer view
        // is added.
        section1.setUseTitleViewForSectionSpace(true);
        section1.setTitle("信息种类:用户基本信息");
        section1.setLeftIconSize(padding, -2);

        section1.addItemView(item1_infoName, mOnClickListener);
        section1.addItemView(item1_purpose, mOnClickListener);
        section1.addItemView(item1_scene, mOnClickListener);
        section1.addItemView(item1_collectedOrNot, mOnClickListener);
        section1.addItemView(item1_collectedInfo, mOnClickListener);
        // Sections are appended in call order, so the on-screen order follows the order of these
        // addTo(groupListView) calls.
        section1.addTo(groupListView);

//2.应用信息
        XUICommonListItemView item2_infoName = groupListView.createItemView("信息名称");
        item2_infoName.setOrientation(0);
        item2_infoName.setAccessoryType(0);
        item2_infoName.setDetailText("应用包名");//信息名称

        XUICommonListItemView item2_purpose = groupListView.createItemView("使用目的");
        item2_purpose.setOrientation(0);
        item2_purpose.setAccessoryType(0);
        item2_purpose.setDetailText("判断意见反馈/信息更正属于哪个应用");

        XUICommonListItemView item2_scene = groupListView.createItemView("使用场景");
        item2_scene.setOrientation(0);
        item2_scene.setAccessoryType(0);
        item2_scene.setDetailText("意见反馈/信息更正提交时");

        XUICommonListItemView item2_collectedOrNot = groupListView.createItemView("收集情况");
        item2_collectedOrNot.setOrientation(0);
        item2_collectedOrNot.setAccessoryType(0);
        item2_collectedOrNot.setDetailText(collectCondition);

        XUICommonListItemView item2_collectedInfo = groupListView.createItemView("信息内容");
        item2_collectedInfo.setOrientation(0);
        item2_collectedInfo.setAccessoryType(0);
        // The content row shows the package name, or the placeholder when nothing is collected.
        item2_collectedInfo.setDetailText(appPackageName);

        XUIGroupListView.Section section2 = XUIGroupListView.newSection(getContext());
        section2.setUseTitleViewForSectionSpace(true);
        section2.setTitle("信息种类:应用信息");
        section2.setLeftIconSize(padding, -2);

        section2.addItemView(item2_infoName, mOnClickListener);
        section2.addItemView(item2_purpose, mOnClickListener);
        section2.addItemView(item2_scene, mOnClickListener);
        section2.addItemView(item2_collectedOrNot, mOnClickListener);
        section2.addItemView(item2_collectedInfo, mOnClickListener);
        // Appended after section1, so app info always appears second.
        section2.addTo(groupListView);

//3.用户输入信息
        XUICommonListItemView item3_infoName = groupListView.createItemView("信息名称");
        item3_infoName.setOrientation(0);
        item3_infoName.setAccessoryType(0);
        item3_infoName.setDetailText("意见反馈内容");//信息名称

        XUICommonListItemView item3_purpose = groupListView.createItemView("使用目的");
        item3_purpose.setOrientation(0);
        item3_purpose.setAccessoryType(0);
        item3_purpose.setDetailText("采集整理用户的意见反馈，以更好的完善软件功能");

        XUICommonListItemView item3_scene = groupListView.createItemView("使用场景");
        item3_scene.setOrientation(0);
        item3_scene.setAccessoryType(0);
        item3_scene.setDetailText("意见反馈/信息更正提交时");

        XUICommonListItemView item3_collectedOrNot = groupListView.createItemView("收集情况");
        item3_collectedOrNot.setOrientation(0);
        item3_collectedOrNot.setAccessoryType(0);
        item3_collectedOrNot.setDetailText(collectCondition);

        XUICommonListItemView item3_collectedInfo = groupListView.createItemView("信息内容");
        item3_collectedInfo.setOrientation(0);
        item3_collectedInfo.setAccessoryType(0);
        // This is the only content row that shows free-form user text, which may be long.
        item3_collectedInfo.setDetailText(user_comment);
        // This row gets a fixed height so a long comment has room. The 150 dp base is multiplied
        // by MyUtil.getScale before being converted to pixels, then written straight into the
        // row's existing layout params.
        item3_collectedInfo.getLayoutParams().height = MyUtil.dpToPx(getContext(), MyUtil.getScale(getContext()) * 150f);

        XUIGroupListView.Section section3 = XUIGroupListView.newSection(getContext());
        section3.setUseTitleViewForSectionSpace(true);
        section3.setTitle("信息种类:用户输入信息");
        section3.setLeftIconSize(padding, -2);

        section3.addItemView(item3_infoName, mOnClickListener);
        section3.addItemView(item3_purpose, mOnClickListener);
        section3.addItemView(item3_scene, mOnClickListener);
        section3.addItemView(item3_collectedOrNot, mOnClickListener);
        section3.addItemView(item3_collectedInfo, mOnClickListener);
        // Added last, so the user-input section always ends the list.
        section3.addTo(groupListView);
    }
}
