package com.drabevan.arn.utils

import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.drabevan.arn.pkgs.ahswitchview.SwitchViewPackage

/**
 * React Native helpers shared by the renderers.
 */
object ReactUtil {

    /**
     * The packages every React Native instance of the app gets.
     */
    @JvmStatic
    fun getDefaultRnPackages(): List<ReactPackage> {
        return listOf(MainReactPackage(), SwitchViewPackage())
    }
}
