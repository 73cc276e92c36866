/*
 * Acts as the entry point for these requests: each method wraps a NetworkResource subclass in
 * createRequest and returns its Flowable. It passes itself to the resource, which then reaches
 * CommonApi through the api helper. Apart from changeAccount, which assembles its own map, every
 * method forwards the caller's params map unchanged.
 */
package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.main.entity.ServiceOrderListEntity
import io.reactivex.Flowable
import java.io.Serializable

class CommonRepository : BaseModel() {

    /**
     * Builds a fresh map on each call under the keys account, newAuthCode and oldAuthCode; the
     * oldAuthCOde parameter fills the oldAuthCode key.
     */
    fun changeAccount(account: String, oldAuthCOde: String, newAuthCode: String): Flowable<ApiResponseWithJava<String>> {
        val map = hashMapOf<String, Serializable>()
        map["account"] = account
        map["newAuthCode"] = newAuthCode
        map["oldAuthCode"] = oldAuthCOde
        // The lambda's it is the FlowableEmitter that createRequest supplies, which matches the
        // resource constructor's first parameter.
        return createRequest {
            ChangeAccountResource(it, this, map)
        }
    }

    fun respondHomeShareInvite(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                RespondHomeShareInviteResource(it, this, params)
            }

    fun changeProp(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                ChangePropResource(it, this, params)
            }

    /**
     * The only method here whose result type is ServiceOrderListEntity rather than String; its
     * resource calls getServiceOrderList.
     */
    fun requireServiceProviderAuth(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<ServiceOrderListEntity>> =
            createRequest {
                RequireServiceProviderAuthResource(it, this, params)
            }

    fun processServiceAuth(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                ProcessServiceAuthResource(it, this, params)
            }

    fun queryDataKeys(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                QueryDataKeysResource(it, this, params)
            }

    fun writeDataKeys(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                WriteDataKeysResource(it, this, params)
            }

    fun subscribeDataKeys(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                SubscribeDataKeysResource(it, this, params)
            }

    fun unsubscribeDataKeys(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                UnsubscribeDataKeysResource(it, this, params)
            }

    /**
     * Its resource overrides onFetchFailed with an empty body, unlike the other resources used
     * here.
     */
    fun geofenceTrigger(params: HashMap<String, Serializable>): Flowable<ApiResponseWithJava<String>> =
            createRequest {
                GeofenceTriggerResource(it, this, params)
            }
}
