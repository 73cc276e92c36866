package com.drabevan.module.voice.entity.payload;

/**
 * <h1>指令消息的Payload</h1>
 * @see IEventPayload
 */
public interface IInstructionPayload {
}
