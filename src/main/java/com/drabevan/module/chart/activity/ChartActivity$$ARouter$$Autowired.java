/*
 * Fills ChartActivity's fields from its launch Intent's extras. Each string, int and boolean falls
 * back to the field's current value when its key is missing. An Intent without extras leaves every
 * field as it was.
 */
package com.drabevan.module.chart.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for ChartActivity's @Autowired fields (what its annotation processor writes). */
public class ChartActivity$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    ChartActivity substitute = (ChartActivity) target;
    android.os.Bundle extras = substitute.getIntent().getExtras();
    if (extras == null) return;
    substitute.title = extras.getString("TITLE", substitute.title);
    substitute.serviceType = extras.getString("SERVICE_TYPE", substitute.serviceType);
    substitute.did = extras.getString("DID", substitute.did);
    substitute.dimension = extras.getString("DIMENSION", substitute.dimension);
    substitute.onlineResId = extras.getString("ONLINE_RES_ID", substitute.onlineResId);
    substitute.offlineResId = extras.getString("OFFLINE_RES_ID", substitute.offlineResId);
    substitute.model = extras.getString("MODEL", substitute.model);
    substitute.privateProtocol = extras.getString("PRIVATE_PROTOCOL", substitute.privateProtocol);
    // The two style objects are read as Parcelables with no fallback, so a missing key sets the
    // field to null instead of keeping its value.
    substitute.barChartStyle = substitute.getIntent().getParcelableExtra("BAR_CHART_STYLE");
    substitute.stateChartStyle = substitute.getIntent().getParcelableExtra("STATE_CHART_STYLE");
    substitute.chartType = extras.getInt("CHART_TYPE", substitute.chartType);
    // isPadModel is read from router_is_tablet rather than from a key named after the field.
    substitute.isPadModel = extras.getBoolean("router_is_tablet", substitute.isPadModel);
    substitute.params = extras.getString("params", substitute.params);
    substitute.enabledRightSetting = extras.getBoolean("ENABLE_RIGHT_SETTING", substitute.enabledRightSetting);
  }
}
