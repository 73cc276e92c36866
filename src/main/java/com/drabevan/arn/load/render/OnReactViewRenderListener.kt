package com.drabevan.arn.load.render

/**
 * Told when rendering starts, or why it failed.
 */
interface OnReactViewRenderListener {

    fun onStart()

    fun onError(errorNo: Int, errorMessage: String)
}
