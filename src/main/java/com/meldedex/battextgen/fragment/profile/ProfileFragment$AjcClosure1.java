/*
 * Calls ProfileFragment.handleMenuClick as an AspectJ around-closure, so the single-click aspect
 * can go on with a click using the fragment, view and join point kept in its state.
 */
package com.meldedex.battextgen.fragment.profile;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProfileFragment$AjcClosure1 extends AroundClosure {
  public ProfileFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State order matches the array built in ProfileFragment.onClick: fragment, clicked view, join
    // point.
    Object[] state = this.state;
    ProfileFragment.handleMenuClick((ProfileFragment) state[0], (SuperTextView) state[1], (JoinPoint) state[2]);
    return null;
  }
}
