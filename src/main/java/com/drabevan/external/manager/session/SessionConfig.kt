package com.drabevan.external.manager.session

import android.app.Application

/**
 * What the session is kept with: the application (for its preferences) and the preferences'
 * file name (null: the package name plus ".session").
 */
class SessionConfig(val application: Application?, val configName: String?)
