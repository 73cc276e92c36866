/*
 * Holds one scan guide entry's name, dec text and image URL.
 */
package com.drabevan.moudle.access.ui.adapter

data class ScanQRGuideEntity(
    val name: String,
    val dec: String,
    val imageUrl: String
)
