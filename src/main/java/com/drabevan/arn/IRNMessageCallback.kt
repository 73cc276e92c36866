package com.drabevan.arn

import com.facebook.react.bridge.Callback

/**
 * Receives the messages a React Native page sends to the host app, as JSON text.
 */
interface IRNMessageCallback {

    fun onHandleMessage(message: String, callback: Callback?)
}
