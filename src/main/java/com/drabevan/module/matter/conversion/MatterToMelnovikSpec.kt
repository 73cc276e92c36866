package com.drabevan.module.matter.conversion

/**
 * Matter 与应用物模型的对照表
 * ctf：每个 cluster 对应的功能；cIds：支持的 cluster id
 */
class MatterToMelnovikSpec {

    var ctf: List<ClusterToFunction>? = null

    var cIds: List<String>? = null

    /** Matter 值（如设备类型、模式）-> 应用物模型的值 */
    var mtTat: Map<String, String>? = null

    /**
     * cId：cluster id；fId：功能 id；
     * aTt：属性 id -> "trait.arg"；cTc：命令 id -> "cmd.x"
     */
    class ClusterToFunction {
        var cId: String? = null
        var fId: String? = null
        var aTt: Map<String, String>? = null
        var cTc: Map<String, String>? = null
    }

    companion object {
        val instance: MatterToMelnovikSpec by lazy { MatterToMelnovikSpec() }
    }
}
