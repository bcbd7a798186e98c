/*
 * Holds a SettingsFragment, the clicked SuperTextView and its JoinPoint in the closure state. When
 * the aspect proceeds, run unpacks them in that order into handleMenuClick.
 */
package com.meldedex.battextgen.fragment.other;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingsFragment$AjcClosure1 extends AroundClosure {
  public SettingsFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SettingsFragment.handleMenuClick((SettingsFragment) state[0], (SuperTextView) state[1], (JoinPoint) state[2]);
    return null;
  }
}
