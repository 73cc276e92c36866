/*
 * Backs the voice assistant screen by calling VassistantRepository for feedback, likes, reports,
 * dialog history, inspiration and NLP command lists, and recommended commands. Methods that return
 * a FlowableSubscribeProxy drop loading emissions and tie the stream to this ViewModel through
 * AutoDispose, but the caller must subscribe. The query methods subscribe themselves and post
 * their results into the LiveData fields. History loading shares state with the
 * CopilotDialogManager singleton: its noMoreHistory flag stops further requests, and its requestId
 * is updated from each loaded page and sent with the next request.
 */
package com.drabevan.module.voice.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.getDeviceId
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.entity.copilot.HistoryInfo
import com.drabevan.module.voice.entity.copilot.InspirationBean
import com.drabevan.module.voice.entity.copilot.RequestFunctionData
import com.drabevan.module.voice.manager.AccountManager
import com.drabevan.module.voice.manager.CopilotDialogManager
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.model.VassistantRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import java.util.ArrayList
import java.util.HashMap

class VassistantViewModel : BaseViewModel() {

    /**
     * Holds seconds, not milliseconds; stays 0 until setTimeStamp first runs.
     */
    private var timestamp = 0L

    private val mVassistantRepository by lazy { VassistantRepository() }

    /**
     * Filled by queryNLPCmd with a new list copied from the response.
     */
    val nplCmdLiveData by lazy { MutableLiveData<ArrayList<String>>() }

    val inspirationCmdLiveData by lazy { MutableLiveData<ArrayList<InspirationBean>>() }

    val isRespondingLiveData by lazy { MutableLiveData(false) }

    /**
     * Receives converted history pages, or null once CopilotDialogManager reports there is no more
     * history.
     */
    val historyChatBeanLiveData by lazy { MutableLiveData<List<ChatBean>>() }

    /**
     * Only ever set to true, and only when a justCheckData request returns at least one entry.
     */
    val historyCheckLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Sent with pageSize on every history request.
     */
    private var pageNum = 1

    private val pageSize = 10

    /**
     * Sends feedback under a fixed type label; nothing is sent until the caller subscribes to the
     * returned proxy.
     */
    fun feedback(reason: String, remark: String): FlowableSubscribeProxy<ApiResponseWithJava<String>> {
        return mVassistantRepository.feedback("NovaAssist关闭反馈", reason, remark).filter {
            !it.isLoading()
        }.`as`(AutoDispose.autoDisposable(this))
    }

    /**
     * Returns null and sends nothing when dialogId is null. like is sent as 1 for a like and 2 for
     * a dislike, and reason and remark are added only for a dislike.
     */
    fun giveLike(
        dialogId: String?,
        like: Boolean,
        reason: String = "",
        remark: String = ""
    ): FlowableSubscribeProxy<ApiResponseWithJava<Any>>? {
        return if (null == dialogId) {
            Logs.e("未获取到dialogId")
            null
        } else {
            mVassistantRepository.giveLike(
                mutableMapOf<String, Any>().apply {
                    this["dialog_id"] = dialogId
                    this["like"] = if (like) 1 else 2
                    if (!like) {
                        this["reason"] = reason
                        this["remark"] = remark
                    }
                }
            ).filter { !it.isLoading() }.`as`(AutoDispose.autoDisposable(this))
        }
    }

    /**
     * Makes the same repository call as feedback, with a different fixed type label.
     */
    fun inform(reason: String, remark: String): FlowableSubscribeProxy<ApiResponseWithJava<String>> {
        return mVassistantRepository.feedback("NovaAssist举报反馈", reason, remark).filter {
            !it.isLoading()
        }.`as`(AutoDispose.autoDisposable(this))
    }

    /**
     * Loads one page of history. With justCheckData it only touches historyCheckLiveData;
     * otherwise each entry that passes isMsg becomes ChatBeans posted to historyChatBeanLiveData.
     * Unsuccessful responses and errors post nothing.
     */
    @SuppressLint("CheckResult")
    fun queryDialogHistory(justCheckData: Boolean = false) {
        // Posting null rather than a list lets observers tell the end of history apart from a
        // loaded page.
        if (CopilotDialogManager.instance.noMoreHistory) {
            historyChatBeanLiveData.postValue(null)
            return
        }
        mVassistantRepository.queryDialogHistory(LumiConfigWrapper.getUserId(), getDeviceId(), AccountManager.instance.positionId(), AccountManager.instance.aiAppId(), pageNum, pageSize, CopilotDialogManager.instance.requestId, true)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { resp ->
                    if (resp.isSuccess) {
                        if (justCheckData) {
                            if ((resp.data?.list?.size ?: 0) > 0) {
                                historyCheckLiveData.postValue(true)
                                return@subscribe
                            }
                        } else {
                            val list: ArrayList<ChatBean> = ArrayList()
                            val respData: List<HistoryInfo>? = resp.data.list
                            respData?.forEach { info ->
                                if (info.isMsg()) {
                                    convertHistoryInfo(info).let { beanList ->
                                        list.addAll(beanList)
                                    }
                                }
                            }
                            // This counts ChatBeans, not entries. With pageSize 10, four entries
                            // that each have a reply give 8 beans and mark history as finished,
                            // while five such entries give 10 beans and do not.
                            if (list.size < pageSize) {
                                CopilotDialogManager.instance.noMoreHistory = true
                            }
                            // The first bean's id becomes the requestId for the next history
                            // request.
                            list.firstOrNull()?.let {
                                Logs.e("获取dialog id${it.id}")
                                CopilotDialogManager.instance.requestId = it.id
                            }
                            historyChatBeanLiveData.postValue(list)
                        }
                    }
                },
                {
                    it.printStackTrace()

                }
            )
    }

    /**
     * Each entry yields a REQUEST bean from msg, with an empty string when msg is null. A RESPONSE
     * bean follows only when reply is non-empty. Both beans share like, dialog_id, id and
     * timestamp, and all six flags are false.
     */
    private fun convertHistoryInfo(info: HistoryInfo): List<ChatBean> {
        val list = mutableListOf<ChatBean>()
        val requestBean = ChatBean(
            ChatBeanType.REQUEST,
            info.msg ?: "",
            info.like,
            info.dialog_id,
            info.id,
            false, false, false, false, false, false,
            info.timestamp
        )
        list.add(requestBean)
        if (!info.reply.isNullOrEmpty()) {
            ChatBean(
                ChatBeanType.RESPONSE,
                info.reply ?: "",
                info.like,
                info.dialog_id,
                info.id,
                false, false, false, false, false, false,
                info.timestamp
            ).apply {
                list.add(this)
            }
        }
        return list

    }

    @SuppressLint("CheckResult")
    fun queryInspirationCmd() {
        mVassistantRepository.getInspirationCmd()
            .`as`(
                AutoDispose.autoDisposable(
                    this
                )
            )
            .subscribe(
                { resp ->
                    resp.data?.let {
                        // The data is cast, not copied, to the ArrayList type the LiveData holds.
                        inspirationCmdLiveData.postValue(it as ArrayList<InspirationBean>)
                    }
                },
                {
                    it.printStackTrace()
                }
            )
    }

    @SuppressLint("CheckResult")
    fun queryNLPCmd() {
        mVassistantRepository.queryNLPCmd(
            AccountManager.instance.userId(),
            AccountManager.instance.positionId(),
            AccountManager.instance.aiAppId(),
            )
            .`as`(
                AutoDispose.autoDisposable(
                    this
                )
            )
            .subscribe(
                { resp ->
                    resp.data?.let {
                        // Copies the strings into a new ArrayList to match the LiveData's type.
                        nplCmdLiveData.postValue(arrayListOf<String>().apply { this.addAll(it) })
                    }
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Sends the user id, the app language and the given segments. The response is a list of
     * segment lists.
     */
    fun queryRecommendAtCmd(list: ArrayList<RequestFunctionData.Segments>): FlowableSubscribeProxy<ApiResponseWithJava<List<List<RequestFunctionData.Segments>>>> {
        val query = HashMap<String, Any>().apply {
            this.put("user_id", AccountManager.instance.userId())
            this.put("app_lang", AccountManager.instance.lang())
            this.put("data", list)
        }
        return mVassistantRepository.getRecommendAtCmd(query).filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable(this))
    }

    /**
     * Takes the timestamp of the first dialog from CopilotDialogManager. If there are no dialogs
     * or that value is 0, it uses the current time. For example, 5,000,750 ms is stored as 5,000
     * seconds.
     */
    fun setTimeStamp() {
        val dialogs = CopilotDialogManager.instance.queryDialogs()
        val timeStamp = dialogs.firstOrNull()?.timestamp ?: 0L
        val curTime: Long = if (0L == timeStamp) System.currentTimeMillis() else timeStamp

        // Only the first call, while timestamp is still 0, stores a value; later calls leave it
        // unchanged.
        if (timestamp <= 0L) {
            timestamp = curTime / 1000
        }
    }

}
