package com.evririo.melnovik.web.commonpage;

/**
 * The app-to-app authorization code the cloud returns.
 */
public class App2AppAuthCodeEntity {
}
