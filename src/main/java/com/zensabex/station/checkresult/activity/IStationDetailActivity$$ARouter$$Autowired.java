/*
 * Fills the id and type fields of IStationDetailActivity from the "id" and "type" string extras of
 * its launching intent, through ARouter's ISyringe inject entry point.
 */
package com.zensabex.station.checkresult.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IStationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IStationDetailActivity substitute = (IStationDetailActivity)target;
    // When the extras bundle is null, or the key is missing or mapped to null, the field keeps its
    // current value.
    substitute.mResultId = substitute.getIntent().getExtras() == null ? substitute.mResultId : substitute.getIntent().getExtras().getString("id", substitute.mResultId);
    substitute.mResultType = substitute.getIntent().getExtras() == null ? substitute.mResultType : substitute.getIntent().getExtras().getString("type", substitute.mResultType);
  }
}
