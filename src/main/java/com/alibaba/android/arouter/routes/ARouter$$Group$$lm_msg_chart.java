/*
 * Registers with ARouter the chart screen of the lm_msg_chart group: ChartActivityV2 as an
 * activity at "/lm_msg_chart/main", and ChartRootFragment as a fragment one segment below it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.chart.activity.ChartActivityV2;
import com.drabevan.module.chart.fragment.ChartRootFragment;

import java.util.Map;

/**
 * Route table of the lm_msg_chart group: the classes that carry @Route with a /lm_msg_chart/ path.
 */
public class ARouter$$Group$$lm_msg_chart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating to an ACTIVITY route starts it, while a FRAGMENT route returns a new instance for
    // the caller to place.
    atlas.put("/lm_msg_chart/main", RouteMeta.build(RouteType.ACTIVITY, ChartActivityV2.class, "/lm_msg_chart/main", "lm_msg_chart", null, -1, -2147483648));
    atlas.put("/lm_msg_chart/main/fragment", RouteMeta.build(RouteType.FRAGMENT, ChartRootFragment.class, "/lm_msg_chart/main/fragment", "lm_msg_chart", null, -1, -2147483648));
  }
}
