/*
 * Coordinates the doorbell incoming-call screen inside a host fragment. start may show the
 * incoming fragment and vibrate, then observes the view model's action codes to stop, answer, open
 * reply or voice dialogs, or mute. Container placement, constraints, orientation, page exit and
 * call control all arrive as callbacks, so this class only decides when to invoke them.
 * incomingActive records whether the incoming UI is up, so a rotation can re-add it. start must
 * run once the fragment's view exists, because it observes with viewLifecycleOwner.
 */
package com.drabevan.module.camera.doorbell

import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.ui.custom.VibratorUtils
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog
import com.drabevan.module.camera.ui.dialog.VoiceChangeBottomDialog
import com.drabevan.module.camera.viewmodel.CameraViewModel

class DoorbellIncomingCoordinator(
    private val fragment: Fragment,
    private val vm: CameraViewModel,
    @IdRes private val landscapeContainerId: Int,
    @IdRes private val portraitContainerId: Int,
    private val addToContainer: AddToContainer,
    private val applyConstraint: ApplyConstraint,
    private val isLandscape: BoolSupplier,
    private val exitPage: Runnable,
    var fromPromote: Boolean = true,
    private val voice: VoiceCallActions
) {
    val TAG = "DoorbellIncomingFragment"
    var incomingActive = false
    var scenarioActive = false

    fun start(scenarioActive: Boolean) {
        this.scenarioActive = scenarioActive
        if (scenarioActive) {
            showIncoming(fromPromote)
            if (fromPromote) {
                VibratorUtils.triggerLongVibration(fragment.context)
            }
        }

        // Codes: 1 ends, 2 answers, 3 opens quick reply, 5 opens voice change, 6 unmutes, 7 mutes;
        // 4 and any other value are ignored.
        vm.doorbellIncomingActionEventLiveData.observe(fragment.viewLifecycleOwner) { type ->
            when (type) {
                1 -> {
                    VibratorUtils.cancelVibration(fragment.context)
                    stop()
                }

                2 -> {
                    // 点击接听
                    incomingActive = false
                    VibratorUtils.cancelVibration(fragment.context)
                    if (!voice.isVoiceCalling()) {
                        voice.startVoiceCall()
                    }
                }

                3 -> {
                    // 点击快捷回复
                    VibratorUtils.cancelVibration(fragment.context)
                    QuickReplyBottomDialog().show(fragment.childFragmentManager, "Quick Reply")
                }

                5 -> {
                    // 点击更换音色
                    VoiceChangeBottomDialog().show(fragment.childFragmentManager, "Voice Change")
                }

                6 -> {
                    // Codes 6 and 7 only act during a call; with no call running, mute requests
                    // are dropped.
                    if (voice.isVoiceCalling()) {
                        voice.setVoiceCallMicMuted(false)
                    }
                }

                7 -> {
                    if (voice.isVoiceCalling()) {
                        voice.setVoiceCallMicMuted(true)
                    }
                }
            }
        }
    }

    fun onOrientationChanged() {
        if (incomingActive) {
            showIncoming(fromPromote)
        }
    }

    /**
     * Ends vibration and the page in one step; callers need not cancel vibration themselves.
     */
    fun stop() {
        incomingActive = false
        scenarioActive = false
        VibratorUtils.cancelVibration(fragment.context)
        exitPage.run()
    }

    private fun showIncoming(fromPromote: Boolean) {
        Log.e(TAG, " fromPromote= $fromPromote")
        incomingActive = true
        // The container is picked at call time, so a rotation re-adds the fragment to the other
        // container.
        val containerId = if (isLandscape.get()) landscapeContainerId else portraitContainerId
        addToContainer.add(DoorbellIncomingFragment::class.java, containerId)
        if (fromPromote) {
            // Full screen is requested only for promoted entries, which is the same condition that
            // triggers vibration in start.
            vm.fullScreenLiveEvent.postValue(true)
        }
        // Constraints are applied after the fragment is added, so they act on the container in
        // use.
        applyConstraint.apply()
    }

    fun interface AddToContainer {
        fun add(fragmentClass: Class<out Fragment>, @IdRes container: Int)
    }

    fun interface ApplyConstraint {
        fun apply()
    }

    fun interface BoolSupplier {
        fun get(): Boolean
    }

    interface VoiceCallActions {
        fun isVoiceCalling(): Boolean
        fun startVoiceCall()
        fun setVoiceCallMicMuted(muted: Boolean)
    }
}
