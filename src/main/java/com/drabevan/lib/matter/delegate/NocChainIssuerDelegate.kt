/*
 * Answers the controller's request for an operational certificate chain during commissioning. It
 * stores the CSR info, then does the work on the IoScheduler.io() scheduler. There it passes the
 * fabric id, the current node id, the admin subject, the root and optional intermediate
 * certificates, the CSR and an IntermediateKeypairDelegate built from the PEM strings to the
 * controller's x method. It uses the result as the operational certificate and returns the chain
 * and the IPK to the controller through onNOCChainGeneration.
 */
package com.drabevan.lib.matter.delegate

import android.content.Context
import android.util.Log

import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ControllerParams

import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.MatterManager

import schedulers.IoScheduler

import io.reactivex.Single

import commissioning.AttestationInfo
import commissioning.CsrInfo

import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex

class NocChainIssuerDelegate(var context: Context, var rootHolder: X509CertificateHolder, var holder: X509CertificateHolder?, var fabricId: Long,
                             var ipk: String, var certStr: String, var privateStr: String, var adminSubject: String) : ChipDeviceController.NOCChainIssuer {

    private val TAG = "NocChainIssuer"

    private var csrInfo: CsrInfo? = null

    override fun onNOCChainGenerationNeeded(csrInfo: CsrInfo?, attestationInfo: AttestationInfo?) {
        Log.i(TAG, "onNOCChainGenerationNeeded called")

        this.csrInfo = csrInfo

        // A null CSR info becomes an empty CSR array instead of stopping the request.
        val bytes = csrInfo?.getCsr() ?: byteArrayOf()

        // subscribe() is called with no handlers, so this callback returns without waiting for the
        // certificate work.
        Single.create<Boolean> {
            val deviceController = DeviceControllerManager.getDeviceController(context)

            // The node id is read when the block runs, not when the request arrives.
            val nodeId = MatterManager.INSTANCE.nodeId

            // admin subject without the "fffffffd" prefix, read as hex
            val parseLong = adminSubject.replace("fffffffd", "").toLong(16)

            // replace strips every "fffffffd" substring before the hex parse, so
            // "fffffffd00000001" gives 1. A null holder sends an empty intermediate certificate.
            val noc = deviceController.x(fabricId,
                    nodeId, parseLong, rootHolder.encoded, holder?.encoded ?: byteArrayOf(), bytes, IntermediateKeypairDelegate(certStr, privateStr))

            Log.d(TAG, "device noc:${Base64.toBase64String(noc)}")

            // Here the whole subject is parsed as unsigned hex and then reinterpreted as signed,
            // so "fffffffd00000001" becomes 0xFFFFFFFD00000001 stored as a negative Long. The ipk
            // string must be even-length hex for Hex.decode.
            val fabricBuilder = ControllerParams.newBuilder().setFabricId(fabricId)
                    .setRootCertificate(rootHolder.encoded)
                    .setIntermediateCertificate(holder?.encoded ?: byteArrayOf())
                    .setAdminSubject(adminSubject.toULong(16).toLong())
                    .setOperationalCertificate(noc)
                    .setIpk(Hex.decode(ipk))

            // The returned error code is only logged and is not acted on.
            val onNOCChainGenerationNeeded = DeviceControllerManager.getDeviceController(context).onNOCChainGeneration(fabricBuilder.build())

            Log.e(TAG, "onNOCChainGeneration errorCode = $onNOCChainGenerationNeeded")

        }.subscribeOn(IoScheduler.io()).subscribe()
    }
}
