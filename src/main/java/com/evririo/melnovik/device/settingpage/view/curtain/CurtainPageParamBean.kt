package com.evririo.melnovik.device.settingpage.view.curtain

/**
 * Parameters of the curtain setting pages, passed as a JSON string under
 * SettingPageConstants.OBJECT.
 */
class CurtainPageParamBean(var did: String? = null, var model: String? = null)
