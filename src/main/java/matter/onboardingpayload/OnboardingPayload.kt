package matter.onboardingpayload

/**
 * Matter 配网信息（二维码 "MT:..." 或手动配对码解析所得）。
 * For a manual pairing code only the 4-bit short discriminator is known.
 */
data class OnboardingPayload(
    var version: Int = 0,
    var vendorId: Int = 0,
    var productId: Int = 0,
    var commissioningFlow: Int = 0,
    var discoveryCapabilities: Int = 0,
    var discriminator: Int = 0,
    var hasShortDiscriminator: Boolean = false,
    var setupPinCode: Long = 0
) {
    /**
     * The 12-bit discriminator; a short one fills its top 4 bits.
     */
    fun getLongDiscriminatorValue(): Int = if (hasShortDiscriminator) discriminator shl 8 else discriminator

    fun getShortDiscriminatorValue(): Int = if (hasShortDiscriminator) discriminator else discriminator shr 8
}
