/*
 * Unchecked exception carrying a failed request's result; its message comes from that result,
 * which getRespond returns whole.
 */
package app.camera;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.RequestResult;

public class ValidateException extends RuntimeException {
    public RequestResult respond;

    public ValidateException(RequestResult requestResult) {
        super(requestResult.getMessage());
        this.respond = requestResult;
    }

    public RequestResult getRespond() {
        return respond;
    }
}
