/*
 * Casts the target to WeightTipDetailFragment and copies the int "tipId" from its arguments into
 * tipId. The arguments bundle must be non-null, and a missing key yields 0.
 */
package com.meldedex.battextgen.fragment.weight;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class WeightTipDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    WeightTipDetailFragment t = (WeightTipDetailFragment)target;
    t.tipId = t.getArguments().getInt("tipId");
  }
}
