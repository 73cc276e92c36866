/*
 * Integer error code constants. Camera codes are CAMERA_BASE plus a small sub-code, so buildInfo
 * with sub-codes 1 to 6 lands on them.
 */
package app.error;

public class ErrorCodes {

    /**
     * 摄像头错误码的基数
     */
    public static final int CAMERA_BASE = 700000;
    /**
     * 设备不在线
     */
    public static final int CAMERA_OFFLINE = 700001;
    /**
     * Has the same value as CAMERA_PASSWORD_SET, so both names reach one switch case; listing both
     * as case labels in one switch would not compile.
     */
    public static final int CAMERA_PASSWORD_REQUIRED = 700002;
    /**
     * 设备已经设置密码了，需要验证
     */
    public static final int CAMERA_PASSWORD_SET = 700002;
    /**
     * 设备休眠，需要唤醒
     */
    public static final int CAMERA_SLEEPING = 700003;
    /**
     * 连接超时
     */
    public static final int CONNECT_TIMEOUT = 700004;

    /**
     * 无网络连接
     */
    public static final int NO_NETWORK = 700005;

    /**
     * 其它未知错误
     */
    public static final int OTHER_ERROR = 700006;


    /**
     * Named by their own values. 701007 to 701009 equal CAMERA_BASE plus 1007 to 1009.
     */
    public static final int ERROR_700008 = 700008;
    public static final int ERROR_700007 = 700007;

    public static final int ERROR_701007 = 701007;
    public static final int ERROR_701008 = 701008;
    public static final int ERROR_701009 = 701009;

}
