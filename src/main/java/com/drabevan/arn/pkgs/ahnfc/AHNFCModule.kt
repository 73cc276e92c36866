/*
 * Bridges Android NFC to React Native as the AHNFC module. Synchronous calls report whether an
 * adapter exists and is on, open the NFC settings, return the package name and switch reader mode
 * off. read, write and clear enable reader mode on the current fragment's activity and settle
 * their promise from the tag callback. Each tag call connects over NfcA, reads the capability
 * container to choose an AHNFCNtag, then reads the password state at its authAddr. read then
 * switches to Ndef and returns Base64 records; write and clear authenticate if needed, page a TLV
 * image from page 4, then set or remove the password.
 */
package com.drabevan.arn.pkgs.ahnfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.log.Logs
import kotlin.text.Charsets

/**
 * Keeps no tag state between calls; each reader-mode callback captures its own promise and the
 * parameters decoded for that call.
 */
@ReactModule(name = AHNFCModule.MODULE_NAME)
class AHNFCModule : BaseJavaModule() {
    /**
     * Error codes are strings passed as the code of promise.reject, except ERR_CODE_WRITE_SUCCESS,
     * which is the value write and clear resolve with.
     */
    companion object {
        const val MODULE_NAME = "AHNFC"
        private const val ERR_CODE_ACTIVITY_IS_NULL = "-3"
        private const val ERR_CODE_READ_OR_WRITE_FAILED = "-2"
        private const val ERR_CODE_NOT_SUPPORT_NFC = "-1"
        private const val ERR_CODE_WRITE_SUCCESS = "0"
        private const val ERR_CODE_NOT_SUPPORT_NFC_TYPE = "-4"
        private const val ERR_CODE_PWD_AUTH_FAILED = "-5"
        private const val ERR_CODE_PWD_LEN_ERROR = "-6"

        /**
         * Map keys shared with JavaScript; the record keys are read from write's params and also
         * written into read's response, so renaming one changes both directions.
         */
        private const val KEY_NDEF_TYPE = "ndefType"
        private const val KEY_NDEF_MAX_SIZE = "ndefMaxSize"
        private const val KEY_NDEF_RECORDS = "records"
        private const val KEY_NDEF_ID = "tagId"
        private const val KEY_RECORD_TNF = "typeNameFormat"
        private const val KEY_RECORD_TYPE = "type"
        private const val KEY_RECORD_IDENTIFIER = "identifier"
        private const val KEY_RECORD_PAYLOAD = "payload"
        private const val KEY_RECORD_PAYLOAD_BYTE_ARRAY_LEN = "payloadByteArrayLen"
        private const val KEY_RECORD_TYPE_BYTE_ARRAY_LEN = "typeByteArrayLen"
        private const val KEY_RECORD_IDENTIFIER_BYTE_ARRAY_LEN = "identifierByteArrayLen"
        private const val KEY_NFC_TAG_TYPE = "nfcTagType"
        private const val KEY_NFC_PWD_STATE = "nfcPwdState"
        private const val KEY_NFC_AUTH_PWD = "nfcAuthPwd"
        private const val KEY_NFC_TECH_TYPE_LIST = "nfcTechList"

        /**
         * Type bytes of an Android Application Record; write compares a record's decoded type
         * against this to rebuild it with NdefRecord.createApplicationRecord.
         */
        val RTD_ANDROID_APP = "android.com:pkg".toByteArray(Charsets.UTF_8)

        private val DEBUG_NFC_SAVE_PWD_FILE = "DEBUG_NFC_SAVE_PWD_FILE"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Resolved once, on first use; getDefaultAdapter yields null on a device without NFC, which
     * isSupport reports and isEnabled maps to false.
     */
    private val nfcAdapter by lazy {
        NfcAdapter.getDefaultAdapter(ArnBridge.getInstance().context)
    }

    /**
     * Blocking synchronous methods hand their return value straight back to JavaScript instead of
     * through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupport(): Boolean {
        return nfcAdapter != null
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isEnabled(): Boolean {
        return nfcAdapter?.isEnabled ?: false
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun jumpToNFCSettingPage() {
        val context = ArnBridge.getInstance().context
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // itself an Activity.
        val intent = Intent("android.settings.NFC_SETTINGS")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    @ReactMethod
    fun read(params: ReadableMap, promise: Promise) {
        // Reader mode has to be bound to an activity, taken here from the fragment ArnBridge
        // currently references; when there is none the promise is rejected with -3 below.
        val activity =
            (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.activity
        activity?.let {
            try {
                // In reader mode, tags are delivered to this callback instead of through intents.
                // The callback runs on a thread other than the caller's, once per tag seen while
                // reader mode stays on, and nothing in read turns it off.
                nfcAdapter.enableReaderMode(
                    it,
                    NfcAdapter.ReaderCallback { tag ->
                        val logSb = StringBuilder()
                        try {
                            val response = Arguments.createMap()
                            val records = Arguments.createArray()
                            val nfcTechList = Arguments.createArray()
                            // The tech list reaches JavaScript only on the full path; early
                            // rejects and the resolve for a tag without NDEF leave it out.
                            val techTypeList = AHNFCUtils.getNfcTechListByTag(tag)
                            techTypeList.forEach {
                                nfcTechList.pushString(it)
                            }
                            logSb.append("nfcTechList: ${techTypeList.joinToString(",")}\n")

                            // Only tags exposing NfcA go on; tags of other technologies allowed by
                            // the flags below end here with -4.
                            val nfcA = NfcA.get(tag) ?: return@ReaderCallback promise.reject(
                                ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                "Not support NFC type."
                            )
                            nfcA.connect()

                            // The capability container response decides the tag model, and that
                            // model's authAddr and pwdAddr drive every later command.
                            val ccCmdResponse = nfcA.transceive(AHNFCCmdUtils.buildReadCCCommand())
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(ccCmdResponse)
                            if (nfcTagType == AHNFCNtag.UNKNOWN) {
                                return@ReaderCallback promise.reject(
                                    ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                    "Not support NFC type."
                                )
                            }
                            val authStateResponse = nfcA.transceive(
                                AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)
                            )
                            // The password state is passed to JavaScript as an integer, without
                            // being interpreted here.
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(authStateResponse)
                            // NfcA is closed before Ndef connects because Android allows only one
                            // TagTechnology to be connected to a tag at a time.
                            nfcA.close()

                            // A tag without NDEF support resolves with the still-empty map, so
                            // none of the fields below is present, not even the tag type or the
                            // tech list.
                            val ndef = Ndef.get(tag) ?: return@ReaderCallback promise.resolve(
                                response
                            )

                            // Ndef type and maxSize come from data the tag object already carries,
                            // so they are read before connect.
                            val ndefType = ndef.type
                            val ndefMaxSize = ndef.maxSize
                            logSb.append("ndefType: $ndefType\n")
                            logSb.append("ndefMaxSize: $ndefMaxSize\n")

                            ndef.connect()
                            // ndefMessage can be null for an empty tag; records then stays an
                            // empty array while the rest of the response is still filled.
                            val rawNdefMsg = ndef.ndefMessage
                            val ndefRecords = rawNdefMsg?.records

                            ndefRecords?.forEachIndexed { index, record ->
                                val rMap = Arguments.createMap()
                                // Byte fields are sent as Base64 strings so they cross the bridge
                                // unchanged. The lengths are raw byte counts: for example, a
                                // 12-byte payload reports payloadByteArrayLen 12, whatever the
                                // length of its encoded string.
                                rMap.putString(KEY_RECORD_TYPE, AHNFCUtils.bytesToBase64(record.type))
                                rMap.putString(
                                    KEY_RECORD_PAYLOAD,
                                    AHNFCUtils.bytesToBase64(record.payload)
                                )
                                rMap.putInt(KEY_RECORD_TNF, record.tnf.toInt())
                                rMap.putString(
                                    KEY_RECORD_IDENTIFIER,
                                    AHNFCUtils.bytesToBase64(record.id)
                                )
                                rMap.putInt(KEY_RECORD_PAYLOAD_BYTE_ARRAY_LEN, record.payload.size)
                                rMap.putInt(KEY_RECORD_TYPE_BYTE_ARRAY_LEN, record.type.size)
                                rMap.putInt(KEY_RECORD_IDENTIFIER_BYTE_ARRAY_LEN, record.id.size)
                                logSb.append("\nrecord $index: \n")
                                logSb.append("tnf: ${record.tnf}\n")
                                logSb.append("type: ${AHNFCUtils.bytesToHexString(record.type)}\n")
                                logSb.append("payload: ${AHNFCUtils.bytesToString(record.payload)}\n")
                                logSb.append("id: ${AHNFCUtils.bytesToHexString(record.id)}\n")
                                records.pushMap(rMap)
                            }
                            response.putArray(KEY_NFC_TECH_TYPE_LIST, nfcTechList)
                            response.putString(KEY_NFC_TAG_TYPE, nfcTagType.tagName)
                            response.putInt(KEY_NFC_PWD_STATE, pwdState)
                            response.putInt(KEY_NDEF_MAX_SIZE, ndefMaxSize)
                            response.putString(KEY_NDEF_TYPE, ndefType)
                            // Holds the tag UID from tag.id, not any NDEF field.
                            response.putString(KEY_NDEF_ID, AHNFCUtils.bytesToBase64(tag?.id))
                            response.putArray(KEY_NDEF_RECORDS, records)
                            Logs.d("NFC Read Success,NDEF Msg: $logSb")
                            Logs.d("NFC Read Success,Response to RN: $response")
                            promise.resolve(response)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any I/O failure in the callback, including a tag moved away
                            // mid-read, rejects with -2.
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e)
                        }

                    }
                    , NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE,
                    null
                )
            } catch (e: Exception) {
                // This catch only covers enabling reader mode, such as a missing adapter; errors
                // on the tag itself are handled inside the callback.
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } ?: run {
            Logs.e("NFC Read Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }

    @ReactMethod
    fun clear(params: ReadableMap, promise: Promise) {
        // Logs a copy of params from toHashMap with nfcAuthPwd removed from it; params itself is
        // not changed.
        Logs.d("NFC clear params: ${params.toHashMap().apply { remove(KEY_NFC_AUTH_PWD) }}")
        val pwdBase64: String? = params.getString(KEY_NFC_AUTH_PWD)
        // Decoded once, before reader mode starts, and captured by the callback for every tag seen
        // during this call.
        val pwdBytes = AHNFCUtils.base64ToBytes(pwdBase64)

        val activity =
            (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.activity
        activity?.let {
            try {
                nfcAdapter.enableReaderMode(
                    it,
                    NfcAdapter.ReaderCallback { tag ->
                        try {
                            val logSb = StringBuilder()
                            logSb.append("pwdBase64: $pwdBase64\n")
                            logSb.append("pwdBytes: ${AHNFCUtils.bytesToHexString(pwdBytes)}")

                            val nfcA = NfcA.get(tag) ?: return@ReaderCallback promise.reject(
                                ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                "Not support NFC type."
                            )
                            // An empty password means none was given; any length other than 4
                            // bytes, for example a Base64 string decoding to 6 bytes, is rejected
                            // with -6 before connecting.
                            if (pwdBytes.isNotEmpty() && pwdBytes.size != 4) {
                                return@ReaderCallback promise.reject(
                                    ERR_CODE_PWD_LEN_ERROR,
                                    "Password length error."
                                )
                            }
                            nfcA.connect()

                            // clear repeats write's probe and auth sequence, but it pages out an
                            // image built with no message and then removes protection instead of
                            // setting it.
                            val ccCmdResponse = nfcA.transceive(AHNFCCmdUtils.buildReadCCCommand())
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(ccCmdResponse)
                            if (nfcTagType == AHNFCNtag.UNKNOWN) {
                                return@ReaderCallback promise.reject(
                                    ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                    "Not support NFC type."
                                )
                            }
                            val authStateResponse = nfcA.transceive(
                                AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)
                            )
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(authStateResponse)
                            //Needs auth pwd.
                            if (pwdState == 1) {
                                // A protected tag with no password supplied fails with -5 before
                                // any auth command is sent.
                                if (pwdBytes.isEmpty()) {
                                    return@ReaderCallback promise.reject(
                                        ERR_CODE_PWD_AUTH_FAILED,
                                        "Password auth failed."
                                    )
                                }
                                // Auth failure is signalled only by transceive throwing; the
                                // returned bytes are just logged.
                                try {
                                    val authResponse =
                                        nfcA.transceive(AHNFCCmdUtils.buildAuthCommand(pwdBytes))
                                    Logs.d("authResponse: ${AHNFCUtils.bytesToHexString(authResponse)}")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Closed here because this early return would otherwise leave
                                    // the NfcA connection open.
                                    nfcA.close()
                                    return@ReaderCallback promise.reject(
                                        ERR_CODE_PWD_AUTH_FAILED,
                                        "Password auth failed."
                                    )
                                }
                            }
                            // With a null message, the TLV helper builds the image written over
                            // the data area; its length decides how many pages are sent.
                            val ndefBytes =
                                AHNFCCmdUtils.buildTlvCommandForNdefData(null)
                            // For example, a 6-byte image gives (6 + 3) / 4 = 2 pages, pages 4 and
                            // 5, the second holding bytes 4 and 5 followed by two zero bytes.
                            val pageCount = (ndefBytes.size + 3) / 4  // 每页4字节，向上取整
                            for (i in 0 until pageCount) {
                                val pageIndex = 4 + i  // 从页4开始（前4页是系统区）
                                // 截取4字节数据（不足部分补0）
                                val chunk = ByteArray(4) { j ->
                                    val byteIdx = i * 4 + j
                                    if (byteIdx < ndefBytes.size) ndefBytes[byteIdx] else 0
                                }
                                // 构建写入命令
                                val writeCmd = AHNFCCmdUtils.buildWriteCommand(pageIndex.toByte(), chunk)
                                // 发送命令
                                val response = nfcA.transceive(writeCmd)
                                // Pages are written one after another; an exception on any page
                                // skips the rest and rejects with -2, and pages already written
                                // stay written.
                                Logs.d("NFC", "写入成功: 页 $pageIndex -> ${
                                    AHNFCUtils.bytesToHexString(chunk)
                                }")
                            }

                            //If nfpwd is set, clear the pwd.
                            if (pwdState == 1) {
                                //disable pwd auth
                                val disableAuthResponse = nfcA.transceive(
                                    AHNFCCmdUtils.buildWriteEnablePwdCommand(
                                        nfcTagType.authAddr,
                                        false
                                    )
                                )
                                Logs.d("disableAuthResponse: ${AHNFCUtils.bytesToHexString(disableAuthResponse)}")
                                // The password page at pwdAddr is overwritten only after
                                // protection at authAddr has been switched off above, and both
                                // writes rely on the authentication done earlier on this same
                                // connection.
                                val clearPwdResponse = nfcA.transceive(
                                    AHNFCCmdUtils.buildWriteEmptyPwdCommand(nfcTagType.pwdAddr)
                                )
                                Logs.d("clearPwdResponse: ${AHNFCUtils.bytesToHexString(clearPwdResponse)}")
                            }
                            // Resolves with ERR_CODE_WRITE_SUCCESS even when the tag had no
                            // password to remove.
                            promise.resolve(ERR_CODE_WRITE_SUCCESS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e)
                        }

                    }
                    , NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } ?: run {
            Logs.e("NFC Write Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }

    @ReactMethod
    fun write(params: ReadableMap, promise: Promise) {
        Logs.d("NFC Write params: ${params.toHashMap().apply { remove(KEY_NFC_AUTH_PWD) }}")
        // A missing or empty records array is not an error; the tag then receives a single empty
        // record, as built below.
        val needToWriteRecords: ReadableArray? = params.getArray(KEY_NDEF_RECORDS)
        val pwdBase64: String? = params.getString(KEY_NFC_AUTH_PWD)
        val pwdBytes = AHNFCUtils.base64ToBytes(pwdBase64)


        val activity =
            (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.activity
        activity?.let {
            if (LumiConfigWrapper.getDebuggable()) {
                val now = DateUtil.toDateString(System.currentTimeMillis())
                SPUtils.put(now ?: "", params, DEBUG_NFC_SAVE_PWD_FILE)
            }
            try {
                nfcAdapter.enableReaderMode(
                    it,
                    NfcAdapter.ReaderCallback { tag ->
                        val logSb = StringBuilder()
                        // Built inside the callback, so each tag seen starts from a fresh list.
                        val writeRecords = ArrayList<NdefRecord>()
                        try {
                            val nfcA = NfcA.get(tag) ?: return@ReaderCallback promise.reject(
                                ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                "Not support NFC type."
                            )
                            if (pwdBytes.isNotEmpty() && pwdBytes.size != 4) {
                                return@ReaderCallback promise.reject(
                                    ERR_CODE_PWD_LEN_ERROR,
                                    "Password length error."
                                )
                            }
                            nfcA.connect()

                            val ccCmdResponse = nfcA.transceive(AHNFCCmdUtils.buildReadCCCommand())
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(ccCmdResponse)
                            if (nfcTagType == AHNFCNtag.UNKNOWN) {
                                return@ReaderCallback promise.reject(
                                    ERR_CODE_NOT_SUPPORT_NFC_TYPE,
                                    "Not support NFC type."
                                )
                            }
                            val authStateResponse = nfcA.transceive(
                                AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)
                            )
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(authStateResponse)
                            //Needs auth pwd.
                            if (pwdState == 1) {
                                if (pwdBytes.isEmpty()) {
                                    return@ReaderCallback promise.reject(
                                        ERR_CODE_PWD_AUTH_FAILED,
                                        "Password auth failed."
                                    )
                                }
                                try {
                                    val authResponse =
                                        nfcA.transceive(AHNFCCmdUtils.buildAuthCommand(pwdBytes))
                                    Logs.d("authResponse: ${AHNFCUtils.bytesToHexString(authResponse)}")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    nfcA.close()
                                    return@ReaderCallback promise.reject(
                                        ERR_CODE_PWD_AUTH_FAILED,
                                        "Password auth failed."
                                    )
                                }
                            }

                            // An NdefMessage needs at least one record, so an empty request writes
                            // one TNF_EMPTY record, which blanks the message on the tag.
                            if (needToWriteRecords == null || needToWriteRecords.size() == 0) {
                                val emptyRecord = NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)
                                writeRecords.add(emptyRecord)
                            } else {
                                val writeSize = needToWriteRecords.size()
                                for (i in 0 until writeSize) {
                                    // Each entry carries Base64 type, payload and identifier plus
                                    // an integer TNF, the same shape read returns.
                                    val pty = needToWriteRecords.getMap(i)
                                    val rType =
                                        AHNFCUtils.base64ToBytes(pty?.getString(KEY_RECORD_TYPE))
                                    val rPayload =
                                        AHNFCUtils.base64ToBytes(pty?.getString(KEY_RECORD_PAYLOAD))
                                    val rTnf = pty?.getInt(KEY_RECORD_TNF)
                                    val rIdentifier =
                                        AHNFCUtils.base64ToBytes(pty?.getString(KEY_RECORD_IDENTIFIER))

                                    // Recognised type bytes are rebuilt with the platform
                                    // factories, which ignore the supplied TNF and identifier and
                                    // take the decoded payload as a URI string, a text, or a
                                    // package name.
                                    val r = when {
                                        rType.contentEquals(NdefRecord.RTD_URI) -> {
                                            NdefRecord.createUri(AHNFCUtils.bytesToString(rPayload))
                                        }

                                        rType.contentEquals(NdefRecord.RTD_TEXT) -> {
                                            // The language is always en, and the whole decoded
                                            // payload becomes the record's text.
                                            NdefRecord.createTextRecord(
                                                "en", AHNFCUtils.bytesToString(rPayload)
                                            )
                                        }

                                        rType.contentEquals(RTD_ANDROID_APP) -> {
                                            NdefRecord.createApplicationRecord(
                                                AHNFCUtils.bytesToString(rPayload)
                                            )
                                        }

                                        else -> {
                                            // Other records are built as given, with empty type or
                                            // identifier arrays passed as null; TNF_WELL_KNOWN is
                                            // used only when the entry map itself is null.
                                            NdefRecord(
                                                rTnf?.toShort() ?: NdefRecord.TNF_WELL_KNOWN,
                                                rType.takeIf { it.isNotEmpty() },
                                                rIdentifier.takeIf { it.isNotEmpty() },
                                                rPayload,
                                            )
                                        }
                                    }

                                    r?.let {
                                        writeRecords.add(it)
                                    }

                                    logSb.append("\nrecord $i: \n")
                                    logSb.append("tnf: ${rTnf}\n")
                                    logSb.append("type: ${AHNFCUtils.bytesToHexString(rType)}\n")
                                    logSb.append("payload: ${AHNFCUtils.bytesToString(rPayload)}\n")
                                    logSb.append("id: ${AHNFCUtils.bytesToHexString(rIdentifier)}\n")
                                }
                            }
                            Logs.d("writeRecords len: ${writeRecords.size}")
                            Logs.d("NFC Write Success,NDEF Msg: $logSb")
                            // The whole message is serialised once and wrapped by
                            // buildTlvCommandForNdefData, which gives the exact bytes paged onto
                            // the tag.
                            val ndefMsgBytes = NdefMessage(writeRecords.toTypedArray()).toByteArray()
                            val ndefBytes =
                                AHNFCCmdUtils.buildTlvCommandForNdefData(ndefMsgBytes)
                            Logs.d("ndefMsgBytes = \n ${AHNFCUtils.bytesToHexString(ndefMsgBytes)}")
                            Logs.d("ndefTlv = \n ${AHNFCUtils.bytesToHexString(ndefBytes)}")
                            // For example, a 21-byte TLV image needs (21 + 3) / 4 = 6 pages, 4
                            // through 9, with three zero bytes padding page 9.
                            val pageCount = (ndefBytes.size + 3) / 4  // 每页4字节，向上取整
                            for (i in 0 until pageCount) {
                                val pageIndex = 4 + i  // 从页4开始（前4页是系统区）
                                // 截取4字节数据（不足部分补0）
                                val chunk = ByteArray(4) { j ->
                                    val byteIdx = i * 4 + j
                                    if (byteIdx < ndefBytes.size) ndefBytes[byteIdx] else 0
                                }
                                // 构建写入命令
                                val writeCmd = AHNFCCmdUtils.buildWriteCommand(pageIndex.toByte(), chunk)
                                Logs.d("pageIndex:$pageIndex chunk:${AHNFCUtils.bytesToHexString(chunk)} writeCmd:${AHNFCUtils.bytesToHexString(writeCmd)}")
                                // 发送命令
                                val response = nfcA.transceive(writeCmd)
                                Logs.d("NFC", "写入成功: 页 $pageIndex -> ${chunk.joinToString()}")
                            }
                            //If pwd is empty, set the pwd.
                            if (pwdState == 0 && pwdBytes.size != 0) {
                                //set pwd
                                val writePwdResponse = nfcA.transceive(
                                    AHNFCCmdUtils.buildWritePwdCommand(nfcTagType.pwdAddr, pwdBytes)
                                )
                                Logs.d("writePwdResponse: ${AHNFCUtils.bytesToHexString(writePwdResponse)}")
                                // This runs only for an unprotected tag given a 4-byte password:
                                // the password goes to pwdAddr first, and only then is protection
                                // switched on at authAddr.
                                val enablePwdResponse = nfcA.transceive(
                                    AHNFCCmdUtils.buildWriteEnablePwdCommand(
                                        nfcTagType.authAddr,
                                        true
                                    )
                                )
                                Logs.d("enablePwdResponse: ${AHNFCUtils.bytesToHexString(enablePwdResponse)}")
                            }
                            // A protected tag keeps its existing password here, since pwdState 1
                            // skips the block above.
                            promise.resolve(ERR_CODE_WRITE_SUCCESS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e)
                        }

                    }
                    , NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } ?: run {
            Logs.e("NFC Write Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun stopSession() {
        // Disables reader mode on the same activity that read, write and clear enable it on; if no
        // activity is found, nothing happens and reader mode stays on.
        val activity =
            (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.activity
        activity?.let {
            nfcAdapter.disableReaderMode(it)
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAndroidPackage(): String {
        // The package name comes from the application object returned by LumiConfigWrapper, not
        // from the bridge context.
        return LumiConfigWrapper.getApp().packageName
    }
}
