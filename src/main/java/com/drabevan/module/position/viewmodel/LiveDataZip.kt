package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest values of two LiveData: emits on every change of either side once this side has a
 * value; the other side is null until it emits.
 */
fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A?, B?>> {
    val source = this
    return MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(source) { value = Pair(it, other.value) }
        addSource(other) { if (source.value != null) value = Pair(source.value, it) }
    }
}
