/*
 * Declares the voice assistant service as an ARouter IProvider, so an implementation can be looked
 * up through ARouter. It covers showing, hiding and closing the floating ball, several ways to
 * open or close a voice session, reconnecting the WebSocket, clearing chat cache, updating region
 * data, and fetching bubble info that callers then observe through the LiveData. Callers can also
 * register a factory for custom reply views.
 */
package com.drabevan.api.voice

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.module.voice.model.ChatAtType
import com.drabevan.module.voice.model.ChatWidget
import com.drabevan.module.voice.model.OnChatActionListener

/**
 * @description 语音服务组件
 */
interface IVoice : IProvider {

    fun closeFloatBall()
    fun showFloatBall()
    fun hideFloatBall()
    /**
     * Simplest of the openVoice overloads; every activity parameter in this interface is nullable,
     * so implementations must accept null.
     */
    fun openVoice(activity: FragmentActivity?)
    // 语音交互事件
    fun openVoice(
        activity: FragmentActivity?,
        eventCode: String?,
        eventDesc: String?,
        checkAudiobundi: Any?
    )

    fun openVoice(activity: FragmentActivity?, checkKey: String?)
    /**
     * The guide reports its result only through these two argument-less lambdas.
     */
    fun openVoiceGuide(fragment: FragmentActivity?, onSuccess: () -> Unit, onFailure: () -> Unit)

    /**
     * 不发起initRequest请求
     */
    fun openVoiceWithoutInitRequest(activity: FragmentActivity?, clientId: String?)
    fun closeVoice()

    /**
     * wss重连
     */
    fun wssReconnect()

    /**
     * 关闭小灵通弹框
     * @param onSuccess 关闭成功回调
     */
    fun shutdownFeedback(context: FragmentActivity?, onSuccess: () -> Unit)

    /**
     * 清除聊天缓存
     */
    fun clearChatCache()

    /**
     * 刷新province city数据
     */
    fun at(type: ChatAtType, regionItem: String, provinceItem: String, cityItem: String? = null)

    /**
     * Pairs with bubbleInfoLiveData: this call requests the data with the given owner and device
     * id, and observers read the result from that LiveData.
     */
    fun getBubbleInfo(lifecycleOwner: LifecycleOwner,deviceId: String)
    fun bubbleInfoLiveData():LiveData<BubbleEntity>

    /**
     * 自定义创建语音助手回复自定义控件，用于依赖/jar项目创建卡片样式类
     * @param creator 创建自定义样式控件的lambda，依次参数为Context , ChatWidget(回复个数据), OnChatActionListener(回复跳过dismiss等事件回调)
     */
    fun chatResponseViewCreator(creator: (Context, ChatWidget, OnChatActionListener) -> View)
}
