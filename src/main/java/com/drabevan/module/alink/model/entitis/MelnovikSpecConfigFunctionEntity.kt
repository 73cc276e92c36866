/*
 * Builds a Function from a parsed function spec. Each trait is converted through toTrait, and each
 * command through copy().
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class MelnovikSpecConfigFunctionEntity(
    val funcId:Int,
    val funcCode:String,
    val traits:List<MelnovikSpecConfigTraitEntity>? = null,
    val cmds:List<MelnovikSpecConfigCmdEntity>? = null){
    fun toFunc():Function{
        return Function().apply {
            functionId = funcId
            // Only the exact code "Output" becomes "OutPut". Any other code, including other
            // casings, passes through unchanged.
            if (funcCode == "Output") {
                functionCode = "OutPut"
            } else {
                functionCode = funcCode
            }
            // A null traits list leaves traitList null rather than empty, and cmds is handled the
            // same way below.
            traitList = traits?.map { traitEntity ->
                traitEntity.toTrait()
            }?.toMutableList()
            cmdList = cmds?.map { cmd ->
                cmd.copy()
            }?.toMutableList()
        }
    }
}
