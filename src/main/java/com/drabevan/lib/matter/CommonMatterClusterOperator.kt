/*
 * Holds CommonReportCallback, a ReportCallback whose onReport and onError bodies are empty, so an
 * instance accepts any report or error, including a null node state, and acts on none of them.
 */
package com.drabevan.lib.matter

import callback.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import state.ErrorUtils

/**
 * matter通用集群操作封装类
 */

class CommonMatterClusterOperator {
    class CommonReportCallback : ReportCallback {
        override fun onReport(nodeState: ErrorUtils?) {

        }
        override fun onError(
            attributePath: ChipAttributePath?,
            eventPath: ChipEventPath?,
            ex: java.lang.Exception,
        ) {

        }
    }
}
