/*
 * Event that carries a profile action along with a type that defaults to 1.
 */
package com.evririo.melnovik.device.devicepage.light

import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity

class ProfileChangeEvent(
        val eventType: Int = 1,
        val actionBean: ProfilesEntity.DefaultCustomActionsBean
)
