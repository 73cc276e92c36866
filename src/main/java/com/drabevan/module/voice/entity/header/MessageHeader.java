/*
 * Names one event or directive by namespace and name. The no-argument constructor leaves both null
 * until the setters run. The two-argument constructor sets both at once. @Keep keeps the class
 * from being shrunk away.
 */
package com.drabevan.module.voice.entity.header;

import androidx.annotation.Keep;

/**
 * <p>
 *     消息头的基类：一条事件或指令的命名空间与名称（如 SpeechRecognizer / Recognize）
 * </p>
 */
@Keep
public class MessageHeader {

    private String namespace;

    private String name;

    public MessageHeader() {
    }

    public MessageHeader(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
