package com.drabevan.external.core.livedata

/**
 * ProtectedUnPeekLiveData whose value may be set by anyone holding it. Expose it to observers as
 * ProtectedUnPeekLiveData.
 */
class UnPeekLiveData<T> : ProtectedUnPeekLiveData<T>() {

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
