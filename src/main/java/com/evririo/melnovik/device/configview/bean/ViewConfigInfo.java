package com.evririo.melnovik.device.configview.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A cached view config: info is the config JSON of the view viewId of a model, version and
 * options are sent back with the next request so the server can answer "unchanged".
 */
@Keep
@Entity(tableName = "view_config_info", primaryKeys = {"model", "view_id"})
public class ViewConfigInfo {
    @NonNull
    @ColumnInfo(name = "model")
    public String model = "";

    @ColumnInfo(name = "style")
    public String style;

    @ColumnInfo(name = "version")
    public String version;

    @NonNull
    @ColumnInfo(name = "view_id")
    public String viewId = "";

    @ColumnInfo(name = "options")
    public String options;

    @ColumnInfo(name = "info")
    public String info;
}
