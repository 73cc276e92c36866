package com.evririo.melnovik.ifttt.bean;

/**
 * Request body that assigns blocks to a panel in order (sent whole as JSON).
 */
public class BlockSortRequestEntity {
}
