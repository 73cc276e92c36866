package com.drabevan.moudle.access.base.viewmodel

import android.content.Context
import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel
import com.drabevan.external.LumiConfigWrapper
import fo.b_2
import fo.c_2

open class BaseViewModel : AutoDisposeViewModel(){

    val disposes = b_2()
    /**
     * Adds the receiver to disposes so that onCleared passes it to disposes.f().
     */
    fun c_2.autoDispose() {
        disposes.a(this)
    }

    fun getApplicationContext(): Context{
       return LumiConfigWrapper.getApp()
    }

    public override fun onCleared() {
        super.onCleared()
        disposes.f()
    }
}
