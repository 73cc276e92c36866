package com.drabevan.module.web.security

/**
 * Hears each entry that UrlWhitelist adds or removes (lowercased domains and protocols, file
 * patterns as given).
 */
interface WhitelistChangeListener {
    fun onDomainAdded(domain: String)

    fun onDomainRemoved(domain: String)

    fun onProtocolAdded(protocol: String)

    fun onProtocolRemoved(protocol: String)

    fun onFilePatternAdded(pattern: String)

    fun onFilePatternRemoved(pattern: String)
}
