package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest values of two LiveData: emits on every change of either side, with null for a side
 * that has not emitted yet.
 */
fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A?, B?>> {
    val source = this
    return MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(source) { value = Pair(it, other.value) }
        addSource(other) { value = Pair(source.value, it) }
    }
}
