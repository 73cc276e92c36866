/*
 * Callback that takes a Boolean and, when it is true, decrypts the encrypted ringtone file into
 * the mp3 file with the ringtone's own key, then passes the result to the fragment to play.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.util.Base64
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.utils.FileCipher
import java.io.File
import java.nio.charset.Charset
import kotlin.text.Charsets

internal class DecryptAndPlayRingtone(private val encryptFile: File,
                                      private val mp3File: File,
                                      private val ringtoneInfo: RingtoneInfo,
                                      private val fragment: CustomRingManageFragment) : Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        // On false nothing is written or played, so mp3File stays as it was.
        if (t) {
            // The key is stored as URL-safe Base64 without line wrapping
            val decryptFile = FileCipher.decryptFile(encryptFile.absolutePath,
                    mp3File.absolutePath,
                    String(Base64.decode(ringtoneInfo.encryKey.toByteArray(Charset.defaultCharset()), Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8),
                    "")
            fragment.playMP3(decryptFile)
        }
    }
}
