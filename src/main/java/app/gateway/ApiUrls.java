/*
 * Shared string constants: the base RPC URL for each region, each ending in "/", the path prefix
 * for app API calls, and the two cache keys under which H5 base URLs are stored.
 */
package app.gateway;

public class ApiUrls {

    public static final String RPC_USA_URL = "https://rpc-usa.iot.example/";
    public static final String RPC_EU_URL = "https://rpc-eu.iot.example/";
    public static final String RPC_TC_URL = "https://rpc-tc.iot.example/";
    public static final String RPC_AP_URL = "https://rpc-ap.iot.example/";
    public static final String RPC_ANKASA_URL = "https://rpc-cn.iot.example/";

    public static final String APP_API_PREFIX = "app/v1.0/lumi";
    public static final String H5_KEY = "H5";
    public static final String H5_V2_KEY = "H5_V2";
}
