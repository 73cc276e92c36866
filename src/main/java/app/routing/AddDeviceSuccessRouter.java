/*
 * Opens the add-device success screen through ARouter and hands back the resolved fragment. It
 * always sends type 5 and isGateway false, together with the caller's gateway id, device id, model
 * and name as string extras.
 */
package app.routing;

import com.alibaba.android.arouter.launcher.ARouter;

import me.yokeyword.fragmentation.ISupportFragment;

public final class AddDeviceSuccessRouter {

    public static ISupportFragment navigate(String gatewayId, String did,
                                            String model, String deviceName) {
        Object navigation = ARouter.getInstance()
                .build("/addDevice/AddDeviceSucccessFragment")
                .withInt("type", 5)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withBoolean("isGateway", false)
                .withString("gatewayId", gatewayId)
                .navigation();

        // navigation() returns Object, so any result that is not an ISupportFragment, including
        // null, is turned into a null return.
        if(navigation instanceof ISupportFragment) {
            return (ISupportFragment) navigation;
        } else {
            return null;
        }
    }
}
