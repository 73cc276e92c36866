package com.drabevan.module.camera.encryption

/**
 * Names the camera encryption service asks the cloud for.
 */
object EncryptionConstants {

    /**
     * The device attrs a home's key query asks for: the key that camera images are encrypted with.
     */
    val DEFAULT_QUERY_ATTRS: List<String> = listOf("image_secret_key")
}
