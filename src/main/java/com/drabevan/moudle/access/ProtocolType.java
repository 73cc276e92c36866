/*
 * Three protocol types; ALL is a separate constant, not a combination.
 */
package com.drabevan.moudle.access;

public enum ProtocolType {
    MATTER_CODE,
    MAGIC_PAIR_CODE,
    ALL;
}
