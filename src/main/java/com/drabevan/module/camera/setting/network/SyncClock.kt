package com.drabevan.module.camera.setting.network

import java.util.concurrent.atomic.AtomicInteger

/**
 * A 16-bit sequence for writes that must read as changed each time (the quick reply's preset
 * voice packs it under the voice index): each call gives the next value, wrapping after 65535.
 */
object SyncClock {

    private val counter = AtomicInteger((System.currentTimeMillis() / 1000 % 0x10000).toInt())

    fun currentValue(): Int = counter.incrementAndGet() and 0xFFFF
}
