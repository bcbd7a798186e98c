/*
 * Copies the integer argument "unitpriceId" from a UnitpriceAddOrUpdateFragment's arguments into
 * its unitpriceId field when XRouter injects that fragment.
 */
package com.meldedex.battextgen.fragment.piecework;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class UnitpriceAddOrUpdateFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    UnitpriceAddOrUpdateFragment substitute = (UnitpriceAddOrUpdateFragment)target;
    // getArguments() must be non-null here; Bundle.getInt gives 0 for a missing key, which the
    // fragment reads as "create a new record".
    substitute.unitpriceId = substitute.getArguments().getInt("unitpriceId");
  }
}
