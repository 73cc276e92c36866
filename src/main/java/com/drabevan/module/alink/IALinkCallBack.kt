/*
 * Declares an ARouter provider that opens lock control for a command entity, with optional delete
 * and password-visibility callbacks.
 */
package com.drabevan.module.alink

import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity

interface IALinkCallBack : IProvider {

    fun goToControlMatterLock(entity: MelnovikSpecConfigCmdEntity, onDeleteAction: (() -> Unit)? = null, togglePasswordVisibility:(() -> Unit)?= null)



}
