// Stand-in for the native library behind com.drabevan.lumidevsdk.LumiDevSDK (liblumidevsdk.so), which
// can't be had for the JVM that Robolectric runs on: a Robolectric shadow that skips loading the library
// and signs requests with HMAC-SHA256 (key: the app key) over app id, nonce, time, token and body. The payload
// cipher between the app and a device being paired is the library's own and unknown here: the app and the device
// stand-ins share this shadow, which hands the UTF-8 text on as it is. The device gateway address is the phone's
// Wi-Fi interface's (192.x.x.1): a test that puts a device stand-in on this machine points it there.
package host.standin;

import com.drabevan.lumidevsdk.LumiDevSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(LumiDevSDK.class)
public class ShadowLumiDevSDK {

    /** No native library on this host, so none is loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Lower-case hex HMAC-SHA256 of appId + nonce + time + token + body, keyed by the app key. */
    @Implementation
    protected static String getSignHead(String appId, String nonce, String time, String token, String body, String appKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(appKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((appId + nonce + time + token + body).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sign) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payload as the device reads it. */
    @Implementation
    protected static byte[] getEncryptedInfo(String content) {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static String getDecryptedInfo(byte[] content, int size) {
        return new String(content, 0, size, StandardCharsets.UTF_8);
    }

    /** The phone's time zone as an hour offset, "GMT+8" or "GMT+5.5" (the form the sub-device clock reads). */
    @Implementation
    protected static String getTimeZone() {
        float hours = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
        return "GMT" + (hours < 0 ? "-" : "+") + (hours == (int) hours ? String.valueOf(Math.abs((int) hours)) : String.valueOf(Math.abs(hours)));
    }

    private static String deviceGateway;

    /** Points the device gateway address at this machine (null: the host's interfaces decide). */
    public static void setDeviceGateway(String address) {
        deviceGateway = address;
    }

    @Implementation
    protected static String getDeviceGatewayIPAddress() {
        return deviceGateway != null ? deviceGateway : reflector(LumiDevSDKReflector.class).getDeviceGatewayIPAddress();
    }

    @Resetter
    public static void reset() {
        deviceGateway = null;
    }

    @ForType(LumiDevSDK.class)
    interface LumiDevSDKReflector {
        @Static
        @Direct
        String getDeviceGatewayIPAddress();
    }
}
