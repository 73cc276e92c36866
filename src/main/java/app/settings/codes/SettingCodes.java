/*
 * Defines integer setting codes, a shared sorted registry keyed by code, and a helper. The helper
 * normalizes a JSON status array into seven ints before CameraUtils2.formatWeekDays turns it into
 * text for the given context.
 */
package app.settings.codes;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.drabevan.module.camera.utils.CameraUtils2;

import java.util.Map;
import java.util.TreeMap;

/**
 * 设置项编码
 */
public class SettingCodes {
    /**
     * Each constant's name repeats its value, grouped as 1–6, 2xx, 3xx, 4xx and 5xx plus 2301.
     * Nothing here checks that values stay distinct.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;

    public static final int CODE_210 = 210;
    public static final int CODE_211 = 211;
    public static final int CODE_220 = 220;
    public static final int CODE_221 = 221;
    public static final int CODE_222 = 222;
    public static final int CODE_223 = 223;
    public static final int CODE_224 = 224;
    public static final int CODE_225 = 225;
    public static final int CODE_226 = 226;

    public static final int CODE_230 = 230;
    public static final int CODE_2301 = 2301;

    public static final int CODE_231 = 231;
    public static final int CODE_232 = 232;
    public static final int CODE_233 = 233;
    public static final int CODE_234 = 234;

    public static final int CODE_240 = 240;

    public static final int CODE_250 = 250;
    public static final int CODE_260 = 260;
    public static final int CODE_261 = 261;
    public static final int CODE_262 = 262;
    public static final int CODE_263 = 263;
    public static final int CODE_264 = 264;
    public static final int CODE_265 = 265;
    public static final int CODE_266 = 266;

    public static final int CODE_270 = 270;

    public static final int CODE_301 = 301;
    public static final int CODE_310 = 310;
    public static final int CODE_330 = 330;
    public static final int CODE_340 = 340;
    public static final int CODE_350 = 350;
    public static final int CODE_360 = 360;

    public static final int CODE_370 = 370;
    public static final int CODE_371 = 371;
    public static final int CODE_372 = 372;
    public static final int CODE_373 = 373;

    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;

    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;

    /**
     * TreeMap iterates in ascending code order and, with natural ordering, rejects null keys with
     * NullPointerException. The map is static, mutable and not synchronized.
     */
    public static Map<Integer, Object> codeRegistry = new TreeMap<>();

    // 仅当数组长度为7时读取其中的值，否则按全0处理
    public static String formatSettings(Context context, JSONArray feedmodeStatus) {
        // For example, [1,0,1,0,0,0,1] copies straight across, while [1,1] leaves all seven slots
        // 0.
        int[] status = new int[7];
        if (feedmodeStatus != null && feedmodeStatus.size() == 7) {
            for (int i = 0; i < feedmodeStatus.size(); i++) {
                // The cast from Object unboxes through Integer, so each element must be an
                // Integer. Any other type throws ClassCastException, and a null element throws
                // NullPointerException.
                status[i] = (int) feedmodeStatus.get(i);
            }
        }
        return CameraUtils2.formatWeekDays(context, status);
    }
}
