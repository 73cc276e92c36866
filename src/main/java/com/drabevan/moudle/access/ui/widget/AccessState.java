/*
 * Two display states: normal, or loading while work is in progress.
 */
package com.drabevan.moudle.access.ui.widget;

public enum  AccessState {
    NORMAL,
    /** 处理中 **/
    LOADING,
}
