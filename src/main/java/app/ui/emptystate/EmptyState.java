/*
 * Describes what an empty or error screen shows: a type code, title and message strings, and
 * resource ids for an image, a tip and a button text. Callers set a type, then either fill the
 * texts directly or call applyStateStrings (also reached through loadDefaults). That method looks
 * up fixed strings, and for some types an image, for the current type. applyErrorState instead
 * maps a numeric error code to a title through getErrorText. Types with no case in
 * applyStateStrings keep whatever texts they already hold.
 */
package app.ui.emptystate;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.module.foundation.R;

public class EmptyState {

    public static final int STATE_INVALID = -1;
    public static final int STATE_NONE = 0;
    public static final int STATE_DEFAULT = 1;
    public static final int STATE_AUTOMATION = 2;
    public static final int STATE_SCENE = 3;
    public static final int STATE_NO_DEVICE = 4;
    public static final int STATE_NO_LOG = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_NO_MOTION_INFO = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_NETWORK_ERROR = 9;
    public static final int STATE_NO_AUTOMATION = 10;
    public static final int STATE_NO_SCENE = 11;
    public static final int STATE_NO_HOME_CONTENT = 12;
    public static final int STATE_NO_MOTION_INFO_ALT = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_ECOSYSTEM_NULL = 15;

    public String title;
    public String message;
    public int type;
    /**
     * -1 marks no tip or button text, while imageRes defaults to 0.
     */
    public int tipRes = -1;
    public int buttonTextRes = -1;
    public int imageRes;

    public EmptyState(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    /**
     * The type becomes STATE_NONE, which applyStateStrings leaves untouched.
     */
    public EmptyState(String title, String message) {
        this.type = STATE_NONE;
        this.message = message;
        this.title = title;
    }


    /**
     * Title and message stay null until applyStateStrings or a setter fills them.
     */
    public EmptyState(int type) {
        this.type = type;
    }

    /**
     * Maps an error code to a user-facing string. Codes 20, 100 and 105 each get their own text,
     * and a fixed group of codes share the execution-failed text. Any other code is formatted into
     * the unknown-failure text with the code as its argument, so 404 gives that text filled with
     * 404.
     */
    public static String getErrorText(Context context, int code) {
        Resources res = context.getResources();
        res.getString(R.string.common_network_exception);
        String errorMsg;
        switch (code) {
            case 20:
                errorMsg = res.getString(R.string.common_network_exception);
                break;
            case 100:
                errorMsg = res.getString(R.string.other_cloud_error_100);
                break;
            case 105:
                errorMsg = res.getString(R.string.common_empty_dns_error_des);
                break;
            case 301:
            case 302:
            case 402:
            case 403:
            case 412:
            case 426:
            case 500:
            case 119:
                errorMsg = res.getString(R.string.other_empty_execution_failed);
                break;
            default:
                errorMsg = res.getString(R.string.other_empty_unknown_failed, code);
                break;
        }
        return errorMsg;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getTipRes() {
        return tipRes;
    }

    public int getType() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setButtonTextRes(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null context leaves the state unchanged. Only code 20 switches the type to
     * STATE_NETWORK_ERROR; other codes keep the current type. The message is always the try-again
     * text and the title comes from getErrorText, so code 105 sets the DNS error text as title.
     */
    public void applyErrorState(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        if (errorCode == 20) {
            this.type = STATE_NETWORK_ERROR;
        }
        this.message = context.getResources().getString(R.string.common_try_again);
        this.title = getErrorText(context, errorCode);
    }

    /**
     * A zero resource id skips that field. Cases such as STATE_NO_LOG therefore keep any message
     * already set instead of clearing it.
     */
    public void setTextsFromRes(Resources res, int titleResId, int messageResId) {
        if (titleResId != 0) {
            this.title = res.getString(titleResId);
        }
        if (messageResId != 0) {
            this.message = res.getString(messageResId);
        }
    }

    public void setTexts(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setTipRes(int tipRes) {
        this.tipRes = tipRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * The texts (and for some types the image) of this state's type, as applyStateStrings.
     */
    public void loadDefaults(Context context) {
        applyStateStrings(context);
    }

    /**
     * The context is not used; only the id is stored.
     */
    public void setImage(Context context, int imageRes) {
        this.imageRes = imageRes;
    }

    public void setDesc(String desc) {
        this.message = desc;
    }

    public void setButtonText(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    public void setTip(int tipRes) {
        this.tipRes = tipRes;
    }

    /**
     * Fills title and message from fixed resources for the current type, and also sets the image
     * for the automation, scene and ecosystem types. Types 7 and 13 share the same texts.
     * STATE_NONE, STATE_INVALID and the numbered types with no case fall to default and change
     * nothing, as does a null context.
     */
    public void applyStateStrings(Context context) {
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        switch (this.type) {
            case STATE_DEFAULT:
                setTextsFromRes(res, R.string.common_empty_dns_error_des, R.string.common_try_again);
                break;
            case STATE_AUTOMATION:
                setTextsFromRes(res, R.string.automation_function_description, R.string.automation_add);
                this.imageRes = R.drawable.pic_aut_blank;
                break;
            case STATE_SCENE:
                setTextsFromRes(res, R.string.scene_exceute_one_key, R.string.device_create_scene);
                this.imageRes = R.drawable.pic_scene_blank;
                break;
            case STATE_NO_DEVICE:
                setTextsFromRes(res, R.string.other_empty_no_device, R.string.other_empty_no_device_btn);
                break;
            case STATE_NETWORK_ERROR:
                setTextsFromRes(res, R.string.common_network_exception, R.string.common_try_again);
                break;
            case STATE_NO_LOG:
                setTextsFromRes(res, R.string.other_empty_no_log, 0);
                break;
            case STATE_NO_MOTION_INFO:
            case STATE_NO_MOTION_INFO_ALT:
                setTextsFromRes(res, R.string.device_info_sensor_motion_no_info, R.string.common_click_retry);
                break;
            case STATE_NO_AUTOMATION:
                setTextsFromRes(res, R.string.other_empty_no_automation, R.string.device_control_button_establish);
                break;
            case STATE_NO_SCENE:
                setTextsFromRes(res, R.string.other_empty_no_scene, R.string.device_control_button_establish);
                break;
            case STATE_NO_HOME_CONTENT:
                setTextsFromRes(res, R.string.home_no_content, 0);
                break;
            case STATE_ECOSYSTEM_NULL:
                this.imageRes = R.drawable.ic_home_assistant_empty;
                setTextsFromRes(res, R.string.ecosystems_manage_signal_null, R.string.device_acpartner_control_add);
                break;
            default:
                break;
        }
    }

}
