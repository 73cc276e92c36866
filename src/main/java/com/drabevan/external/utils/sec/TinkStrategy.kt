package com.drabevan.external.utils.sec

import android.content.Context
import com.google.crypto.tink.aead.AeadConfig

/**
 * Google Tink as the crypto provider: its AEAD primitives are registered at init.
 */
class TinkStrategy : SecStrategy {

    override fun init(context: Context) {
        AeadConfig.register()
    }
}
