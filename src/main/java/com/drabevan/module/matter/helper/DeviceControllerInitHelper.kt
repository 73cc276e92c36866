/*
 * Builds the Matter device controller for a home from certificate material fetched through the
 * repository. initDeviceController first queries the home's existing certificates, and if none
 * come back it asks the repository to generate them. The resulting list goes to
 * buildControllerFromData, which loads it into DeviceControllerManager. The last home id is
 * remembered, so repeat calls for the same home report success without a new request, and clear
 * disposes both pending subscriptions.
 */
package com.drabevan.module.matter.helper

import android.content.Context
import android.util.Log
import chip.devicecontroller.ChipDeviceController
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import io.reactivex.disposables.Disposable

class DeviceControllerInitHelper private constructor() {
    private val TAG = "DeviceControlInitHelper"
    /**
     * Remembered across calls and not reset by clear.
     */
    private var lastHomeId: String? = null
    private val repository by lazy {
        MatterRepository()
    }
    var queryDisposable: Disposable? = null
    var genDisposable: Disposable? = null


    fun clear() {
        queryDisposable?.dispose()
        genDisposable?.dispose()
        DeviceControllerManager.clear()
    }

    private fun buildControllerFromData(
        context: Context,
        certs: List<MatterCertEntity>?
    ): ChipDeviceController {
        // The list must hold exactly two entries: the first carries the operational cert, private
        // key, fabric id and IPK, and the second carries the root cert.
        if (certs == null || certs.size != 2) throw NullPointerException("Build  chipDeviceController failed,wrong parameter")
        val operationalKey = certs[0]
        val rootCert = certs[1].cert
        val cert = operationalKey.cert
        val privateKey = operationalKey.privateKey
        // The fabric id is hex text, so "1A" becomes 26, and a null id falls back to 1.
        val fabricId = operationalKey.fabricId?.toLong(16) ?: 1L
        val ipk = operationalKey.ipk
        val initEntity =
            MatterInitEntity(rootCert, cert, privateKey, fabricId, ipk)
        DeviceControllerManager.init(initEntity)
        return DeviceControllerManager.getDeviceController(context)

    }

    fun initDeviceController(
        context: Context,
        homeId: String,
        iDeviceControllerInitListener: IDeviceControllerInitListener
    ) {
        if (homeId == lastHomeId) {
            iDeviceControllerInitListener.initComplete(0)
            return
        }
        // Stored before the query finishes, so a repeat call with this id returns at once even
        // while this request is still pending.
        lastHomeId = homeId
        //获取Cac

        queryDisposable = repository.getFamilyCac(homeId).subscribe({ response ->
            // 2. Check if data is received
            if (response.data?.isNotEmpty() == true) {
                //3.Build  chipDeviceController
                Log.d(TAG, "create controller")
                buildControllerFromData(context, response.data)
                iDeviceControllerInitListener.initComplete(0)
            } else {
                genDisposable =
                    repository.generateCac(homeId).subscribe({ cacResponse ->
                        if (!cacResponse.isLoading) {
                            buildControllerFromData(context, cacResponse.data)
                            iDeviceControllerInitListener.initComplete(0)
                        }
                    }) {
                        iDeviceControllerInitListener.initComplete(1, it.message)
                    }
            }
        }, {
            Log.e(TAG, "device init helper error:${it.message}")
            // Failures report code 1 with the error message, while success in either branch
            // reports 0.
            iDeviceControllerInitListener.initComplete(
                1,
                it.message
            )

        })

    }

    companion object {
        val INSTANCE by lazy { DeviceControllerInitHelper() }
    }
}
