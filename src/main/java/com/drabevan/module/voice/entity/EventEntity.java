/*
 * Wraps one event for the voice service as a header and a payload. The type bound limits the
 * payload to IEventPayload types. Both fields stay null until set. @Keep keeps the class and its
 * members from being removed or renamed when the app is shrunk.
 */
package com.drabevan.module.voice.entity;

import androidx.annotation.Keep;

import com.drabevan.module.voice.entity.header.MessageHeader;
import com.drabevan.module.voice.entity.payload.IEventPayload;

/**
 * <p>
 *     发往语音服务的一条事件：消息头与负载，按 {"header": {...}, "payload": {...}} 序列化
 * </p>
 */
@Keep
public class EventEntity<T extends IEventPayload> {

    private MessageHeader header;

    private T payload;

    public MessageHeader getHeader() {
        return header;
    }

    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
