package com.evririo.melnovik.device.configview.bean;

import androidx.annotation.Keep;

import com.drabevan.sdk.rm.extra.load.techtype.RMExtraDeviceTechTypeList;

/**
 * The cloud list of models whose pages are built from view configs (appView) and their access
 * technology (modelInfo). It has the same shape as RMExtraDeviceTechTypeList, whose ModelInfo it
 * shares.
 */
@Keep
public class ViewNoModelConfigUI extends RMExtraDeviceTechTypeList {
}
