package com.evririo.melnovik.ifttt.homealert.entity;

/**
 * Request body that selects security alerts (sent whole as JSON).
 */
public class SecuritySelectRequestEntity {
}
