package com.drabevan.external.core.config

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the pool's threads "<name>-1", "<name>-2", ... and makes them daemons or not.
 */
class AppThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {

    private val mCount = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, name + "-" + mCount.getAndIncrement()).also { it.isDaemon = daemon }
    }
}
