package com.drabevan.arn.utils

import app.cardview.react.RNCardViewPackage
import com.facebook.react.ReactPackage
import com.drabevan.arn.pkgs.ahcore.AHBaseReactPackage
import com.drabevan.arn.pkgs.ahswitchview.SwitchViewPackage
import com.drabevan.arn.pkgs.ahverifycode.VerifyCodeViewPackage

/**
 * React Native helpers shared by the renderers.
 */
object ReactUtil {

    /**
     * The packages every React Native instance of the app gets: the app's own base package (React
     * Native's core modules and views, with its Fresco, animation, modal and text input versions)
     * and the app's view packages.
     */
    @JvmStatic
    fun getDefaultRnPackages(): List<ReactPackage> {
        return listOf(AHBaseReactPackage(), SwitchViewPackage(), VerifyCodeViewPackage(), RNCardViewPackage())
    }
}
