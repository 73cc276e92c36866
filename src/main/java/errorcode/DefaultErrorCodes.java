package errorcode;

import app.core.IrSdk;
import com.drabevan.external.LumiConfigWrapper;

/**
 * Reads the address and the area from the host configuration on every call, so later changes are
 * seen. A failed request reports -1.
 */
public class DefaultErrorCodes implements ErrorCodeSource {

    public static final int REQUEST_FAILED = -1;
    /**
     * The code NetworkUtils2.classifyError gives a failed connection.
     */
    public static final int NETWORK_DISCONNECTED = 20;

    @Override
    public String getBaseUrl() {
        return IrSdk.getInstance().getConfig().getApiBaseUrl();
    }

    /**
     * A path gets the API address put in front; a URL that already starts with "http" is kept.
     */
    @Override
    public String getUrl(String path) {
        if (path != null && path.startsWith("http")) {
            return path;
        }
        return getBaseUrl() + path;
    }

    @Override
    public String getArea() {
        return LumiConfigWrapper.getArea();
    }

    @Override
    public int getErrorCode() {
        return REQUEST_FAILED;
    }

    @Override
    public int getDisconnectedErrorCode() {
        return NETWORK_DISCONNECTED;
    }
}
