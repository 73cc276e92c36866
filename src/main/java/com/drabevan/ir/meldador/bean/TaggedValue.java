/*
 * Pairs an int code and a label with an untyped payload, all public and also reachable by getters
 * and setters. The three KIND constants give 0, 1 and 2 as named values; nothing in the class
 * checks code against them.
 */
package com.drabevan.ir.meldador.bean;

public class TaggedValue {
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;


    public int code;
    public String label;
    /**
     * Typed as Object, so readers must cast to the type the writer stored.
     */
    public Object payload;

    public TaggedValue(int code, String label, Object payload) {
        this.code = code;
        this.label = label;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
