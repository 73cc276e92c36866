package com.drabevan.lib.matter.constant

/**
 * Constants of the Matter library that the pairing pages compare against.
 */
object MatterConstants {

    /**
     * The network a Matter device joins, as the index of the lowest bit set in its network
     * commissioning feature map (bit 0 Wi-Fi, bit 1 Thread, bit 2 Ethernet).
     */
    enum class NetworkTypeByBit(val type: Int) {
        Wifi(0),
        Thread(1),
        Ethernet(2)
    }
}
