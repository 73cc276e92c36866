package com.drabevan.moudle.access.viewmodel

/**
 * Mutable progress record for one node; code stays 0 until set.
 */
data class MatterAccessStep(
    var nodeId: Long,
    var devicePtr: Long,    //操作的句柄
    var step: Int,
    var code: Int = 0              //use this last error code
)
