package com.drabevan.module.camera.utils

import android.text.TextUtils
import java.math.BigInteger
import kotlin.math.max

object VersionComparator {
    private fun getVersionNumber(version: String): BigInteger {
        val versionBuilder = StringBuilder()
        for (i in version.toCharArray()) {
            if (Character.isDigit(i)) {
                versionBuilder.append(i)
            } else {
                break
            }
        }
        var versionNumber = versionBuilder.toString()
        versionNumber = versionNumber.ifEmpty { "0" }
        return BigInteger(versionNumber)
    }

    /**
     * Compares two dotted version strings segment by segment.
     * @return 0 if equal, a positive value if currentVersion is greater,
     * a negative value if it is smaller or if either version is empty
     */
    fun compareVersion(
        currentVersion: String?,
        needVersion: String?
    ): Int {
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(needVersion)) {
            return -1
        }
        val versionArr1 = currentVersion!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val versionArr2 = needVersion!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val max = max(versionArr1.size, versionArr2.size)
        for (i in 0 until max) {
            val version1: String = if (i < versionArr1.size) versionArr1[i] else "0"
            val version2: String = if (i < versionArr2.size) versionArr2[i] else "0"
            val result = getVersionNumber(version1).compareTo(getVersionNumber(version2))
            if (0 != result) return result
        }
        return 0
    }
}
