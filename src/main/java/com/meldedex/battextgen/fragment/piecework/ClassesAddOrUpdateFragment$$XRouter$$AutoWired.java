package com.meldedex.battextgen.fragment.piecework;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * Copies route arguments into the fragment's fields; called from initArgs through XRouter.inject.
 */
public class ClassesAddOrUpdateFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    ClassesAddOrUpdateFragment substitute = (ClassesAddOrUpdateFragment)target;
    // getInt returns 0 when "classesId" is absent, which the fragment reads as adding a new shift.
    substitute.classesId = substitute.getArguments().getInt("classesId");
  }
}
