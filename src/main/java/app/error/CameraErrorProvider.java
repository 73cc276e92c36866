/*
 * Maps full camera error codes to Chinese user messages for ErrorProvider.buildInfo, which passes
 * getBaseCode() plus the sub-code. Codes with no case below, such as 700008, give an empty string
 * rather than null.
 */
package app.error;

public class CameraErrorProvider extends ErrorProvider {
    @Override
    public int getBaseCode() {
        // Added to the sub-code in buildInfo, so sub-code 3 becomes 700003, which is
        // CAMERA_SLEEPING.
        return ErrorCodes.CAMERA_BASE;
    }

    @Override
    public String getMessage(int code) {
        // Stays empty for any code not matched by a case below.
        String message = "";
        switch (code) {
            case ErrorCodes.CAMERA_OFFLINE:
                message = "摄像头不在线";
                break;
            case ErrorCodes.CAMERA_PASSWORD_SET:
                message = "摄像头已经设置密码，需要输入密码";
                break;
            case ErrorCodes.CAMERA_SLEEPING:
                message = "摄像头已经休眠，需要唤醒";
                break;
            case ErrorCodes.CONNECT_TIMEOUT:
                message = "连接超时了";
                break;
            case ErrorCodes.NO_NETWORK:
                message = "当前无可用的网络连接";
                break;
            case ErrorCodes.OTHER_ERROR:
                message = "其它未知错误";
                break;
        }
        return message;
    }

    @Override
    public void fillInfo(ErrorInfo2 errorInfo) {
        switch (errorInfo.errorCode) {

        }
    }
}
