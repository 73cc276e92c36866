/*
 * Answers lookups for configured host names with one fixed address and passes every other name to
 * the wrapped Dns. The companion build parses each resolve string and stores it through put, so
 * the map is filled only while building. A later entry for the same host replaces an earlier one.
 */
package com.drabevan.external.http

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

// Resolves the configured hosts to fixed addresses and hands every other lookup to the wrapped Dns
class DnsOverride(private val dns: Dns) :
    Dns {
    private val overrides: LinkedHashMap<String, InetAddress> =
        LinkedHashMap()

    @Throws(UnknownHostException::class)
    private fun put(host: String, ipAddress: String) {
        val realAddress = InetAddress.getByName(ipAddress)
        val fakeAddress = InetAddress.getByAddress(host, realAddress.address)
        overrides[host] = fakeAddress!!
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return if (overrides.containsKey(hostname)) {
            listOf(overrides[hostname]!!)
        } else dns.lookup(hostname)
    }

    companion object {
        // Each resolve string has the form "<address> <host>"
        @Throws(UnknownHostException::class)
        fun build(resolveStrings: List<String>, dns: Dns = Dns.SYSTEM): DnsOverride {
            val dnsOverride = DnsOverride(dns)
            for (resolveString in resolveStrings) {
                val splits =
                    resolveString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                require(splits.size == 2) { "Invalid resolve string '$resolveString'" }
                dnsOverride.put(splits[1], splits[0])
            }
            return dnsOverride
        }
    }

}
