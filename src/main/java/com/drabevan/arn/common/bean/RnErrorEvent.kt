package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * Asks the React Native page on screen to show this error.
 */
@Keep
class RnErrorEvent(val message: String)
