/*
 * Handles one shared member: it looks up the relation, changes its remark and removes the share.
 * Each repository call is subscribed with AutoDisposeHelper bound to this ViewModel, so the
 * subscription ends with it. Every response is posted unchanged to its own MutableLiveData.
 * isDataValidate turns a ShareInfoEntity into a boolean that says whether it carries a shareId.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository

import autodispose.AutoDisposeHelper

class MemberManagerViewModel :BaseViewModel() {

    private val homeShareRepository by lazy {
        HomeShareRepository()
    }

    val memberRelation by lazy {
        MutableLiveData<ApiResponseWithJava<ShareInfoEntity>>()
    }

    val changeRemarkResult by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val removeResult by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val isDataValidate by lazy {
        MutableLiveData<Boolean>()
    }

    val pop by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Null data gives false. Otherwise the result is true only when shareId is non-empty, so a
     * shareId of "" gives false.
     */
    fun isDataValidate(data:ShareInfoEntity?){
        if (data == null){
            isDataValidate.value = false
        }
        if (data != null){
            isDataValidate.value = !TextUtils.isEmpty(data.shareId)
        }
    }


    fun changeRemark(account:String,remark:String){
        // A blank account logs an error and returns without a request, so changeRemarkResult keeps
        // its old value.
        if (account.isNullOrBlank()){
            Logs.e("account must not be null")
            return
        }
        homeShareRepository.remarkRelation(account,remark)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe {
                // postValue is used because it accepts updates from any thread the subscription
                // emits on.
                changeRemarkResult.postValue(it)
            }
    }


    fun queryRelation(account:String){
        homeShareRepository.queryRelation(account)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe {
                memberRelation.postValue(it)
            }
    }


    fun removeOrUndoInvitation(shareId:String){
        // Whatever the repository returns for this shareId is posted to removeResult.
        homeShareRepository.removeShare(shareId)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe {
               removeResult.postValue(it)
        }
    }

}
