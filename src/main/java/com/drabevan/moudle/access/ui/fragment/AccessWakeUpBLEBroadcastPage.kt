/*
 * Reuses the layout and behaviour of `AccessResetFragment` under its own route. The only addition
 * is that `btn_next` records a click event and jumps to the `/access/MP_connectDevice` page.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/wakeUpBLEBroadcastPage")
class AccessWakeUpBLEBroadcastPage : AccessResetFragment() {

    override var pageId = "/access/wakeUpBLEBroadcastPage"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null-safe lookup means a layout without `btn_next` gets no listener instead of
        // crashing.
        view.findViewById<Button>(R.id.btn_next)?.also {
            it.clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                jumpByPageId("/access/MP_connectDevice")
            }
        }
    }
}
