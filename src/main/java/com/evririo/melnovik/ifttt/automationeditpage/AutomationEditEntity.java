package com.evririo.melnovik.ifttt.automationeditpage;

import java.util.ArrayList;
import java.util.List;

/**
 * An automation (linkage) as the editor sends it: its id and its trigger conditions.
 */
public class AutomationEditEntity {
    private String linkageId;
    private Conditions conditions = new Conditions();

    public String getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }

    /**
     * The trigger conditions of an automation.
     */
    public static class Conditions {
        private List<TriggerEntity> content = new ArrayList<>();

        public List<TriggerEntity> getContent() {
            return content;
        }

        public void setContent(List<TriggerEntity> content) {
            this.content = content;
        }
    }
}
