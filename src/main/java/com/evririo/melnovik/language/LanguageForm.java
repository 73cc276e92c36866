package com.evririo.melnovik.language;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a language text query: the key and the tags of the texts wanted for it.
 */
public class LanguageForm {
    private String key;
    private List<String> tags = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
