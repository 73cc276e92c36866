/*
 * Keeps one process-wide ChipDeviceController built from the certificates, key, fabric id and IPK
 * in a MatterInitEntity. init stores the entity after clear drops any existing controller. The
 * next getDeviceController call sets up the Android CHIP platform once, parses the ICA key and the
 * root and ICA certificates, issues a NOC for the local node, and builds the controller with two
 * delegates attached. Callers must call init before getDeviceController or
 * getConnectedDevicePointer; getConnectedDevicePointer turns the connection callback into a
 * suspend result.
 */
package com.drabevan.lib.matter

import android.content.Context
import callback.IcdCheckInDelegate
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ControllerParams
import chip.devicecontroller.GetConnectedDeviceCallbackJni
import chip.devicecontroller.ICDClientInfo
import chip.platform.AndroidChipPlatform
import chip.platform.ChipMdnsCallbackImpl
import com.drabevan.lib.matter.delegate.CommonKeyPairDelegate
import com.drabevan.lib.matter.delegate.NocChainIssuerDelegate
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.lib.matter.utils.CertificateUtils
import java.io.IOException
import java.nio.charset.Charset
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.Hex
import platform.ClockAlignmentStrategy
import platform.ConnectivityHelper
import platform.DateUtils2
import platform.HexCodec
import platform.ModelMatcher
import platform.SyncClock
import platform.UserManager

object DeviceControllerManager {
    private const val TAG = "DeviceControllerManager"

    @Volatile
    private var chipDeviceController: ChipDeviceController? = null
    /**
     * Created at most once per process; clear leaves it in place, so later controllers reuse the
     * same platform.
     */
    private lateinit var androidPlatform: AndroidChipPlatform

    /**
     * Source of all certificate material; it is null until init, and both public entry points
     * reject calls while it is null.
     */
    @JvmStatic
    @Volatile
    private var matterInitEntity: MatterInitEntity? = null

    // local node id
    private var nodeId: Long = 8

    /**
     * Calling this again replaces the entity and tears down the current controller, so the next
     * getDeviceController builds from the new values.
     */
    fun init(matterInitEntity: MatterInitEntity) {
        // 清除原有的，重新使用新的初始化
        clear()
        this.matterInitEntity = matterInitEntity
    }

    /**
     * Fails with IllegalStateException before init. Otherwise it builds the controller on first
     * use, passing "" or 0 for any null entity field, and returns the cached controller
     * afterwards.
     */
    fun getDeviceController(context: Context): ChipDeviceController {
        if (matterInitEntity == null) {
            throw IllegalStateException("matterInitEntity is empty, should call init first")
        }
        if (chipDeviceController == null) {
            chipDeviceController = getDeviceController(
                context.applicationContext,
                matterInitEntity?.rootCa ?: "",
                matterInitEntity?.icaCa ?: "",
                matterInitEntity?.icaPrivate ?: "",
                matterInitEntity?.fabricId ?: 0,
                matterInitEntity?.ipk ?: ""
            )
        }
        return chipDeviceController!!
    }

    private fun getDeviceController(
        context: Context,
        rootCa: String,
        icaCa: String,
        icaPrivate: String,
        fabricId: Long,
        ipk: String,
    ): ChipDeviceController {
        if (chipDeviceController == null) {
            // 设置平台
            getAndroidChipPlatform(context)

            // Key and certificate strings are turned into bytes with the platform default charset
            // before parsing.
            val key: PrivateKey = CertificateUtils.readPrivateKey(icaPrivate.toByteArray(
                Charset.defaultCharset()))
            val rootCertHolder: X509CertificateHolder =
                CertificateUtils.readCertInfo(rootCa.toByteArray(
                    Charset.defaultCharset()))
            val icaCertHolder: X509CertificateHolder =
                CertificateUtils.readCertInfo(icaCa.toByteArray(
                    Charset.defaultCharset()))

            val fullAuthTag = getFullAuthTag()

            // The local node id 8 becomes "8" and is padded to "0000000000000008".
            val nodeIdStr = nodeId.toString(16)
            val nodeIdHex = Strings.toUpperCase(nodeIdStr.padStart(16, '0'))
            //fabricId需要是16位
            val fabricIdHex =
                Strings.toUpperCase(fabricId.toString(16)).padStart(16, '0')

            // first is used as the controller's public/private key pair and second as the NOC
            // bytes. The auth tag loses its "fffffffd" part here, leaving "00010001".
            val nocDetail = CertificateUtils.generateNOC(
                icaCertHolder,
                key,
                nodeIdHex,
                fabricIdHex,
                fullAuthTag.replace("fffffffd", "")
            )
            // Security.addProvider leaves the provider list unchanged when a provider of that name
            // is already installed, so rebuilding after clear adds no duplicate.
            Security.addProvider(BouncyCastleProvider())
            // The root CA goes in as raw bytes, the ICA certificate is re-encoded from its holder,
            // and the IPK is decoded from hex, so ipk must be a valid hex string.
            chipDeviceController = createChipDeviceController(
                rootCa.toByteArray(Charset.defaultCharset()),
                icaCertHolder.encoded,
                nocDetail.second as ByteArray,
                Hex.decode(ipk),
                fullAuthTag,
                fabricId,
                nocDetail.first.first,
                nocDetail.first.second
            )

            chipDeviceController?.Q0(
                NocChainIssuerDelegate(
                    context.applicationContext,
                    rootCertHolder,
                    icaCertHolder,
                    fabricId,
                    ipk,
                    icaCa,
                    icaPrivate,
                    fullAuthTag
                )
            )
            // onKeyRefreshNeeded answers null for every client, and the other two callbacks take
            // no action.
            chipDeviceController?.P0(object : IcdCheckInDelegate {
                override fun onKeyRefreshNeeded(info: ICDClientInfo): ByteArray? {
                    return null
                }

                override fun onKeyRefreshDone(info: Long) {
                }

                override fun onCheckInComplete(info: ICDClientInfo) {
                }

            })
        }
        return chipDeviceController!!
    }

    @Throws(IOException::class)
    private fun createChipDeviceController(
        rootCaBytes: ByteArray = byteArrayOf(),
        icaCertBytes: ByteArray? = null,
        nocBytes: ByteArray,
        ipkBytes: ByteArray,
        fullAuthTag: String,
        fabricId: Long,
        pubKey: PublicKey,
        priKey: PrivateKey,
    ): ChipDeviceController {
        // fullAuthTag is parsed as unsigned because "fffffffd00010001" is above Long.MAX_VALUE,
        // where String.toLong(16) would throw; toLong then keeps the same 64 bits as a negative
        // Long.
        return ChipDeviceController(
            ControllerParams.s()
                .t(fullAuthTag.toULong(radix = 16).toLong())
                .x(4447)
                .H(CertificateUtils.readCert(rootCaBytes))
                .C(icaCertBytes)
                .F(nocBytes)
                .D(ipkBytes)
                .A(fabricId)
                .E(
                    CommonKeyPairDelegate(
                        pubKey,
                        priKey
                    )
                )
                .s()
        )
    }

    private fun getFullAuthTag(): String {
        return "fffffffd00010001"
    }

    /**
     * Safe calls make this a no-op when no controller exists. It leaves matterInitEntity and the
     * platform set, so a later getDeviceController rebuilds from the stored entity.
     */
    fun clear() {
        chipDeviceController?.Q0(null)
        chipDeviceController?.N0(null)
        chipDeviceController?.e()
        chipDeviceController = null
    }


    /**
     * Builds the platform only on the first call with a non-null context, running
     * ChipDeviceController.R() just before it. If the first call has a null context, it reads the
     * uninitialized lateinit and throws UninitializedPropertyAccessException.
     */
    fun getAndroidChipPlatform(context: Context?): AndroidChipPlatform {
        if (!::androidPlatform.isInitialized && context != null) {
            ChipDeviceController.R()
            androidPlatform = AndroidChipPlatform(
                HexCodec(),
                ClockAlignmentStrategy(),
                ModelMatcher(context.applicationContext),
                DateUtils2(context.applicationContext),
                SyncClock(context.applicationContext, SyncClock.Listener()),
                UserManager(context.applicationContext),
                ChipMdnsCallbackImpl(),
                ConnectivityHelper(context.applicationContext)
            )
        }
        return androidPlatform
    }

    /**
     * Suspends until the callback answers: it resumes with the device pointer on success and
     * rethrows the callback's error on failure. It fails at once with IllegalStateException if
     * init was never called.
     */
    suspend fun getConnectedDevicePointer(context: Context, deviceNodeId: Long): Long {
        return suspendCoroutine { continuation ->
            if (matterInitEntity == null) {
                continuation.resumeWithException(IllegalStateException("chipDeviceController is not initialized, should call init first"))
            } else {
                getDeviceController(context).B(
                    deviceNodeId,
                    object : GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {
                        override fun onDeviceConnected(devicePointer: Long) {
                            continuation.resume(devicePointer)
                        }

                        override fun onConnectionFailure(nodeId: Long, error: Exception) {
                            continuation.resumeWithException(error)
                        }
                    }
                )
            }
        }
    }

}
