// Stand-in for the native library behind com.drabevan.lumidevsdk.LumiDevSDK (liblumidevsdk.so), which
// can't be had for the JVM that Robolectric runs on: a Robolectric shadow that skips loading the library
// and signs requests with HMAC-SHA256 (key: the app key) over app id, nonce, time, token and body.
package host.standin;

import com.drabevan.lumidevsdk.LumiDevSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
}
