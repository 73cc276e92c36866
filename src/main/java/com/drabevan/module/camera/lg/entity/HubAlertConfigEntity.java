package com.drabevan.module.camera.lg.entity;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

/**
 * A hub's alert configuration as the cloud's alert detail query answers it and its edit call takes
 * it back. No caller reads or sets single fields, so the entity keeps every field of the answer as
 * it came and an edit sends all of them again.
 */
@Keep
public class HubAlertConfigEntity extends JSONObject {
}
