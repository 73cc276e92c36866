/*
 * Parses the request once and reads the shared fields up front: params, both button configs and
 * the type. It then branches on dialogType to build one of three dialog widgets, and an empty or
 * missing type falls to the plain alert. Each button handler dismisses its dialog before
 * forwarding the action. Every branch sends the same params string, so the script gets back what
 * it attached. An unknown type is only logged, and nothing is sent on the channel.
 */
package com.drabevan.rm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.common.views.dialog.DialogButtonConfig;
import com.drabevan.rm.ui.common.views.dialog.RMBottomLeftAndRightDialog;
import com.drabevan.rm.ui.common.views.dialog.RMSensorAlarmDialog;
import com.drabevan.rm.widget.IRMClickChannel;

/**
 * Shows the dialog a page script asks for and sends the button pressed back on the channel as
 * "Cancel" (left) or "Confirm" (right), with the dialog's "params" as payload.
 * <p>
 * The request: {"dialogType": "alert" | "bottom_left_right" | "sensor_alarm", "title", "subTitle",
 * "desc", "cancelBtn": {text, textColor, backgroundColor}, "confirmBtn": {..}, "mustClickText",
 * "columnNames": [..], "columnValues": [{..}], "params"}.
 */
public final class RMDialogManager {

    private static final String TAG = "RMDialogManager";
    /**
     * Left buttons always report Cancel and right buttons always report Confirm, whatever text
     * they show.
     */
    public static final String ACTION_CANCEL = "Cancel";
    public static final String ACTION_CONFIRM = "Confirm";

    private RMDialogManager() {
    }

    /**
     * Shows dialogs directly, so it must be called on the main thread; clickChannel is used only
     * when a button is pressed.
     */
    public static void handleDialogEvent(Fragment fragment, String dialogParams, IRMClickChannel clickChannel) {
        // The activity is used rather than the fragment because a dialog needs a window; a
        // detached fragment gives null and the request is dropped.
        Context context = fragment == null ? null : fragment.getActivity();
        // Empty input is dropped without parsing; text that is not JSON makes parseObject throw.
        JSONObject json = TextUtils.isEmpty(dialogParams) ? null : JSON.parseObject(dialogParams);
        if (context == null || json == null) {
            return;
        }
        // Read as a string whatever its JSON type, so an object {"id":3} comes back as its JSON
        // text, and that text is what the channel forwards.
        String params = json.getString("params");
        // Either config is null when its key is missing; the sensor and alert branches check for
        // that, while the bottom dialog receives the value as it is.
        DialogButtonConfig cancel = json.getObject("cancelBtn", DialogButtonConfig.class);
        DialogButtonConfig confirm = json.getObject("confirmBtn", DialogButtonConfig.class);
        String type = json.getString("dialogType");
        if ("bottom_left_right".equals(type)) {
            RMBottomLeftAndRightDialog dialog = new RMBottomLeftAndRightDialog(context);
            dialog.setTitle(json.getString("title"));
            dialog.setSubTitle(json.getString("subTitle"));
            dialog.setDesc(json.getString("desc"));
            dialog.setCancelBtnConfig(cancel);
            dialog.setConfirmBtnConfig(confirm);
            dialog.setOnDialogClickListener(new RMBottomLeftAndRightDialog.OnDialogClickListener() {
                @Override
                public void onLeftActionClick(android.content.DialogInterface d) {
                    d.dismiss();
                    clickChannel.transferClickEvent(ACTION_CANCEL, params);
                }

                @Override
                public void onRightActionClick(android.content.DialogInterface d) {
                    d.dismiss();
                    clickChannel.transferClickEvent(ACTION_CONFIRM, params);
                }
            });
            dialog.show();
        } else if ("sensor_alarm".equals(type)) {
            RMSensorAlarmDialog dialog = new RMSensorAlarmDialog(context);
            dialog.setTitle(json.getString("title"));
            dialog.setSubTitle(json.getString("subTitle"));
            dialog.setDesc(json.getString("desc"));
            // This dialog takes only the button texts, so the configs' colours play no part here.
            dialog.setLeftText(cancel == null ? null : cancel.text);
            dialog.setRightText(confirm == null ? null : confirm.text);
            dialog.setMustClickText(json.getString("mustClickText"));
            JSONArray names = json.getJSONArray("columnNames");
            // Names are keyed by position as a string: ["Time","Level"] adds "0"→"Time" and
            // "1"→"Level". A missing array adds none.
            for (int i = 0; names != null && i < names.size(); i++) {
                dialog.addColumnNames(String.valueOf(i), names.getString(i));
            }
            JSONArray values = json.getJSONArray("columnValues");
            if (values != null) {
                // Rows go in as raw JSON objects; a missing array leaves the values unset.
                dialog.setAlarmColumnValues(values.toJavaList(JSONObject.class));
            }
            dialog.setOnAlarmDialogClickListener(new RMSensorAlarmDialog.OnAlarmDialogClickListener() {
                @Override
                public void onLeftActionClick(android.content.DialogInterface d) {
                    d.dismiss();
                    clickChannel.transferClickEvent(ACTION_CANCEL, params);
                }

                @Override
                public void onRightActionClick(android.content.DialogInterface d) {
                    d.dismiss();
                    clickChannel.transferClickEvent(ACTION_CONFIRM, params);
                }
            });
            dialog.show();
        } else if (TextUtils.isEmpty(type) || "alert".equals(type)) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context)
                    .title(json.getString("title"))
                    .content(json.getString("desc"));
            // A button is added only when its text is non-empty, so an alert without button
            // configs gets no buttons from here.
            if (cancel != null && !TextUtils.isEmpty(cancel.text)) {
                builder.addLeftListener(cancel.text, (view, dialog) -> {
                    dialog.dismiss();
                    clickChannel.transferClickEvent(ACTION_CANCEL, params);
                });
            }
            if (confirm != null && !TextUtils.isEmpty(confirm.text)) {
                builder.addRightListener(confirm.text, (view, dialog) -> {
                    dialog.dismiss();
                    clickChannel.transferClickEvent(ACTION_CONFIRM, params);
                });
            }
            builder.build().show();
        } else {
            RMUILog.e(TAG, "No dialog of type " + type);
        }
    }
}
