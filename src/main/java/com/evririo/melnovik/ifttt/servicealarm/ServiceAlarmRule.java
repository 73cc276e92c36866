/*
 * Holds an alarm rule as three independent fields with no defaults, so both lists read back null
 * until they are set. The setters keep the list they are given, not a copy, so later changes to
 * that list show through the getters.
 */
package com.evririo.melnovik.ifttt.servicealarm;

import com.evririo.melnovik.ifttt.automationeditpage.TriggerEntity;
import com.evririo.melnovik.ifttt.sceneeditpage.bean.ActionEntity;

import java.util.List;

/**
 * Alarm rule of a service: the trigger conditions, the actions run on alarm, and the colour shown.
 */
public class ServiceAlarmRule {
    private List<TriggerEntity> conditions;
    private List<ActionEntity> actions;
    /**
     * Kept as plain text; nothing in this class checks its format.
     */
    private String colour;

    public List<TriggerEntity> getConditions() {
        return conditions;
    }

    public void setConditions(List<TriggerEntity> conditions) {
        this.conditions = conditions;
    }

    public List<ActionEntity> getActions() {
        return actions;
    }

    public void setActions(List<ActionEntity> actions) {
        this.actions = actions;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }
}
