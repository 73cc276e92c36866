package com.drabevan.module.matter.request.bean

import androidx.annotation.Keep

/**
 * The product attestation authority (PAA) certificates the cloud approves for a vendor and product.
 */
@Keep
data class PkiEntity(
    var approvedCertificates: ApprovedCertificates? = null
) {
    @Keep
    data class ApprovedCertificates(
        var certs: List<Cert>? = null
    )

    @Keep
    data class Cert(
        var pemCert: String? = null
    )
}
