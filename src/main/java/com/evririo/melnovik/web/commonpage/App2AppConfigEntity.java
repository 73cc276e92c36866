package com.evririo.melnovik.web.commonpage;

/**
 * One app-to-app authorization configuration as the cloud lists it.
 */
public class App2AppConfigEntity {
}
