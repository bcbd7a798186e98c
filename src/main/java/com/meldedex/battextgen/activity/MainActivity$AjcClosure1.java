/*
 * Carries the arguments of MainActivity.onClick into the AspectJ around advice. The constructor's
 * state array holds the activity, the clicked View and the join point, and run ignores its own
 * args and calls MainActivity.trackClick with those three, cast in that order.
 */
package com.meldedex.battextgen.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$AjcClosure1 extends AroundClosure {
  public MainActivity$AjcClosure1(Object[] args) {
      super(args);
  }
  
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      MainActivity.trackClick((MainActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
  }
}
