/*
 * Builds a Trait from a trait spec, taking values from params. It also parses the enums JSON text
 * into TraitEnum items.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs

@Keep
data class MelnovikSpecConfigTraitEntity(
    val traitId:Int,
    val traitCode:String,
    val params:MelnovikSpecConfigTraitParamsEntity? = null){
    fun toTrait():Trait{
        return Trait().apply {
            traitId = this@MelnovikSpecConfigTraitEntity.traitId
            traitCode = this@MelnovikSpecConfigTraitEntity.traitCode
            value = params?.value
            defaultValue = params?.defaultValue
            // These fallbacks matter only when params is null. They give a range of 0 to 100 with
            // a step of 1.
            minValue = params?.minValue?:0.0f
            maxValue = params?.maxValue?:100.0f
            unit = params?.unit
            step = params?.step?:1.0f
            // If parsing fails, the failure is logged and enums is left unset, but the trait is
            // still returned.
            try {
                enums = params?.enums?.toList(TraitEnum::class.java)?.toMutableList()
            }catch (e:Exception){
                e.printStackTrace()
                Logs.e(this@MelnovikSpecConfigTraitEntity)
            }
        }
    }
}
