/*
 * Sends named analytics events through Statistics.trackEvent, with one static method per user
 * action or load result. The class keeps no state besides the shared parameter keys. Event names
 * are string literals whose segments are joined by '$'. Methods that report details put them in a
 * JSONObject before sending. If building that object raises a JSONException, it is printed and
 * swallowed, so the exception never reaches the caller.
 */
package analytics;

import com.evririo.melnovik.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件埋点
 */
public class EventStatistics {

    /**
     * Positional parameter keys: each method stores its reported values in argument order, the
     * first under msg1, the second under msg2 and so on. Whoever reads the events must know each
     * event's own mapping.
     */
    private static final String PARAMS_KEY_MSG1 = "msg1";
    private static final String PARAMS_KEY_MSG2 = "msg2";
    private static final String PARAMS_KEY_MSG3 = "msg3";
    private static final String PARAMS_KEY_MSG4 = "msg4";
    private static final String PARAMS_KEY_MSG5 = "msg5";

    /** 对讲开关 [状态] */
    /**
     * {@status} true 打开，false 关闭
     */
    public static void trackConversation(boolean status) {
        // Each state has its own event name, so open and close are counted separately and neither
        // carries a payload.
        Statistics.trackEvent(status ? "Device$Conversation$Open" : "Device$Conversation$Close");
    }

    /** 彩色多选button [选中] */
    /**
     * {@color} 被选中的色值
     */
    public static void trackColorSelect(String color) {
        JSONObject json = new JSONObject();
        try {
            // Concatenating with an empty string sends a null color as the text "null" instead of
            // passing null to put.
            json.put(PARAMS_KEY_MSG1, "" + color);
            // Sent only if every put before it succeeded. A JSONException jumps to the catch and
            // the event is not reported.
            Statistics.trackEvent("Events$Color$Select", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 取色button [点击] */
    public static void trackColorClick() {
        Statistics.trackEvent("Events$Color$Click");
    }

    /** 添加事件button [点击] */
    public static void trackAddClick() {
        Statistics.trackEvent("Events$Add$Click");
    }

    /** 视频加载 */
    /**
     * {@param String netType} 网络环境
     * {@param String state} 状态
     * {@param String time} 时间
     * {@param String deviceId} did
     * {@param String error} 错误码
     */
    public static void trackVideoLoading(String netType, String state, String time, String deviceId, String error) {
        JSONObject json = new JSONObject();
        try {
            // The five values go to msg1 through msg5 in argument order: network type, state,
            // time, device id, error code. Swapping two arguments at a call site silently swaps
            // the fields in the report.
            json.put(PARAMS_KEY_MSG1, netType);
            json.put(PARAMS_KEY_MSG2, state);
            json.put(PARAMS_KEY_MSG3, time);
            json.put(PARAMS_KEY_MSG4, deviceId);
            json.put(PARAMS_KEY_MSG5, error);
            Statistics.trackEvent("Device$Video$Loading", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 视频选择日期 */
    public static void trackDateClick() {
        Statistics.trackEvent("Device$Date$Click");
    }

    /** 事件加载 [结果] */
    /**
     * {@state} 状态
     * {@errorMsg} 错误信息
     */
    public static void trackLoadingResult(String state, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            // The state goes under msg1 and the error text under msg2, matching the first two
            // fields of the video loading events.
            json.put(PARAMS_KEY_MSG1, state);
            json.put(PARAMS_KEY_MSG2, errorMsg);
            Statistics.trackEvent("Events$Loading$Result", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 视频横屏 button [点击] */
    public static void trackTransverseClick() {
        Statistics.trackEvent("Device$Transverse$Click");
    }

    /** 半屏视频加载 */
    /**
     * {@param String netType} 网络环境
     * {@param String state} 状态
     * {@param String time} 时间
     * {@param String deviceId} did
     * {@param String error} 错误码
     */
    public static void trackHalfScreenVideoLoading(String netType, String state, String time, String deviceId, String error) {
        JSONObject json = new JSONObject();
        try {
            json.put(PARAMS_KEY_MSG1, netType);
            json.put(PARAMS_KEY_MSG2, state);
            json.put(PARAMS_KEY_MSG3, time);
            json.put(PARAMS_KEY_MSG4, deviceId);
            json.put(PARAMS_KEY_MSG5, error);
            // Same payload layout as trackVideoLoading. Only the Half_Screen event name tells the
            // two apart.
            Statistics.trackEvent("Half_Screen$Video$Loading", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 半屏视频开关 [点击] */
    public static void trackHalfScreenSwitchClick() {
        Statistics.trackEvent("Half_Screen$Switch$Click");
    }

    /** 更多设置 button [点击] */
    public static void trackMoreSetClick() {
        JSONObject json = new JSONObject();
        try {
            json.put(PARAMS_KEY_MSG1, "");
            Statistics.trackEvent("More_Set$Click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 视频multiple设置 */
    public static void trackMultipleSet(int multiple) {
        // Uses the trackEvent overload that takes one key and one value, so no JSONObject is built
        // here. The int becomes a decimal string, so 2 is sent as "2".
        Statistics.trackEvent("Device$Multiple$Set", PARAMS_KEY_MSG1, "" + multiple);
    }

    /** 视频播放开始/停止 */
    public static void trackPlay(boolean isPlay) {
        Statistics.trackEvent(isPlay ? "Device$Play$Start" : "Device$Play$Stop");
    }

    /** 录像开始/结束 */
    public static void trackRecording(boolean isStart) {
        // true reports the start event and false the end event, each with no payload.
        Statistics.trackEvent(isStart ? "Device$Recording$Start" : "Device$Recording$End");
    }

    /** 关联 [点击] */
    public static void trackRelationClick() {
        Statistics.trackEvent("Events$Relation$Click");
    }

    /** 设备页面事件 [点击] */
    public static void trackDeviceEventsClick() {
        Statistics.trackEvent("Device$Events$Click");
    }

    /** 编辑页面保存按钮的点击 */
    public static void trackSaveClick(String deviceId, String action, String color) {
        JSONObject json = new JSONObject();
        try {
            // Device id, trigger action and color go to msg1 through msg3. trackSaveResult sends
            // the same three first and adds the outcome and error code as msg4 and msg5, so a
            // click and its result can be matched on the leading fields.
            json.put(PARAMS_KEY_MSG1, deviceId);
            json.put(PARAMS_KEY_MSG2, action);
            json.put(PARAMS_KEY_MSG3, color);
            Statistics.trackEvent("Events$Save$Click", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 新建、编辑事件 */
    /**
     * {@deviceId} did
     * {@action} 触发方式
     * {@color} 色值
     * {@state} 是否成功
     * {@error} 失败编码
     */
    public static void trackSaveResult(String deviceId, String action, String color, String state, String error) {
        JSONObject json = new JSONObject();
        try {
            json.put(PARAMS_KEY_MSG1, deviceId);
            json.put(PARAMS_KEY_MSG2, action);
            json.put(PARAMS_KEY_MSG3, color);
            json.put(PARAMS_KEY_MSG4, state);
            json.put(PARAMS_KEY_MSG5, error);
            Statistics.trackEvent("Events$Save$Result", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 截图 button [点击] */
    public static void trackScreenshotClick() {
        Statistics.trackEvent("Device$Screenshot$Click");
    }

    /** Events切换关联时单独统计关联 */
    /**
     * {@actionId} 被关联的action
     */
    public static void trackRelationSelect(String actionId) {
        JSONObject json = new JSONObject();
        try {
            // The related action id is the only field, under msg1.
            json.put(PARAMS_KEY_MSG1, actionId);
            Statistics.trackEvent("Events$Relation$Select", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /** Events关联设备单独统计关联 */
    /**
     * {@deviceId} 被关联的设备did
     */
    public static void trackRelationDevice(String deviceId) {
        JSONObject json = new JSONObject();
        try {
            json.put(PARAMS_KEY_MSG1, deviceId);
            // The related device id is the only field, under msg1, sent under its own event name
            // separate from the action relation.
            Statistics.trackEvent("Events$Relation$Device", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击
     */
    public static void trackSetClick(String itemName) {
        JSONObject json = new JSONObject();
        try {
            json.put(PARAMS_KEY_MSG1, itemName);
            Statistics.trackEvent("Set$Click", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 设备唤醒/休眠 */
    public static void trackSwitchWake(boolean isWake) {
        // true reports the wake event and false the sleep event.
        Statistics.trackEvent(isWake ? "Device$Switch$Wake" : "Device$Switch$Sleep");
    }

    /** time_axis的点击 */
    public static void trackTimeAxisClick() {
        Statistics.trackEvent("Device$Time_axis$Click");
    }

    /** time_axis是否显示 */
    public static void trackTimeAxisDisplay(boolean isDisplay) {
        JSONObject json = new JSONObject();
        try {
            // The flag is sent as one of two fixed Chinese labels for shown and not shown rather
            // than as a boolean, so reports group on that text.
            json.put(PARAMS_KEY_MSG1, isDisplay ? "显示" : "未显示");
            Statistics.trackEvent("Device$Time_axis$Display", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** time_axis的next */
    public static void trackTimeAxisNext() {
        Statistics.trackEvent("Device$Time_axis$Next");
    }

    /** time_axis的previous */
    public static void trackTimeAxisPrevious() {
        Statistics.trackEvent("Device$Time_axis$Previous");
    }
}
