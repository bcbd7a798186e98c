/*
 * Injects route arguments into a BatTextDetailFragment by casting the target and copying the
 * "dbId" int from its argument bundle into the dbId field.
 */
package com.meldedex.battextgen.fragment.battext;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class BatTextDetailFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    BatTextDetailFragment substitute = (BatTextDetailFragment)target;
    // Bundle.getInt yields 0 when the key is absent, and the fragment treats 0 as having no record
    // to show.
    substitute.dbId = substitute.getArguments().getInt("dbId");
  }
}
