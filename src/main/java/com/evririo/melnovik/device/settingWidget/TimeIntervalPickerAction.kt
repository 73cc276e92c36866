/*
 * Receives a picked interval string and opens the sensor configuration guide page. The value is
 * first normalised through NumberUtils when it parses as a positive integer; otherwise the raw
 * string is passed on as is.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

internal class TimeIntervalPickerAction(private val fragment: NextWidgetPageFragment, private val settingUIElement: SettingUIElement) : Function1<String, Unit> {
    override fun invoke(vx: String) {
        // -1 is the default for text that does not parse, so zero, negatives and non-numbers skip
        // normalisation.
        fragment.goConfigureSensorGuidePage(fragment, settingUIElement,  if (NumberUtils.parseIntOrDefault(vx, -1)> 0) {
            NumberUtils.parseNumber(vx).toString()
        } else {
            vx
        })
    }
}
