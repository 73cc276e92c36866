/*
 * Holds the type, icon id and two texts, a description and a button label, for an empty or error
 * placeholder. Text comes in three ways: the constructors or setters, setError, which maps a
 * numeric error code through getErrorDescription, and applyDefaultDescription, which picks string
 * resources by type. setDescriptionsFromRes is the shared helper for the resource route and treats
 * a resource id of 0 as "leave unchanged". The type constants are plain ints, and nothing checks
 * that a stored type is one of them.
 */
package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.camera.R;

/**
 * 缺省页信息
 */
public class EmptyStateInfo {

    public static final int TYPE_INVALID = -1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DNS_ERROR = 1;
    public static final int TYPE_NO_AUTOMATION = 2;
    public static final int TYPE_NO_SCENE = 3;
    public static final int TYPE_NO_DEVICE = 4;
    public static final int TYPE_NO_LOG = 5;
    public static final int TYPE_OTHER = 6;
    public static final int TYPE_NO_DATA = 7; //普通的无数据情况
    public static final int TYPE_ERROR = 8;
    public static final int TYPE_NETWORK_ERROR = 9; //联网失败

    private int type;
    /**
     * No constructor sets this, so it stays 0 until setIconId is called.
     */
    private int iconId;
    private String description;
    private String btnDescription;

    public EmptyStateInfo(int type, String description, String btnDescription) {
        this.type = type;
        this.description = description;
        this.btnDescription = btnDescription;
    }

    public EmptyStateInfo(String description, String btnDescription) {
        this.type = TYPE_NONE;
        this.description = description;
        this.btnDescription = btnDescription;
    }

    /**
     * Leaves both texts null; applyDefaultDescription or the setters must fill them before they
     * are shown.
     */
    public EmptyStateInfo(int type) {
        this.type = type;

    }

    public String getBtnDescription() {
        return btnDescription;
    }

    public String getDescription() {
        return description;
    }

    public int getIconId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public void setBtnDescription(String btnDescription) {
        this.btnDescription = btnDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null context makes this a no-op. Only error code 20 changes the type, to
     * TYPE_NETWORK_ERROR; any other code keeps the current type. The button text becomes the retry
     * string for every code, and the description comes from getErrorDescription. For example, code
     * 105 keeps the type and gets the DNS error text.
     */
    public void setError(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        if (errorCode == 20) {
            type = EmptyStateInfo.TYPE_NETWORK_ERROR;
        }
        Resources resources = context.getResources();
        btnDescription = resources.getString(R.string.common_try_again);
        description = getErrorDescription(context, errorCode);
    }

    /**
     * The context must be non-null, because its resources are read before the switch. Codes 119,
     * 412, 426, 500, 301, 302, 402 and 403 share one execution-failed message. Any code not listed
     * falls to the default branch, which passes the code as the format argument of the
     * unknown-failure string. For example, 404 is formatted into that message.
     */
    public static String getErrorDescription(Context context, int errorCode) {
        Resources res = context.getResources();
        String networkExc = res.getString(R.string.common_network_exception);
        switch (errorCode) {
            case 20:
                return res.getString(R.string.common_network_exception);
            case 105:
                return res.getString(R.string.common_empty_dns_error_des);
            case 100:
                return res.getString(R.string.other_cloud_error_100);
            case 119:
            case 412:
            case 426:
            case 500:
            case 301:
            case 302:
            case 402:
            case 403:
                return res.getString(R.string.other_empty_execution_failed);
            default:
                return res.getString(R.string.other_empty_unknown_failed, errorCode);
        }
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * A resource id of 0 skips that field, so the existing text survives. res must be non-null
     * when either id is non-zero.
     */
    public void setDescriptionsFromRes(Resources res, int desRes, int btnDesRes) {
        if (desRes != 0) {
            this.description = res.getString(desRes);
        }
        if (btnDesRes != 0) {
            this.btnDescription = res.getString(btnDesRes);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Resources are read from the application held by AppManager, not from the passed context.
     * Types with no case here leave both texts as they are: TYPE_NONE, TYPE_OTHER, TYPE_ERROR,
     * TYPE_INVALID and any unknown value.
     */
    public void applyDefaultDescription(Context context) {
        Resources res = AppManager.getInstance().getApp().getResources();
        switch (type) {
            case TYPE_NETWORK_ERROR:
                setDescriptionsFromRes(res, R.string.common_network_exception, R.string.common_try_again);
                break;
            case TYPE_NO_DEVICE:
                setDescriptionsFromRes(res, R.string.other_empty_no_device, R.string.other_empty_no_device_btn);
                break;
            case TYPE_NO_DATA:
                setDescriptionsFromRes(res, R.string.device_info_no_data, R.string.common_click_retry);
                break;
            case TYPE_NO_LOG:
                // Passes 0 for the button, so a no-log placeholder keeps whatever button text it
                // already had, or null if none was set.
                setDescriptionsFromRes(res, R.string.other_empty_no_log, 0);
                break;
            case TYPE_DNS_ERROR:
                setDescriptionsFromRes(res, R.string.common_empty_dns_error_des, R.string.common_try_again);
                break;

            case TYPE_NO_AUTOMATION:
                setDescriptionsFromRes(res, R.string.other_empty_no_automation, R.string.device_control_button_establish);
                break;

            case TYPE_NO_SCENE:
                setDescriptionsFromRes(res, R.string.other_empty_no_scene, R.string.device_control_button_establish);
                break;
        }
    }
}
