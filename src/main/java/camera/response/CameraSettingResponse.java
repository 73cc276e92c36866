/*
 * Holds one response to a camera settings request: a settings payload in result, a numeric code, a
 * request id, and a message with extra details. Every field is public and also has a getter and
 * setter, so both ways of access read the same state.
 */
package camera.response;

import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity;

public class CameraSettingResponse {

    public SettingConfigUIEntity result;

    public int code;

    public String requestId;

    public String message;

    public String msgDetails;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgDetails() {
        return msgDetails;
    }

    public void setMsgDetails(String msgDetails) {
        this.msgDetails = msgDetails;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public SettingConfigUIEntity getResult() {
        return result;
    }

    public void setResult(SettingConfigUIEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and result appears through its own toString inside single
        // quotes.
        return "CameraSettingResponse{" +
                "result='" + result + '\'' +
                ", code=" + code +
                ", requestId='" + requestId + '\'' +
                ", message='" + message + '\'' +
                ", msgDetails='" + msgDetails + '\'' +
                '}';
    }
}
