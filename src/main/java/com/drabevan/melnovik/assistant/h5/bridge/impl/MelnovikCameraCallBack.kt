package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.ICameraCallBack
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.alink.toTrait
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.homeconfiguration.viewmodel.card.cardControl.DeviceControlFactory
import com.evririo.melnovik.common.ui.dialog.BottomSingleBtnSelectDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import me.yokeyword.fragmentation.SupportFragment
import java.lang.ref.WeakReference

/**
 * Found by this route path. The camera pages hand their device cards over as the cloud's JSON
 * (a list of DeviceCardEntity, or one for a lock).
 */
@Route(path = "/lm_camera_callback/module/callback")
class MelnovikCameraCallBack : ICameraCallBack {

    /**
     * The card page last handed out. While it is on a page, the same page is handed back, so the
     * caller's onNewBundle with a newer card list reaches the list shown.
     */
    private var cardListPage: WeakReference<MelnovikCardListFragment>? = null

    override fun init(context: Context?) {
    }

    override fun getCardListFragment(cardListJson: String, theme: String): SupportFragment? {
        cardListPage?.get()?.takeIf { it.isAdded }?.let { return it }
        return MelnovikCardListFragment().apply {
            arguments = Bundle().apply { putString("cardList", cardListJson) }
            cardListPage = WeakReference(this)
        }
    }

    override fun gotoCardListDialog(activity: Activity?, title: String, cardListJson: String) {
        activity ?: return
        val cards = cardListJson.toList(DeviceCardEntity::class.java)
        val choices = ArrayList<BottomSingleBtnSelectDialog.Choice>()
        cards.forEach { card ->
            val subject = card.subjects.firstOrNull()
            choices.add(BottomSingleBtnSelectDialog.Choice(subject?.endpointName ?: card.deviceId, subject?.positionName ?: "", false))
        }
        BottomSingleBtnSelectDialog.Builder(activity)
            .title(title)
            .choices(choices)
            .addOnChoiceSelectedListener(object : BottomSingleBtnSelectDialog.OnChoiceSelectedListener {
                override fun onSelected(choice: BottomSingleBtnSelectDialog.Choice) {
                    // The lock picked is opened (the dialog closes on the pick).
                    doorLockOperation(cards[choices.indexOf(choice)].toJson(), false, {}, {})
                }
            })
            .build()
            .show()
    }

    /**
     * [open] is the lock's state now (as the doorbell page passes it): an open lock is locked, a
     * locked one opened. The lock's remote-control trait is written as the device cards write it
     * ("0" opens, "1" locks), through the door lock's key and then the cloud.
     */
    override fun doorLockOperation(lockJson: String, open: Boolean, onSuccess: () -> Unit, onFail: () -> Unit) {
        val card = lockJson.toBean(DeviceCardEntity::class.java)
        val subject = card.subjects.firstOrNull()
        val trait = subject?.paths?.mapNotNull { it.toTrait() }?.firstOrNull { it.traitCode == "RemoteControlWithAuthCode" }
        if (trait == null) {
            onFail()
            return
        }
        trait.deviceId = subject.deviceId
        trait.deviceModel = card.model
        trait.tempValue = if (open) "1" else "0"
        MainScope().safeLaunch(onError = { onFail() }) {
            val result = withContext(Dispatchers.IO) { DeviceControlFactory().write(setOf(trait)) }
            if (result.isSuccess) onSuccess() else onFail()
        }
    }
}
