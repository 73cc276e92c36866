package com.evririo.melnovik.language;

/**
 * One text answered to a language query: its key, tag and value.
 */
public class LanguageDataResult {
    private String key;
    private String tag;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
