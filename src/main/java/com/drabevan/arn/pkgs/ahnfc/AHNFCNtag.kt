package com.drabevan.arn.pkgs.ahnfc

/**
 * The NTAG21x tag types, told apart by the size byte of the capability container (CC page byte 2):
 * authAddr is the CFG0 page whose last byte is AUTH0 (the first page the password protects),
 * pwdAddr the PWD page, as the NTAG213/215/216 memory maps place them.
 */
enum class AHNFCNtag(val tagName: String, val authAddr: Byte, val pwdAddr: Byte) {
    NTAG213("NTAG213", 0x29, 0x2B),
    NTAG215("NTAG215", 0x83.toByte(), 0x85.toByte()),
    NTAG216("NTAG216", 0xE3.toByte(), 0xE5.toByte()),
    UNKNOWN("UNKNOWN", 0, 0)
}
