package com.drabevan.module.voice.entity.payload;

/**
 * <h1>消息事件的Payload</h1>
 * @see IInstructionPayload
 */
public interface IEventPayload {
}
