/*
 * Fills a GridItemFragment's title from its arguments bundle under the key "title_name" whenever
 * inject is called with that fragment.
 */
package com.meldedex.battextgen.fragment.news;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class GridItemFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    GridItemFragment substitute = (GridItemFragment)target;
    // The fragment must already have an arguments bundle; if the key is absent, title becomes
    // null.
    substitute.title = substitute.getArguments().getString("title_name");
  }
}
