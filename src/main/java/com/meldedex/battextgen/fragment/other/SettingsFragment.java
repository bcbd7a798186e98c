/*
 * Shows a settings menu of six SuperTextView rows, all reporting clicks to this fragment, and
 * passes each click through the SingleClick aspect before acting on it. onClick builds a JoinPoint
 * for the click and packs the fragment, view and join point into a SettingsFragment$AjcClosure1.
 * It hands that closure, with the SingleClick annotation, to SingleClickAspectJ, and proceeding
 * the closure calls the static handleMenuClick. The join point's static part is built once when
 * the class loads, and the annotation is read once and kept, so later clicks reuse both.
 */
package com.meldedex.battextgen.fragment.other;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentSettingsBinding;
import com.meldedex.battextgen.utils.TokenUtils;
import com.meldedex.battextgen.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.XUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置
 */
@SuppressLint("NonConstantResourceId")
@Page(name = "设置")
public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements SuperTextView.OnSuperTextViewClickListener {

    // Join point of onClick and its cached @SingleClick annotation, used by the click aspect
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Null until the first click, which reads it by reflection and stores it here; later clicks
     * skip the lookup.
     */
    private static Annotation singleClickAnnotation;

    static {
        Factory factory = new Factory("SettingsFragment.java", SettingsFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.meldedex.battextgen.fragment.other.SettingsFragment",
                        "com.xuexiang.xui.widget.textview.supertextview.SuperTextView", "superTextView", "", "void"), 56);
    }

    @Override
    @NonNull
    protected FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // All six menu rows use this fragment as their listener, so every row reaches onClick and
        // handleMenuClick tells them apart by view id.
        binding.commonMenu.setOnSuperTextViewClickListener(this);
        binding.privacyMenu.setOnSuperTextViewClickListener(this);
        binding.pushMenu.setOnSuperTextViewClickListener(this);
        binding.helperMenu.setOnSuperTextViewClickListener(this);
        binding.changeAccountMenu.setOnSuperTextViewClickListener(this);
        binding.logoutMenu.setOnSuperTextViewClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        // Runs handleMenuClick through SingleClickAspectJ, as ProfileFragment does
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, superTextView);
            Object[] state = {this, superTextView, joinPoint};
            // The state array order (fragment, view, join point) must match the casts in the
            // closure's run method, which unpacks it by index.
            ProceedingJoinPoint proceedingJoinPoint = new SettingsFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SettingsFragment.class.getDeclaredMethod("onClick", SuperTextView.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClickAspectJ.aspectOf().aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // sneakyThrow lets any Throwable from the reflective lookup or the aspect leave
            // onClick as it is, checked ones included, without onClick declaring them.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The click itself; reached only through the closure that SingleClickAspectJ proceeds with.
     */
    static final void handleMenuClick(SettingsFragment fragment, SuperTextView superTextView, JoinPoint point) {
        // Four rows toast their left text, the change-account row toasts its center text, and the
        // logout row asks for confirmation; any other id does nothing.
        switch (superTextView.getId()) {
            case R.id.menu_common:
            case R.id.menu_privacy:
            case R.id.menu_push:
            case R.id.menu_helper:
                XToastUtils.toast(superTextView.getLeftString());
                break;
            case R.id.menu_change_account:
                XToastUtils.toast(superTextView.getCenterString());
                break;
            case R.id.menu_logout:
                DialogLoader.getInstance().showConfirmDialog(fragment.getContext(),
                        fragment.getString(R.string.lab_logout_confirm),
                        fragment.getString(R.string.lab_yes),
                        (dialog, which) -> {
                            // Confirming dismisses the dialog, then closes the app's activities
                            // through the lifecycle helper, then clears the login through
                            // TokenUtils; the no button only dismisses.
                            dialog.dismiss();
                            //用户注销操作
                            XUtil.getActivityLifecycleHelper().exit();
                            TokenUtils.handleLogout();
                        }, fragment.getString(R.string.lab_no), (dialog, which) -> dialog.dismiss());
                break;
            default:
        }
    }
}
