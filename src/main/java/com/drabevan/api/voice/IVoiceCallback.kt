/*
 * Navigation callbacks that an ARouter provider supplies to the voice module.
 */
package com.drabevan.api.voice

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

interface IVoiceCallback : IProvider {

    fun goAutomation()

    /**
     * Because url comes first with a default, callers skipping it must pass title by name.
     */
    fun goWebPage(url:String = "",title:String)

    fun goVoiceAssistantHistory()

    fun goVoiceAssistantSkill()
    fun goPage(path: String?, bundle: Bundle?)
}
