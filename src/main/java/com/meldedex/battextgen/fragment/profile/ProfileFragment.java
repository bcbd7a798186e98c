/*
 * Profile screen with no title bar whose menu items open other pages or a web page. Every item's
 * click goes to onClick, which wraps handleMenuClick in a ProfileFragment$AjcClosure1 and hands it
 * to SingleClickAspectJ, so the aspect decides whether the click goes through. Static setup builds
 * the join-point description of onClick once, and the method's @SingleClick annotation is looked
 * up lazily and cached. onResume shows or hides most items based on the "isBaseMode" flag in MMKV,
 * and initViews makes sure a "user_id" value exists.
 */
package com.meldedex.battextgen.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.battextgen.R;
import com.meldedex.battextgen.core.BaseFragment;
import com.meldedex.battextgen.databinding.FragmentProfileBinding;
import com.meldedex.battextgen.fragment.other.AboutFragment;
import com.meldedex.battextgen.fragment.other.AccountUpdateFragment;
import com.meldedex.battextgen.fragment.other.DelAccountFragment;
import com.meldedex.battextgen.fragment.other.MyCollectInfoFragment;
import com.meldedex.battextgen.fragment.other.YjfkFragment;
import com.meldedex.battextgen.utils.MMKVUtils;
import com.meldedex.battextgen.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements SuperTextView.OnSuperTextViewClickListener {

    // Join point of onClick and its cached @SingleClick annotation, used by the click aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Filled on the first click by reflection and reused on later clicks.
     */
    private static Annotation singleClickAnnotation;

    static {
        initStaticParts();
    }

    /**
     * Describes the execution of the public onClick(SuperTextView) method, so the join points made
     * in onClick carry that signature.
     */
    private static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ProfileFragment.java", ProfileFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.meldedex.battextgen.fragment.profile.ProfileFragment",
                "com.xuexiang.xui.widget.textview.supertextview.SuperTextView", "view", "", "void"), 121);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returning null means no title bar is added to this page.
        return null;
    }

    @Override
    @NonNull
    protected FragmentProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {

        return FragmentProfileBinding.inflate(inflater,container,false);
    }

    /**
     * Picks the action from the clicked view's id; an id outside these six does nothing.
     */
    static final void handleMenuClick(ProfileFragment fragment, SuperTextView view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.menu_yjfk) {
            fragment.openNewPage(YjfkFragment.class);
        } else if (id == R.id.menu_del_account) {
            fragment.openNewPage(DelAccountFragment.class);
        } else if (id == R.id.menu_update_account) {
            fragment.openNewPage(AccountUpdateFragment.class);
        }else if (id == R.id.menu_about) {
            fragment.openNewPage(AboutFragment.class);
        }else if (id == R.id.menu_my_collect_info) {
            fragment.openNewPage(MyCollectInfoFragment.class);
        }else if (id == R.id.menu_sdk_collect_info) {
            // Opens a fixed web page in place of a fragment page.
            Utils.openUrl(fragment.getContext(),"https://apk-host.example/html/sdk_collect/sdk_collect_info_xui.html");
        }
    }

   @Override
    @SingleClick
    public void onClick(SuperTextView view) {
        // Runs handleMenuClick through SingleClickAspectJ so repeated clicks are ignored
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Links the closure to a proceeding join point, so the aspect can run handleMenuClick
            // when it proceeds.
            ProceedingJoinPoint proceedingJoinPoint = new ProfileFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ProfileFragment.singleClickAnnotation;
            // The annotation is looked up only once, then cached in the static field for later
            // clicks.
            if (annotation == null) {
                annotation = ProfileFragment.class.getDeclaredMethod("onClick", SuperTextView.class)
                        .getAnnotation(SingleClick.class);
                ProfileFragment.singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect or the reflection threw, checked exceptions included,
            // without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        // Base mode hides five items; menu_about is never hidden, so it is the only item left in
        // that mode.
        boolean isBaseMode = MMKVUtils.getBoolean("isBaseMode", false);
        if(isBaseMode){
            binding.menuYjfk.setVisibility(View.GONE);
            binding.menuDelAccount.setVisibility(View.GONE);
            binding.menuUpdateAccount.setVisibility(View.GONE);
            binding.menuMyCollectInfo.setVisibility(View.GONE);
            binding.menuSdkCollectInfo.setVisibility(View.GONE);
        }else{
            binding.menuYjfk.setVisibility(View.VISIBLE);
            binding.menuDelAccount.setVisibility(View.VISIBLE);
            binding.menuUpdateAccount.setVisibility(View.VISIBLE);
            binding.menuMyCollectInfo.setVisibility(View.VISIBLE);
            binding.menuSdkCollectInfo.setVisibility(View.VISIBLE);
        }

        // The visibility is set before the superclass's onResume runs.
        super.onResume();
    }

    @Override
    protected void initListeners() {
        // All six items share this fragment as their listener, so every tap goes through onClick
        // and then handleMenuClick.
        binding.menuYjfk.setOnSuperTextViewClickListener(this);
        binding.menuDelAccount.setOnSuperTextViewClickListener(this);
        binding.menuUpdateAccount.setOnSuperTextViewClickListener(this);
        binding.menuAbout.setOnSuperTextViewClickListener(this);
        binding.menuMyCollectInfo.setOnSuperTextViewClickListener(this);
        binding.menuSdkCollectInfo.setOnSuperTextViewClickListener(this);
    }

    @Override
    protected void initViews() {
        // Makes sure a user id exists: when it is missing or empty, the current time in
        // milliseconds is stored as a string and reused from then on.
        String user_id = MMKVUtils.getString("user_id","");
        if(user_id == null || "".equals(user_id)){
            MMKVUtils.put("user_id", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
     * throws clause; the method never returns normally, so callers can write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
