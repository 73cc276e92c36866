/*
 * Holds trait parameters that Gson reads from JSON keyed by the digits "1" through "9". The name
 * and id fields use their own property names.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The enums field holds JSON text rather than a list, and toTrait parses it into TraitEnum items.
 */
@Keep
data class MelnovikSpecConfigTraitParamsEntity(
    @SerializedName("1")
    var value:String? = null,
    @SerializedName("2")
    var maxValue:Float = 100f,
    @SerializedName("3")
    var minValue:Float = 0f,
    @SerializedName("4")
    var unit:String? = null,
    @SerializedName("5")
    var step:Float = 1f,
    @SerializedName("6")
    var enums:String? = null,
    @SerializedName("7")
    var defaultValue:String? = null,
    @SerializedName("8")
    var maximumLimit:Float = 100f,
    @SerializedName("9")
    var minimumLimit:Float = 0f,
   var name:String? = null,
   var id:Int = 0
):Serializable
