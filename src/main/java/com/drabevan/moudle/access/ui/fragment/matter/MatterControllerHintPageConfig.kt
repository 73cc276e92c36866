package com.drabevan.moudle.access.ui.fragment.matter

object MatterControllerHintPageConfig {

    data class DirectJoinRule(val vid: Int, val supportedPids: Set<Int>)

    private val directJoinRules = listOf(
        DirectJoinRule(vid = 4447, supportedPids = setOf(0x2009, 0x2048)),
    )

    /**
     * Example: vid 4447 with pid 0x2009 gives true; pid 0x2010 gives false. A disabled flag always
     * gives false.
     */
    fun supportDirectJoin(matterDevicePairEnabled: Boolean, vid: Int, pid: Int): Boolean {
        if (!matterDevicePairEnabled) {
            return false
        }
        // Without a valid VID/PID there is nothing to match, so direct join stays allowed.
        if (vid <= 0 || pid <= 0) {
            return true
        }
        return directJoinRules.any { rule -> rule.vid == vid && rule.supportedPids.contains(pid) }
    }
}
