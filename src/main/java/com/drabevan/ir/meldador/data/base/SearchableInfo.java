package com.drabevan.ir.meldador.data.base;

/**
 * An item that can be searched and grouped by the first letter of its display name.
 */
public interface SearchableInfo {

    /**
     * The name shown to the user, used for matching and initial-letter grouping.
     */
    String getRealName();
}
