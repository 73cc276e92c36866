/*
 * Factory that returns a new RingtoneRepository on every call instead of sharing one.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository

internal object RingtoneRepositoryFactory : () -> RingtoneRepository {
    override fun invoke(): RingtoneRepository {
        return RingtoneRepository()
    }
}
