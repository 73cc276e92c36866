/*
 * Checks a Matter device's attestation chain and reports the result to a listener as a numeric
 * code. verifyAttestationInfo first checks that the DAC is signed by the PAI. It then requests
 * approved certificates from the repository using the PAI's issuer info and parses the JSON reply
 * into PkiEntity. verifyCerts takes that entity and checks the PAI against the first approved
 * certificate, used as the PAA. The listener and the request subscription live in fields shared
 * across calls, and results are delivered from the subscription callbacks.
 */
package com.drabevan.module.matter.helper

import commissioning.AttestationInfo
import com.alibaba.fastjson.JSON
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.utils.CertificateUtils
import com.drabevan.module.matter.api.IDeviceAttestationInfoVerifyListener
import com.drabevan.module.matter.request.bean.PkiEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import retrofit2.HttpException
import io.reactivex.disposables.Disposable
import java.nio.charset.Charset

class DeviceAttestationVerifyHelper {

    private val repository by lazy {
        MatterRepository()
    }
    /**
     * Holds the subscription of the latest PKI request; each new request overwrites it, and it is
     * disposed only when a call arrives with null info.
     */
    private var disposable: Disposable? = null
    /**
     * Set by every verifyAttestationInfo call and read by verifyCerts, so a PAA check reports to
     * the listener of the most recent call.
     */
    private var iDeviceAttestationInfoVerifyListener: IDeviceAttestationInfoVerifyListener? = null

    /**
     * Uses only the first approved certificate as the PAA and decodes it from PEM; it reports 0 if
     * that certificate verifies the PAI and 3 otherwise.
     */
    private fun verifyCerts(nodeId: Long, attestationInfo: AttestationInfo?, entity: PkiEntity?) {
        entity?.approvedCertificates?.certs.let {
            if (it == null || it.isEmpty()) {
                iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(
                    nodeId,
                    3,
                    "certs is null or empty"
                )
                return
            }
            // A missing pemCert is passed on as an empty byte array rather than ending the check
            // here.
            val paaCert = JcaX509CertificateConverter().getCertificate(
                CertificateUtils.readCertInfo(
                    it[0].pemCert?.toByteArray(
                        Charset.defaultCharset()
                    ) ?: byteArrayOf()
                )
            )
            val paiCert = CertificateUtils.readDerCertInfo(attestationInfo?.pai ?: byteArrayOf())
            if (CertificateUtils.verifyCerts(paaCert, paiCert)) {
                iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(nodeId, 0)
            } else {
                iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(
                    nodeId,
                    3,
                    "PAI is not signed by PAA"
                )
            }
        }

    }

    fun verifyAttestationInfo(
        nodeId: Long,
        info: AttestationInfo?,
        iDeviceAttestationInfoVerifyListener: IDeviceAttestationInfoVerifyListener
    ) {
        this.iDeviceAttestationInfoVerifyListener = iDeviceAttestationInfoVerifyListener
        if (info == null) {
            disposable?.dispose()
            iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 3, "attestation info is empty")
            Logs.e("attestation info is empty")
            return
        }
        val dacInfo = CertificateUtils.readDerCertInfo(info.dac)
        val paiInfo = CertificateUtils.readDerCertInfo(info.pai)
        // The two parts of the PAI's issuer info become the two arguments of the PKI request.
        val vid = CertificateUtils.getIssueInfo(paiInfo)
        // The PKI request is made only when the DAC verifies against the PAI.
        if (CertificateUtils.verifyCerts(paiInfo, dacInfo)) {
            disposable = repository.obtainPki(vid.first, vid.second).subscribe({

                kotlin.runCatching { JSON.parseObject(it, PkiEntity::class.java) }
                    .onFailure { exception ->
                        exception.printStackTrace()
                        iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(
                            nodeId,
                            3,
                            "Json parse PkiEntity failed"
                        )
                        Logs.e("parse certs:${exception.message}")
                    }.onSuccess { pki ->
                        verifyCerts(nodeId, info, pki)
                    }
            }, {
                Logs.e("obtainPki exception:${it.message}")
                // Network and API errors report code 9, and any other error reports 3 with its
                // message.
                if (it is HttpException || it is ApiException) {
                    iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(
                        nodeId,
                        9,
                        "request PkiEntity failed"
                    )
                } else {
                    iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(
                        nodeId,
                        3,
                        "PkiEntity failed:${it.message}"
                    )
                }
            })
        }
    }

    companion object {
        /**
         * Shared instance created on first access, so its listener and subscription fields are
         * common to every user of INSTANCE.
         */
        val INSTANCE: DeviceAttestationVerifyHelper by lazy {
            DeviceAttestationVerifyHelper()
        }
    }
}
