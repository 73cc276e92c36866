package com.drabevan.common.service.log.entity;

/**
 * One device log entry that the log service stores and pages through.
 */
public class Log {
}
