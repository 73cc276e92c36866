/*
 * Supplies a new RingtoneRepository instance on every invocation.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository

private val RingtoneRepositoryLambda: () -> RingtoneRepository = {
    RingtoneRepository()
}
