package com.evririo.melnovik.ifttt.bean;

/**
 * Request body of one page of a panel's block list (sent whole as JSON).
 */
public class PanelPagingRequestEntity {
}
