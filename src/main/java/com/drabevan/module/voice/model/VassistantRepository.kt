/*
 * Builds the voice assistant's network calls and exposes each one as a Flowable. Each public
 * method gathers its arguments, sometimes into an ordered parameter map, and passes createRequest
 * a lambda. That lambda builds one of the private resource classes from the emitter it receives
 * and this repository. Each resource is a NetworkResource whose getRemoteData gets a VassistantApi
 * through repository.api and calls one endpoint with the captured arguments. Its processResponse
 * returns the result unchanged, so each Flowable carries the server's payload type as is.
 */
package com.drabevan.module.voice.model

import com.drabevan.api.voice.BubbleEntity
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.voice.entity.copilot.DialogHistoryEntity
import com.drabevan.module.voice.entity.copilot.InspirationBean
import com.drabevan.module.voice.entity.copilot.RequestFunctionData
import com.drabevan.module.voice.manager.AccountManager
import com.drabevan.module.voice.manager.CopilotDialogManager
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class VassistantRepository : BaseModel() {

    /**
     * All eight arguments, including the nullable requestId, go unchanged and in the same order
     * into the resource and then to VassistantApi.queryDialogHistory. Nothing is validated or
     * defaulted here.
     */
    fun queryDialogHistory(
        userId: String,
        did: String,
        positionId: String,
        channel: String,
        pageNum: Int,
        pageSize: Int,
        requestId: String?,
        disableReminder: Boolean
    ): Flowable<ApiResponseWithJava<DialogHistoryEntity>> =
        createRequest {
            QueryDialogHistoryResource(
                it,
                this,
                userId,
                did,
                positionId,
                channel,
                pageNum,
                pageSize,
                requestId,
                disableReminder
            )
        }

    /**
     * The caller's reason is sent under the key "phenomenon" and the remark under "description".
     * The "channel" entry is fixed at the integer 0 for every feedback call.
     */
    fun feedback(type: String, reason: String, remark: String): Flowable<ApiResponseWithJava<String>> =
        LinkedHashMap<String, Any>().apply {
            put("channel", 0)
            put("type", type)
            put("phenomenon", reason)
            put("description", remark)
        }.let { params ->
            createRequest { FeedbackResource(it, this, params) }
        }

    fun queryNLPCmd(userId: String, positionId: String, channel: String): Flowable<ApiResponseWithJava<List<String>>> =
        createRequest { QueryNlpCmdResource(it, this, userId, positionId, channel) }

    fun getInspirationCmd(): Flowable<ApiResponseWithJava<List<InspirationBean>>> =
        createRequest { InspirationCmdResource(it, this) }

    /**
     * Builds a nested body of the shape shown in the block comment below. When subjectType and
     * subjectId are omitted, the subject map still holds both keys with null values, which is why
     * these maps are typed Any? rather than Any.
     */
    fun queryBubbleInfo(
        positionId: String,
        appPage: String,
        subjectType: Int? = null,
        subjectId: String? = null
    ): Flowable<ApiResponseWithJava<BubbleEntity>> {
        return LinkedHashMap<String, Any?>().apply {
            /*positionId: string,
            app: {
                appPage: string,
                appLang: string
            },
            subject: {
                subjectType: number,
                subjectId: string
            }*/
            val app = LinkedHashMap<String, Any?>()
            val subject = LinkedHashMap<String, Any?>()
            app["appPage"] = appPage
            // The language is read once, when queryBubbleInfo is called. A language change after
            // this point does not affect a request already built.
            app["appLang"] = CopilotDialogManager.getInstance().language
            subject["subjectType"] = subjectType
            subject["subjectId"] = subjectId
            put("positionId", positionId)
            put("app", app)
            put("subject", subject)
        }.let { params ->
            createRequest { QueryBubbleInfoResource(it, this, params) }
        }
    }

    /**
     * The map is flat. LinkedHashMap keeps the insertion order positionId, bubbleId, event, which
     * differs from the parameter order.
     */
    fun handleBubble(
        positionId: String,
        event: String,
        bubbleId: String
    ): Flowable<ApiResponseWithJava<String>> =
        LinkedHashMap<String, Any>().apply {
            put("positionId", positionId)
            put("bubbleId", bubbleId)
            put("event", event)
        }.let { params ->
            createRequest { HandleBubbleResource(it, this, params) }
        }

    /**
     * The caller's map is forwarded to the endpoint as given, with no keys added. The result is a
     * list of segment lists.
     */
    fun getRecommendAtCmd(
        map: Map<String, Any>
    ): Flowable<ApiResponseWithJava<List<List<RequestFunctionData.Segments>>>> {
        return createRequest {
            RecommendAtCmdResource(it, this, map)
        }
    }

    /**
     * Both the request map and the payload type are untyped (Any). Callers must know the expected
     * keys and cast the result themselves.
     */
    fun giveLike(map: Map<String, Any>): Flowable<ApiResponseWithJava<Any>> {
        return createRequest {
            GiveLikeResource(it, this, map)
        }
    }

    /**
     * Holds the caller's map for the giveLike endpoint. The result is passed through
     * processResponse untouched.
     */
    private class GiveLikeResource(
        observer: FlowableEmitter<ApiResponseWithJava<Any>>,
        private val repository: VassistantRepository,
        private val map: Map<String, Any>
    ) : NetworkResource<Any, Any>(observer) {
        override fun getRemoteData(): Single<ApiResponseWithJava<Any>> {
            return repository.api(VassistantApi::class.java).giveLike(map)
        }

        override fun processResponse(result: Any): Any {
            return result
        }
    }

    /**
     * Forwards the stored map to getRecommendAtCmd. Its input and output types are both the nested
     * segment list, so no conversion happens.
     */
    private class RecommendAtCmdResource(
        observer: FlowableEmitter<ApiResponseWithJava<List<List<RequestFunctionData.Segments>>>>,
        private val repository: VassistantRepository,
        private val map: Map<String, Any>
    ) : NetworkResource<List<List<RequestFunctionData.Segments>>, List<List<RequestFunctionData.Segments>>>(
        observer
    ) {
        override fun processResponse(result: List<List<RequestFunctionData.Segments>>): List<List<RequestFunctionData.Segments>> {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<List<List<RequestFunctionData.Segments>>>> {
            return repository.api(VassistantApi::class.java).getRecommendAtCmd(map)
        }

    }

    /**
     * Keeps every queryDialogHistory argument as a field so that getRemoteData can issue the call
     * later with exactly those values.
     */
    private class QueryDialogHistoryResource(
        observer: FlowableEmitter<ApiResponseWithJava<DialogHistoryEntity>>,
        private val repository: VassistantRepository,
        private val userId: String,
        private val did: String,
        private val positionId: String,
        private val channel: String,
        private val pageNum: Int,
        private val pageSize: Int,
        private val requestId: String?,
        private val disableReminder: Boolean
    ) : NetworkResource<DialogHistoryEntity, DialogHistoryEntity>(observer) {
        override fun processResponse(result: DialogHistoryEntity): DialogHistoryEntity {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<DialogHistoryEntity>> =
            repository.api(VassistantApi::class.java).queryDialogHistory(
                userId,
                did,
                positionId,
                channel,
                pageNum,
                pageSize,
                requestId,
                disableReminder
            )
    }

    /**
     * Carries userId, positionId and channel to the getNLPCmd endpoint, which returns a list of
     * strings.
     */
    private class QueryNlpCmdResource(
        observer: FlowableEmitter<ApiResponseWithJava<List<String>>>,
        private val repository: VassistantRepository,
        private val userId: String,
        private val positionId: String,
        private val channel: String
    ) : NetworkResource<List<String>, List<String>>(observer) {
        override fun processResponse(result: List<String>): List<String> {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<List<String>>> {
            return repository.api(VassistantApi::class.java).getNLPCmd(userId, positionId, channel)
        }
    }

    /**
     * Needs no arguments from the caller. The only request input is the language looked up in
     * getRemoteData.
     */
    private class InspirationCmdResource(
        observer: FlowableEmitter<ApiResponseWithJava<List<InspirationBean>>>,
        private val repository: VassistantRepository
    ) : NetworkResource<List<InspirationBean>, List<InspirationBean>>(observer) {
        override fun processResponse(result: List<InspirationBean>): List<InspirationBean> {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<List<InspirationBean>>> {
            // The language comes from AccountManager and is read each time getRemoteData runs.
            // queryBubbleInfo differs: it reads CopilotDialogManager inside the repository method,
            // before the resource exists.
            return repository.api(VassistantApi::class.java).getInspirationCmd(AccountManager.getInstance().lang())
        }
    }

    /**
     * Sends the flat feedback map built in feedback(), including the fixed channel entry.
     */
    private class FeedbackResource(
        observer: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: VassistantRepository,
        private val params: Map<String, Any>
    ) : NetworkResource<String, String>(observer) {
        override fun processResponse(result: String): String {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
            repository.api(VassistantApi::class.java).feedback(params)
    }

    /**
     * Its params are typed Map<String, Any?> to accept the nested app and subject maps, which may
     * hold null subject fields.
     */
    private class QueryBubbleInfoResource(
        observer: FlowableEmitter<ApiResponseWithJava<BubbleEntity>>,
        private val repository: VassistantRepository,
        private val params: Map<String, Any?>
    ) : NetworkResource<BubbleEntity, BubbleEntity>(observer) {
        override fun processResponse(result: BubbleEntity): BubbleEntity {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<BubbleEntity>> =
            repository.api(VassistantApi::class.java).queryBubbleInfo(params)

    }

    /**
     * Posts the positionId, bubbleId and event map built in handleBubble. The server's String
     * payload comes back unchanged.
     */
    private class HandleBubbleResource(
        observer: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: VassistantRepository,
        private val params: Map<String, Any>
    ) : NetworkResource<String, String>(observer) {
        override fun processResponse(result: String): String {
            return result
        }

        override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
            repository.api(VassistantApi::class.java).handleBubble(params)

    }
}
