package com.drabevan.arn.common.exceptions

/**
 * Thrown when the React Native layer is used before LumiReactNativeManager.init has run.
 */
class NoInitRNCompleteException : IllegalStateException("LumiReactNativeManager is not initialized, call init first.")
