/*
 * Builds query strings of single-letter keys and adds the default locale's lowercase language as
 * l. buildEncodedQuery Base64-encodes the UTF-8 bytes of two values, one of them first XOR-masked
 * with the SDK camera sign. buildPlainQuery passes two values through CharsetConverter instead.
 * All values are concatenated as given, with no further escaping.
 */
package ixveto;

import com.drabevan.lumidevsdk.LumiDevSDK;

import app.encoding.Base64Codec;
import app.encoding.CharsetConverter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class UrlParams {

    public static String buildEncodedQuery(String style, String model, String protocol, String url, String act) {
        Charset forName = StandardCharsets.UTF_8;
        byte[] bytes = style.getBytes(forName);
        // The model is masked before encoding, so p carries the XOR output rather than the plain
        // text.
        byte[] signedBytes = xorWithCameraSign(model).getBytes(forName);
       return   "b=" + protocol + "&d=" + url +
                "&s=" + Base64Codec.toBase64String(bytes, 0, bytes.length) +
                "&p=" + Base64Codec.toBase64String(signedBytes, 0, signedBytes.length) +
                "&l=" + Locale.getDefault().getLanguage().toLowerCase() +
                "&c=" + act;
    }

    public static String buildPlainQuery(String cmd, String param, String act, String data, String secret) {
        return "b=" + act + "&d=" + data +
                "&x=" + CharsetConverter.convert(cmd) +
                "&y=" + CharsetConverter.convert(param) +
                "&l=" + Locale.getDefault().getLanguage().toLowerCase() +
                "&c=" + secret;
    }

    // XOR with the camera sign; characters that would become '\0' keep their original value
    public static String xorWithCameraSign(String xorWithCameraSign) {
        char[] cArr = new char[xorWithCameraSign.length()];
        int signLength = LumiDevSDK.getCameraSign().length();
        for (int i = 0; i < cArr.length; i++) {
            cArr[i] = 0;
        }
        int i2 = 0;
        while (i2 < cArr.length) {
            // Each character is XORed with the sign character at its index modulo the sign length,
            // so a 3-character sign repeats at indexes 3, 6 and so on. For example, 'a' against
            // 'b' becomes char 3, while 'a' against 'a' keeps 'a'. The sign must be non-empty
            // whenever the input is non-empty, because a modulo by zero throws
            // ArithmeticException.
            char xorWithCameraSign1 = (char) (xorWithCameraSign.charAt(i2) ^ LumiDevSDK.getCameraSign().charAt(i2 % signLength));
            cArr[i2] = xorWithCameraSign1;
            if (xorWithCameraSign1 == 0) {
                cArr[i2] = xorWithCameraSign.charAt(i2);
            }
            i2++;
        }
        return new String(cArr);
    }
}
