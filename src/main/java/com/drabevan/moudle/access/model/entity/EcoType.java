/*
 * A closed set of ecosystems, with Others covering any not listed.
 */
package com.drabevan.moudle.access.model.entity;

public enum EcoType {
    Apple,
    Google,
    Amazon,
    Samsung,
    HomeAssistant,
    Others
}
