/*
 * Looks up text for IR key codes in a JSON object that is parsed once from a raw resource and
 * cached in KEY_INFO. getKeyInfo triggers loadKeyInfo on first use. It falls back to SEPARATOR for
 * an empty key, an unknown key or a load that failed.
 */
package app.ir;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.ir.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class IrKeyInfo {
    /**
     * Stays null until loadKeyInfo succeeds, so a failed load is retried on the next lookup.
     */
    public static JSONObject KEY_INFO = null;

    public static final String CODE_1 = "1";

    public static final String CODE_2 = "2";

    public static final String CODE_3 = "3";

    public static final String CODE_4 = "4";

    public static final String CODE_5 = "5";

    public static final String CODE_11 = "11";

    public static final String CODE_14 = "14";

    public static final String CODE_22 = "22";

    public static final String CODE_23 = "23";

    public static final String CODE_42 = "42";

    public static final String CODE_43 = "43";

    public static final String CODE_44 = "44";

    public static final String CODE_45 = "45";

    public static final String CODE_46 = "46";

    public static final String CODE_47 = "47";

    public static final String CODE_48 = "48";

    public static final String CODE_49 = "49";

    public static final String CODE_50 = "50";

    public static final String CODE_51 = "51";

    public static final String CODE_106 = "106";

    public static final String CODE_116 = "116";

    public static final String CODE_136 = "136";

    public static final String CODE_141 = "141";

    public static final String CODE_146 = "146";

    public static final String CODE_151 = "151";

    public static final String CODE_161 = "161";

    public static final String CODE_201 = "201";

    public static final String CODE_206 = "206";

    public static final String CODE_567 = "567";

    public static final String CODE_699 = "699";

    public static final String CODE_747 = "747";

    public static final String CODE_9362 = "9362";

    public static final String CODE_9367 = "9367";

    public static final String CODE_9372 = "9372";

    public static final String CODE_9402 = "9402";

    public static final String CODE_9407 = "9407";

    public static final String CODE_9422 = "9422";

    public static final String CODE_9592 = "9592";

    public static final String CODE_9637 = "9637";

    /**
     * Fallback value returned by getKeyInfo whenever no text is available.
     */
    public static final String SEPARATOR = "-";

    public static String getKeyInfo(String key) {
        if (TextUtils.isEmpty(key)) return SEPARATOR;
        if (KEY_INFO == null)
            loadKeyInfo();
        try {
            // If loading failed, KEY_INFO is still null here; the resulting NullPointerException
            // is caught below and yields SEPARATOR. optString also returns SEPARATOR for a key
            // absent from the JSON.
            return KEY_INFO.optString(key, SEPARATOR);
        } catch (Exception exception) {
            exception.printStackTrace();
            return SEPARATOR;
        }
    }

    public static synchronized void loadKeyInfo() {
        // Loading needs the application object for its resources; without it nothing is parsed and
        // lookups fall back.
        if (LumiConfigWrapper.getApp() == null)
            return;
        // Rechecked under the lock so that concurrent first lookups, which test KEY_INFO without
        // locking, parse the resource only once.
        if (KEY_INFO != null)
            return;
        try {
            InputStream inputStream = LumiConfigWrapper.getApp().getResources().openRawResource(R.raw.lumi_ir_key_info);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    // Lines are concatenated without their line breaks before the whole text is
                    // parsed as one JSONObject.
                    stringBuffer.append(line);
                    continue;
                }
                break;
            }
            String json = stringBuffer.toString();
            KEY_INFO = new JSONObject(json);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
