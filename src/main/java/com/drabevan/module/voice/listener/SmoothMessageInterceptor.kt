/*
 * Paces JSON messages in the QiaoGPT, Panel and ChatControl namespaces to at most one onSmoothed
 * call per 150 ms tick, and passes other messages straight through. A single scheduled thread
 * drains the shared queue. Messages are dropped when no recognition event is active or when their
 * header id is among the terminated ids.
 */
package com.drabevan.module.voice.listener

import com.alibaba.fastjson.JSON
import com.drabevan.module.voice.entity.header.InstructionHeader
import com.drabevan.module.voice.manager.SpeechRecognizerManager
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 平滑消息拦截   150毫秒/次
 */
class SmoothMessageInterceptor(private val messageInterceptor: IMessageInterceptor) {
    private val smoothType = listOf("QiaoGPT", "Panel", "ChatControl")
    private val messageInterval = 150L // 消息发送间隔，单位为毫秒
    private val smoothMessageQueue by lazy {
        ConcurrentLinkedQueue<String>()
    }
    private val smoothMessageConsumer by lazy {
        Executors.newScheduledThreadPool(1)
    }

    init {
        // Runs from construction with no initial delay and polls one message per tick, so ten
        // queued messages take about 1.5 s. onSmoothed then runs on this scheduler thread.
        smoothMessageConsumer.scheduleAtFixedRate({
            smoothMessageQueue.poll()?.let {
                messageInterceptor.onSmoothed(it)
            }
        }, 0, messageInterval, TimeUnit.MILLISECONDS)
    }

    // 清空消息队列
    fun clear() {
        smoothMessageQueue.clear()
    }

    fun intercept(message: String) {
        val payload = JSON.parseObject(message)
        val header = try {
            val headerJson = payload.getString("header")
            JSON.parseObject(headerJson, InstructionHeader::class.java)
        } catch (e: Exception) {
            // A header that fails to parse is forwarded without pacing, on the caller's thread.
            messageInterceptor.onSmoothed(message)
            return
        }
        // 拦截已经终止录音的消息  或者上次已经终止请求但未结束的消息（依靠ID来分开）
        if (SpeechRecognizerManager.getInstance().getMRecognizeEventId()
                .isEmpty() || SpeechRecognizerManager.getInstance().terminateIds
                .contains(header.getId())
        ) {
            return
        }
        if (smoothType.contains(header.getNamespace())) {
            // 放入消息队列中
            smoothMessageQueue.add(message)
        } else {
            messageInterceptor.onSmoothed(message)
        }
    }
}
