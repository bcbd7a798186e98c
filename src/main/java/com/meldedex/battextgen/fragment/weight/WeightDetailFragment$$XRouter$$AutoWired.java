/*
 * Injects the navigation argument into WeightDetailFragment: inject casts the target and copies
 * the "weightId" int from the fragment's arguments bundle into its package-visible weightId field.
 */
package com.meldedex.battextgen.fragment.weight;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

// auto generate file !!! don't edit
public class WeightDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    WeightDetailFragment substitute = (WeightDetailFragment) target;
    substitute.weightId = substitute.getArguments().getInt("weightId");
  }
}
