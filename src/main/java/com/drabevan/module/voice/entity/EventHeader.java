/*
 * Message header that adds an event id and an optional dialog id to the namespace and name held by
 * MessageHeader.
 */
package com.drabevan.module.voice.entity;

import androidx.annotation.Keep;

import com.drabevan.module.voice.entity.header.MessageHeader;

@Keep
public class EventHeader extends MessageHeader {
    /**
     * Leaves id and dialog_id null; the three-argument constructor also leaves dialog_id null.
     */
    public EventHeader(){}
    private String dialog_id;
    private String id;
    public EventHeader(String namespace, String name, String id) {
        super(namespace, name);
        this.id = id;
    }

    public EventHeader(String namespace, String name, String id, String dialogId) {
        super(namespace, name);
        this.id = id;
        this.dialog_id = dialogId;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public String getId() {
        return id;
    }

    public void setDialog_id(String dialogId) {
        this.dialog_id = dialogId;
    }

    /**
     * Returns this so calls can be chained, unlike setDialog_id, which returns nothing.
     */
    public EventHeader setId(String id) {
        this.id = id;
        return this;
    }
}
