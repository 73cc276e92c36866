/*
 * Holds what an error or empty page shows: a numeric type, a title, a button label and a separate
 * code. Callers either pass texts in directly or set the type and call applyTypeText, which maps
 * the type to string resources through setTexts. setDefaultText instead fills in the generic
 * network-error title and a try-again label. Both resource-based methods need a Context and return
 * without change when it is null, so the texts stay as they were.
 */
package app.ui.state;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.ir.R;

public class ErrorPageState {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DNS_ERROR = 1;
    public static final int TYPE_NO_DEVICE = 4;
    public static final int TYPE_NO_LOG = 5;
    public static final int TYPE_ITEM_6 = 6;
    public static final int TYPE_SENSOR_MOTION = 7;
    public static final int TYPE_ITEM_8 = 8;
    public static final int TYPE_NETWORK_ERROR = 9;
    public static final int TYPE_NO_CONTENT = 12;
    public static final int TYPE_SENSOR_MOTION_ALT = 13;

    public int type;
    public String title;
    public String buttonText;
    /**
     * Starts at TYPE_NONE and changes only through setCode; no method here reads it when choosing
     * texts.
     */
    public int code = TYPE_NONE;

    public ErrorPageState(int type, String title, String buttonText) {
        this.type = type;
        this.title = title;
        this.buttonText = buttonText;

    }

    /**
     * Uses type 0, which equals TYPE_DEFAULT, a type for which applyTypeText sets no texts.
     */
    public ErrorPageState(String title, String buttonText) {
        this.type = 0;
        this.buttonText = buttonText;
        this.title = title;
    }

    /**
     * Leaves title and buttonText null until applyTypeText or a setter fills them.
     */
    public ErrorPageState(int type) {
        this.type = type;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCode() {
        return this.code;
    }

    public int getType() {
        return this.type;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultText(Context context, int code) {
        if (context == null) {
            return;
        }
        // The button is always the try-again label; the title comes from the public static helper
        // below, which needs no instance.
        this.buttonText = context.getResources().getString(R.string.common_try_again);
        this.title = getNetworkErrorText(context, code);
    }

    public static String getNetworkErrorText(Context context, int code) {
        Resources resource = context.getResources();
        return resource.getString(R.string.common_network_exception);
    }

    /**
     * A resource id of 0 means keep the current value, so TYPE_NO_LOG replaces only the title and
     * any earlier button label stays.
     */
    public void setTexts(Resources resources, int titleStringId, int buttonStringId) {
        if (titleStringId != 0) {
            this.title = resources.getString(titleStringId);
        }
        if (buttonStringId != 0) {
            this.buttonText = resources.getString(buttonStringId);
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void applyTypeText(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        // Types without a case here, such as TYPE_DEFAULT, TYPE_ITEM_6, TYPE_ITEM_8 and TYPE_NONE,
        // leave the title and button text unchanged.
        switch (this.type) {
            case TYPE_DNS_ERROR:
                setTexts(resources, R.string.common_empty_dns_error_des, R.string.common_try_again);
                break;
            case TYPE_NO_DEVICE:
                setTexts(resources, R.string.other_empty_no_device, R.string.other_empty_no_device_btn);
                break;
            case TYPE_NO_LOG:
                setTexts(resources, R.string.other_empty_no_log, 0);
                break;
            case TYPE_NETWORK_ERROR:
                setTexts(resources, R.string.common_network_exception, R.string.common_try_again);
                break;
            case TYPE_NO_CONTENT:
                setTexts(resources, R.string.home_no_content, 0);
                break;
            // Both sensor types share one message and a click-to-retry label.
            case TYPE_SENSOR_MOTION:
            case TYPE_SENSOR_MOTION_ALT:
                setTexts(resources, R.string.device_info_sensor_motion_no_info, R.string.common_click_retry);
                break;
        }
    }
}
