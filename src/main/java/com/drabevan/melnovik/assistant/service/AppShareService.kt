package com.drabevan.melnovik.assistant.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.share.IAppShare
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.position.model.entity.ShareEvent
import com.evririo.melnovik.share.ShareDialog
import sharechannel.Constants2

/**
 * A home invitation (the position module's ShareEvent as JSON) in the share dialog: its link is
 * the family invite page for the inviter, registered or not; the invitee's phone number and email
 * go on to the channel in the places ShareHelperManager.share names them.
 */
@Route(path = "/share/IShare")
class AppShareService : IAppShare {

    override fun init(context: Context?) {
    }

    override fun showShare(fragment: Fragment, activity: Activity, eventJson: String) {
        val event = eventJson.toBean(ShareEvent::class.java)
        ShareDialog.newInstance().apply {
            setUsername(event.userName)
            setRegistered(event.reg)
            setShareId(event.phoneNum)
            setNickname(event.receiverEmail)
            setData(Constants2.values().toList())
        }.show(fragment.childFragmentManager, "ShareDialog")
    }
}
