package cloud.ellazo;

import app.gateway.H5UrlManager;

/**
 * The app's web pages, passed to the web page as its "aiotType".
 */
public class UrlBuilder {

    public enum PageType {
        MELNOVIK_HOME,
        AUTOMATION_DEFAULT_GUIDE,
        SCENE_DEFAULT_GUIDE,
        ALEXA_BIND,
        ADD_REMOTE_KEY_DESCRIPTION,
        SCENE_PANEL_HELP_GUIDE,
        CURTAIN_RANGE_SETTING,
        NAS_HELP_PAGE,
        PRIVACY_POLICY,
        TERMS_OF_USAGE,
        DEVICE_FAQ,
        FAMILY_INVITE_SHARE,
        Device_History,
        Device_Power,
        Device_Wat
    }

    /**
     * The H5 page of the type: the H5 base URL with the type as its aiotType, ending in "&" so
     * that callers can append their own parameters.
     */
    public static String getPageUrl(PageType type) {
        return H5UrlManager.getH5BaseUrl() + "?aiotType=" + type.name() + "&";
    }
}
