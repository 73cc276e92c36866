/*
 * Two join types; the comma after the last constant is legal.
 */
package com.drabevan.moudle.access;

public enum MatterJoinType {
    APP_JOIN,
    COMMISSIONER_JOIN,
}
