/*
 * Copies the routed "chartId" int from a ChartUpdateFragment's arguments bundle into its chartId
 * field when XRouter injects that fragment.
 */
package com.meldedex.battextgen.fragment.chart;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class ChartUpdateFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    ChartUpdateFragment substitute = (ChartUpdateFragment)target;
    // Bundle.getInt returns 0 when the key is absent.
    substitute.chartId = substitute.getArguments().getInt("chartId");
  }
}
