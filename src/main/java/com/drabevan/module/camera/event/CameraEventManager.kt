package com.drabevan.module.camera.event

import com.evririo.melnovik.device.event.DevicePropChangeEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The values a camera reports (its attributes and data points, posted on the app's event bus as
 * they change), as a flow for one device.
 */
object CameraEventManager {

    class UiValueChangeEvent(val key: String, val value: Any?)

    /**
     * Each change of the device's values while the flow is collected.
     */
    fun subscribeUiValueChangeEvent(did: String): Flow<UiValueChangeEvent> = callbackFlow {
        val receiver = Receiver(did) { trySend(it) }
        EventBus.getDefault().register(receiver)
        awaitClose { EventBus.getDefault().unregister(receiver) }
    }

    class Receiver(private val did: String, private val send: (UiValueChangeEvent) -> Unit) {
        @Subscribe
        fun onEvent(event: DevicePropChangeEvent) {
            if (event.subjectId == did) send(UiValueChangeEvent(event.attr, event.value))
        }
    }
}
