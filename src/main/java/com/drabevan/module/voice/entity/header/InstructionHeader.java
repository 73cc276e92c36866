/*
 * Header for instruction messages. It adds an instruction ID, a dialog ID and a real dialog ID to
 * the namespace and name it inherits, and all three start null.
 */
package com.drabevan.module.voice.entity.header;

import androidx.annotation.Keep;

/**
 * <p>
 *     控制指令的请求头，相比于基类多出指令ID及对话ID字段
 * </p>
 */
@Keep
public class InstructionHeader extends MessageHeader {

    /**
     * 本条指令的ID
     */
    private String id;

    private String dialog_id;

    private String real_dialog_id;

    public InstructionHeader() {
        super();
    }

    public InstructionHeader(String namespace, String name) {
        super(namespace, name);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so the ID can be chained after construction; the two dialog setters return
     * nothing.
     */
    public InstructionHeader setId(String id) {
        this.id = id;
        return this;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public String getReal_dialog_id() {
        return real_dialog_id;
    }

    public void setReal_dialog_id(String real_dialog_id) {
        this.real_dialog_id = real_dialog_id;
    }
}
