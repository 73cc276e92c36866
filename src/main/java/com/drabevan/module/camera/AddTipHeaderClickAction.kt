/*
 * Acts as a click handler for a TextView that asks the home configuration service to add one big
 * camera panel card for a position. It then drives the fragment's dialogs from the status
 * callbacks it gets back. The clicked TextView is not used.
 */
package com.drabevan.module.camera

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.IHomeConfiguration
import com.drabevan.module.alink.toJsonStr

class AddTipHeaderClickAction(private val positionId: String, private val cameraListFragment: CameraListFragment, private val ivCancel: View?) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val jsonObject = JSONObject()
        jsonObject["type"] = "house_camera_panel"
        // subjects holds a single entry keyed by positionId, so each click asks for exactly one
        // card.
        jsonObject["subjects"] = listOf(mapOf("positionId" to positionId))
        val uiStyle = JSONObject()
        uiStyle["cardStyle"] = "house_camera_big_panel"
        jsonObject["uiStyle"] = uiStyle

        val dataPanelCardsInfo = arrayListOf<String>()
        dataPanelCardsInfo.add(jsonObject.toJsonStr())
        // When navigation returns null, the safe call skips the request, so the click shows no
        // dialog and no toast.
        val iHomeConfiguration = ARouter.getInstance().navigation(IHomeConfiguration::class.java)
        iHomeConfiguration?.appendPanelCards(cameraListFragment._mActivity, dataPanelCardsInfo) {

            if (it.isLoading()) {
                cameraListFragment.showLoadingDialog()
            } else if (it.isError()) {
                cameraListFragment.dismissDialog()
                Toast.makeText(cameraListFragment.requireActivity(), it.message
                        ?: "", Toast.LENGTH_SHORT).show()
            } else {
                cameraListFragment.dismissDialog()
                // On success the cancel view's own click handler runs, if a view was given, before
                // the success message is shown.
                ivCancel?.callOnClick()
                cameraListFragment.showLoadingSuccess(cameraListFragment.getString(R.string.common_add_success))

            }
        }
    }

}
