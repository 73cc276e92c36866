/*
 * Describes one spec command whose dotted path holds endpoint, function and command ids, parsed on
 * demand by the helpers. The companion resolves commands from the shared melnovikSpecCmdLinkMap by
 * code or from melnovikSpecCmdMap by command id.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.drabevan.module.alink.melnovikSpecCmdLinkMap
import com.drabevan.module.alink.melnovikSpecCmdMap
import java.io.Serializable

@Keep
data class MelnovikSpecConfigCmdEntity(val cmdId: Int = 0
                                    ,val cmdCode : String? = null
                                    , var parentDId : String? = null
                                    ,  var path :String ? = ""
                                    , var deviceModel : String? = null
                                    , var deviceId: String? = null
                                    , var value:String? = null
                                    ,var modelType : Int = 0
                                    ,var logs : Int = 0
                                    , val params: List<MelnovikSpecConfigTraitParamsEntity>? = null) : Serializable{

    // path 按 "." 分段：第 0 段为 endpoint，第 1 段为 function，第 2 段为 cmd
    var functionId: Int = 0
        get() = path?.split(".")?.getOrNull(1)?.toIntOrNull() ?: field

    /**
     * Returns the raw function segment, so path "1.6.3" gives "6", falling back to functionId when
     * there is no second segment.
     */
    fun getFunctionId_2() : String{
        return path?.split(".")?.getOrNull(1) ?: functionId.toString()
    }

    fun getEndpointId() : String?{
        return path?.split(".")?.getOrNull(0)
    }

   /**
    * Only modelType 15 counts as Matter.
    */
   fun isMatterDevice() : Boolean{
        return this.modelType == 15
    }

    /**
     * Logging is supported only when logs is 0.
     */
    fun isSupportLog() : Boolean{
        return this.logs == 0
    }

    companion object{
        fun codeToCmd(code:String) : MelnovikSpecConfigCmdEntity?{
            return melnovikSpecCmdLinkMap[code]
        }

        fun pathToCmd(path:String) : MelnovikSpecConfigCmdEntity?{
            // A non-numeric third segment falls back to command id 0.
            val cmdId = path.split(".")[2]?.toIntOrNull() ?: 0
            // Copying means setting path below leaves the shared map entry unchanged.
            val cmdEntity = melnovikSpecCmdMap[cmdId]?.copy()
            cmdEntity?.path = path
            return cmdEntity
        }
    }

}
