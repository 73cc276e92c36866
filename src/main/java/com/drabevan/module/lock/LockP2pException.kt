package com.drabevan.module.lock

/** A lock camera connection failure: errCode is what the page is told, p2pCode the SDK's result. */
class LockP2pException(val p2pCode: Int, val errCode: Int, message: String) : Exception(message) {

    constructor(errCode: Int) : this(0, errCode, "lock p2p error $errCode")
}
