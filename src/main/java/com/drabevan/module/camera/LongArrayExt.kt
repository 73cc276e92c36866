package com.drabevan.module.camera

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether the id array is missing or holds no id. */
@OptIn(ExperimentalContracts::class)
fun LongArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
