/*
 * Holds what an empty or error placeholder shows: an integer type, a description, a button label
 * and a tip resource id. Texts can be set directly, from string resources by id, or by
 * applyTypeTexts, which picks a resource pair from the type. applyNetworkError sets the
 * network-exception message with a try-again label.
 */
package app.tip;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.module.chart.R;

public class EmptyStateInfo {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_DNS_ERROR= 1;

    public static final int TYPE_OTHER = 4;
    public static final int TYPE_EMPTY_LOG = 5;

    public static final int TYPE_RETRY = 6;

    public static final int TYPE_MOTION = 7;
    public static final int TYPE_UNUSED = 8;
    public static final int TYPE_NETWORK_ERROR = 9;

    public static final int TYPE_HOME_EMPTY = 12;
    public static final int TYPE_MOTION_ALT = 13;

    public String description;
    public String buttonText;
    public int type;

    /**
     * Stays -1 until setTipResId is called.
     */
    public int tipResId = -1;

    public EmptyStateInfo(int type) {
        this.type = type;
    }

    public EmptyStateInfo(int type, String description, String btnDescription) {
        this.type = type;
        this.description = description;
        this.buttonText = btnDescription;
    }

    public EmptyStateInfo(String description, String btnDescription) {
        // This two-string form always uses TYPE_DEFAULT.
        this.type = TYPE_DEFAULT;
        this.buttonText = btnDescription;
        this.description = description;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getDescription() {
        return this.description;
    }

    public int getTipResId() {
        return this.tipResId;
    }

    public int getType() {
        return this.type;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static String getNetworkErrorMessage(Context context,int code) {
        // The same resource string is returned for every code.
        return context.getResources().getString(R.string.common_network_exception);
    }

    public void applyNetworkError(Context context,int code) {
        if (context == null) {
            return;
        }
        this.buttonText = context.getResources().getString(R.string.common_try_again);
        this.description = getNetworkErrorMessage(context, code);
    }


    public void setTexts(Resources resource, int descriptionResId, int buttonResId) {
        // A resource id of 0 skips that field, so the previous text stays.
        if (descriptionResId != 0) {
            this.description = resource.getString(descriptionResId);
        }
        if (buttonResId != 0) {
            this.buttonText = resource.getString(buttonResId);
        }
    }



    public void setTipResId(int tipResId) {
        this.tipResId = tipResId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void applyTypeTexts(Context context) {
        // A null context leaves both texts unchanged.
        if (context == null) {
            return;
        }
        Resources resource = context.getResources();
        // Types without a case, such as TYPE_NONE, TYPE_DEFAULT, TYPE_OTHER, TYPE_RETRY and
        // TYPE_UNUSED, leave both texts as they are. TYPE_MOTION and TYPE_MOTION_ALT get identical
        // texts.
        switch (this.type) {
            case TYPE_NETWORK_ERROR:
                setTexts(resource,R.string.common_network_exception,R.string.common_try_again);
                return;
            case TYPE_DNS_ERROR:
                setTexts(resource,R.string.common_empty_dns_error_des,R.string.common_try_again);
                return;
            case TYPE_EMPTY_LOG:
                // A button id of 0 keeps any existing button text for the empty-log and home-empty
                // types.
                setTexts(resource,R.string.other_empty_no_log,0);
                return;
            case TYPE_HOME_EMPTY:
                setTexts(resource,R.string.home_no_content,0);
                return;
            case TYPE_MOTION_ALT:
                setTexts(resource,R.string.device_info_sensor_motion_no_info,R.string.common_click_retry);
                return;
            case TYPE_MOTION:
                setTexts(resource,R.string.device_info_sensor_motion_no_info,R.string.common_click_retry);
                return;
            default:
                return;
        }
    }
}
