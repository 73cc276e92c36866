package com.drabevan.moudle.access.model.entity

// Extension to check if thread leader is online
fun ThreadInfoEntity.checkLeaderOnline(): Boolean {
    val device = deviceInfo?.find { it.did == matterLeader }
    // A null device list, no device whose did matches, or a null isOnline all count as offline.
    return device?.isOnline == true
}

// Extension to get leader device lanIp
fun ThreadInfoEntity.retrieveLeaderLanIp(): String? {
    val device = deviceInfo?.find { it.did == matterLeader }
    return device?.lanIp
}
