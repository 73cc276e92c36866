package gateway;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.common.service.region.IRegion;

/**
 * The hub comes as two models of one kind: lumi.gateway.acn012 for the China server and
 * lumi.gateway.agl004 for every other region. Pages that open the hub's plugin ask here which one
 * applies.
 */
public class GatewaySelector {

    private static final GatewaySelector INSTANCE = new GatewaySelector();

    public static GatewaySelector getInstance() {
        return INSTANCE;
    }

    /**
     * True when the user is served by the China server. Without the region service the other
     * regions' model applies.
     */
    public boolean isAcn012Gateway() {
        IRegion region = ARouter.getInstance().navigation(IRegion.class);
        return region != null && region.isChinaServer();
    }
}
