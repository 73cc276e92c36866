/*
 * Holds one gateway-setup step's title, its integer status code and the drawable shown while
 * connecting.
 */
package com.evririo.melnovik.device.adddevicepage.gateway.view.viewbinder

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.evririo.melnovik.R

@Keep
class GatewayAddStatusBean(
    var title: String = "",
    var status: Int
) {
    @DrawableRes
    var connectingImgId = R.drawable.ic_connecting

}
