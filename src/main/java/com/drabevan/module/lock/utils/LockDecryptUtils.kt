/*
 * Prepares key pairs, shared keys and nonces for lock camera streams, and runs audio and video
 * payloads through BitUtil.c4. KeyCodec converts keys and nonces between bytes and strings. The
 * frame methods take a string nonce from the frame header and turn it into bytes with
 * stringToByte. They then pass that nonce and the key to BitUtil.c4, together with an output
 * buffer, the input and its length. A null or empty key makes encryptAACData and both frame
 * methods return their input unchanged, and a caught UnsatisfiedLinkError ends the process with
 * status 0.
 */
package com.drabevan.module.lock.utils

import android.util.Log
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import crypto.BitUtil
import crypto.HexCodec
import codec.key.KeyCodec
import kotlin.system.exitProcess

object LockDecryptUtils {
    const val TAG: String = "DQ1DecryptUtils"

    /**
     * Runs once, on the object's first use, so HexCodec.load() has been called before any method
     * here runs.
     */
    init {
        HexCodec.load()
    }

    /**
     * Returns nothing; the caller supplies and sizes both arrays handed to BitUtil.k0.
     */
    fun getKeyPair(publicKey: ByteArray, privateKey: ByteArray) {
        try {
            BitUtil.k0(publicKey, privateKey)
        } catch (ignore: UnsatisfiedLinkError) {
            exitProcess(0)
        }
    }


    /**
     * Allocates a fresh 32-byte array, hands it to BitUtil.O with the remote public key and own
     * private key, then returns that same array.
     */
    fun getShareKey(remotePublicKey: ByteArray, myPrivateKey: ByteArray): ByteArray {
        val shareKey = ByteArray(32)
        try {
            BitUtil.O(shareKey, remotePublicKey, myPrivateKey)
        } catch (ignore: UnsatisfiedLinkError) {
            exitProcess(0)
        }
        return shareKey
    }

    fun encryptAACData(
        key: ByteArray?,
        nonce: ByteArray,
        audioData: ByteArray
    ): ByteArray {
        // With a null or empty key the input array itself is returned, not a new one.
        if (key == null || key.isEmpty()) {
            return audioData
        }
        val aac = ByteArray(audioData.size)
        BitUtil.c4(
            aac,
            audioData,
            audioData.size,
            nonce,
            key
        )
        return aac
    }

    fun getEncryptNonce(): ByteArray {
        // The nonce length comes from BitUtil.b4 rather than a constant, and BitUtil.p4 fills a
        // buffer of exactly that length.
        val size: Int = BitUtil.b4()
        val nonce: ByteArray = ByteArray(size)
        BitUtil.p4(nonce, size)
        return nonce
    }

    fun byteToString(key: ByteArray): String {
        return KeyCodec.encode(key)
    }

    fun stringToByte(key: String): ByteArray {
        return KeyCodec.decode(key)
    }



    /**
     * Returns null when a NALU entry is null or lies outside the data; throws if the header is not
     * a LockCameraVideoFrameHeader or its nonce is null.
     */
    fun decryptVideo(frameEntity: LockCameraFrameEntity, key: ByteArray?): ByteArray? {
        if (key == null || key.isEmpty()) {
            return frameEntity.data
        }
        val header = frameEntity.header as LockCameraVideoFrameHeader
        val nonceStr = header.nonce
        val nonce = stringToByte(nonceStr!!)
        val bytes = frameEntity.data
        val naluList = header.nalu
        // Without a NALU list the frame data is returned untouched even though a key is present.
        if (naluList == null) {
            return frameEntity.data
        }
        for (nalu in naluList) {
            if (nalu == null) {
                Log.e(TAG, "nalu 出错，解析失败")
                return null
            }
            // A missing pos or size counts as 0, so a NALU with no size has no block processed.
            val pos = nalu.pos ?: 0
            val size = nalu.size ?: 0
            // Adding as Long stops a large pos plus size from wrapping past Int and slipping
            // through; passing this check keeps every block below inside the array.
            if (pos < 0 || size < 0 || pos.toLong() + size > bytes.size) {
                Log.e(TAG, "nalu 越界，解析失败")
                return null
            }
            // Every 160 bytes, starting at offset 32, a 16-byte block is decrypted in place
            var i = 32
            // The test i < size - 16 keeps each 16-byte block inside the NALU: for size 400,
            // blocks start at 32, 192 and 352, and 512 ends the loop; a NALU of 48 bytes or fewer
            // gets no block.
            while (i < size - 16) {
                val inputBuffer = ByteArray(16)
                val outBuffer = ByteArray(16)
                System.arraycopy(bytes, pos + i, inputBuffer, 0, 16)
                try {
                    BitUtil.c4(
                        outBuffer,
                        inputBuffer,
                        inputBuffer.size,
                        nonce,
                        key
                    )
                } catch (ignore: UnsatisfiedLinkError) {
                    exitProcess(0)
                }
                // Results go back into the array read from frameEntity.data, so the returned bytes
                // mix processed blocks with untouched ones.
                System.arraycopy(outBuffer, 0, bytes, pos + i, 16)
                i += 160
            }
        }
        return bytes
    }

    fun decryptAudio(frameEntity: LockCameraFrameEntity, key: ByteArray?): ByteArray? {
        if (key == null || key.isEmpty()) {
            return frameEntity.data
        }
        val input = frameEntity.data
        // Unlike video, the whole payload goes through BitUtil.c4 into a new array of the same
        // size, using the nonce from the generic frame header.
        val res = ByteArray(input.size)
        val cycleNonce = frameEntity.header.nonce
        val nonce = stringToByte(cycleNonce!!)
        try {
            BitUtil.c4(
                res,
                input,
                input.size,
                nonce,
                key
            )
        } catch (ignore: UnsatisfiedLinkError) {
            exitProcess(0)
        }
        return res
    }
}
