package com.drabevan.common.service.log.entity;

/**
 * The query of a device's logs over a time span.
 */
public class LogRequestBody {
}
