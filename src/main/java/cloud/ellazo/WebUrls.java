package cloud.ellazo;

import com.drabevan.external.LumiConfigWrapper;

import app.gateway.ApiUrls;

/**
 * Names the device web pages call the app by, and the user part of their query string.
 */
public class WebUrls {

    public static final String setHeaderRightBtnName = "setHeaderRightBtn";
    public static final String savePicToGalleryName = "savePicToGallery";
    public static final String openDevicePageName = "openDevicePage";
    public static final String jumpToDeviceMainName = "jumpToDeviceMain";

    /**
     * Compared with Uri.getPath(), so it starts with "/".
     */
    public static final String feedbackCreatePath = "/" + ApiUrls.APP_API_PREFIX + "/app/feedback/create";

    /**
     * Closes the feedback-create signature string: the app key the SDK was configured with, read
     * when this class is first used.
     */
    public static final String clientKey = LumiConfigWrapper.getAppKey();

    /**
     * Starts with "?" when needQueryParam is set, else with "&", so the caller can go on with
     * "&name=value" pairs.
     */
    public static String buildUserUrl(String did, String model, boolean needQueryParam) {
        return (needQueryParam ? "?" : "&")
                + "did=" + did
                + "&model=" + model
                + "&userId=" + LumiConfigWrapper.getUserId()
                + "&language=" + LumiConfigWrapper.getLanguage()
                + "&area=" + LumiConfigWrapper.getArea();
    }
}
