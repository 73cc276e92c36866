package com.drabevan.module.web.js

/**
 * An object added to a web view with addJavascriptInterface; jsName is the name the page calls it
 * by.
 */
interface IJavascriptInterface {
    fun jsName(): String
}
