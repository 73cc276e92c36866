package com.drabevan.arn.common.constants

/**
 * A message from a React Native page (JSON text) that native pages handle themselves.
 */
class RNReactToNativeEvent(val msg: String)
