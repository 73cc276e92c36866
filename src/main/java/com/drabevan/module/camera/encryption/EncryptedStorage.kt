/*
 * Keeps string values in one private SharedPreferences file, each encrypted with a symmetric
 * master key through AesUtils and stored as Base64. The master key is itself stored wrapped by a
 * Tink AEAD whose keyset is guarded by an Android Keystore key, and a hex key left under the plain
 * alias is read, rewrapped and removed. Public calls take either a raw key or one built from user
 * id, position id and suffix, and every encrypt or decrypt fetches the master key again from the
 * preferences.
 */
package com.drabevan.module.camera.encryption

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.camera.utils.AesUtils
import java.security.GeneralSecurityException

/**
 * Process-wide singleton reached through getInstance; apart from the lazily built AEAD, all state
 * lives in the preferences file.
 */
class EncryptedStorage private constructor() {

    companion object {

        private const val PREFS_NAME = "camera_encrypted_storage"

        private const val MASTER_KEY_ALIAS = "camera_master_key"

        private const val TINK_KEYSET_NAME = "${MASTER_KEY_ALIAS}_tink"

        @Volatile
        private var instance: EncryptedStorage? = null

        /**
         * 获取EncryptedStorage实例，使用双重检查锁定模式确保线程安全的单例
         * @return EncryptedStorage单例实例
         */
        fun getInstance(): EncryptedStorage {
            return instance ?: synchronized(this) {
                instance ?: EncryptedStorage().also { instance = it }
            }
        }


        /**
         * Runs once when the companion is first loaded, so AEAD key types are registered before
         * masterKeyAead builds a keyset; a registration failure is only printed.
         */
        init {

            try {
                AeadConfig.register()
            } catch (e: GeneralSecurityException) {

                e.printStackTrace()
            }

        }

    }

    /**
     * 构造Tink的Aead对象，用于密钥加密
     * 使用懒加载初始化
     */
    private val masterKeyAead: Aead? by lazy {
        // The initializer returns null instead of throwing, and lazy caches that null, so after
        // one failed build every later wrap and unwrap of the master key is skipped for this
        // instance.
        try {

            val keysetHandle = AndroidKeysetManager.Builder()
                .withSharedPref(context, TINK_KEYSET_NAME, PREFS_NAME)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://$MASTER_KEY_ALIAS")
                .build()
                .keysetHandle

            keysetHandle.getPrimitive(Aead::class.java)
        } catch (e: Exception) {

            e.printStackTrace()

            null
        }
    }

    /**
     * 获取应用上下文
     * 通过LumiConfigWrapper获取
     */
    private val context: Context
        get() = LumiConfigWrapper.getApp()

    /**
     * 获取当前用户ID，用于生成用户特定的存储键
     * 在获取失败时使用默认值
     */
    private val currentUserId: String
        get() {
            // A missing user, a missing config or a thrown error all map to "default_user", so
            // keys written with no user share that one prefix.
            return try {
                LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo?.getUserId()
                    ?: "default_user"
            } catch (e: Exception) {
                "default_user"
            }
        }

    /**
     * 获取SharedPreferences实例
     * 使用应用上下文和指定的名称和模式创建SharedPreferences
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 解密方法，使用主密钥解密数据
     * @param encryptedValue 需要解密的Base64编码字符串
     * @return 解密后的原始字符串，失败时返回原值
     */
    private fun decrypt(encryptedValue: String): String {
        // Reverses encrypt: Base64 text to bytes, AesUtils decryption with the current master key,
        // then UTF-8; on any failure, including a null result at the !! below, the stored text is
        // returned as is.
        return try {
            val key = getMasterKey()
            val encryptedBytes = Base64.decode(encryptedValue, Base64.DEFAULT)
            val decryptedBytes = AesUtils.decrypt(encryptedBytes, key)
            String(decryptedBytes!!, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()

            encryptedValue

        }
    }

    /**
     * 加密方法，使用主密钥加密数据
     * @param value 需要加密的原始字符串
     * @return 加密后的Base64编码字符串，失败时返回原值
     */
    private fun encrypt(value: String): String {
        // On failure the plaintext itself is returned, and putEncryptedString then stores it.
        return try {
            val key = getMasterKey()
            val valueBytes = value.toByteArray(Charsets.UTF_8)
            val encryptedBytes = AesUtils.encrypt(valueBytes, key)
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()

            value
        }
    }

    /**
     * 生成存储键，将用户ID、位置ID和键名组合为唯一的存储标识
     * 确保不同用户、不同位置的数据能够有效隔离
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     * @return 组合后的唯一存储键
     */
    private fun generateStorageKey(positionId: String, keySuffix: String): String {
        // For user "u1", position "cam7" and suffix "pwd" this yields "u1_cam7_pwd"; the user id
        // is read anew on each call, so the same arguments map to another key after the user
        // changes.
        return "${currentUserId}_${positionId}_${keySuffix}"
    }

    /**
     * 获取主密钥，优先从Tink加密的密钥管理器中获取
     * 包含旧密钥向Tink存储的迁移逻辑
     * @return 主密钥字节数组
     */
    private fun getMasterKey(): ByteArray {
        // 首先尝试从Tink中获取密钥
        val tinkKey = getMasterKeyFromTink()
        // Lookup order: Tink-wrapped key, then legacy hex key under MASTER_KEY_ALIAS, then a
        // freshly generated key.
        if (tinkKey != null) {
            // 清理旧版本密钥存储
            if (prefs.contains(MASTER_KEY_ALIAS)) {
                prefs.edit().remove(MASTER_KEY_ALIAS).apply()
            }
            return tinkKey
        }

        // 兼容旧版本：从普通SharedPreferences中获取密钥
        val storedKeyHex = prefs.getString(MASTER_KEY_ALIAS, null)
        if (storedKeyHex != null) {
            // The legacy key is returned even when rewrapping fails, in which case it stays under
            // its alias for the next call.
            val key = hexStringToByteArray(storedKeyHex)
            // 迁移到Tink存储
            saveMasterKeyWithTink(key)
            return key
        }

        // 生成新密钥
        val newKeyHex = AesUtils.generateKey()
        // AesUtils.generateKey yields hex text, which is decoded to raw bytes before being wrapped
        // and saved.
        val newKey = hexStringToByteArray(newKeyHex!!)
        saveMasterKeyWithTink(newKey)
        return newKey
    }

    /**
     * 从Tink中获取主密钥
     * @return 解密后的主密钥，如果解密失败则返回null
     */
    private fun getMasterKeyFromTink(): ByteArray? {
        val aead = masterKeyAead ?: return null
        // Returns null both when no AEAD is available and when nothing is stored yet, which sends
        // getMasterKey on to its fallbacks.
        val encryptedKeyBase64 = prefs.getString(TINK_KEYSET_NAME, null) ?: return null

        // 使用 Tink 解密密钥
        return try {
            val encryptedKey = Base64.decode(encryptedKeyBase64, Base64.DEFAULT)
            // The alias bytes are bound as associated data; saveMasterKeyWithTink uses the same
            // bytes, and decrypting with any other value throws and yields null here.
            val associatedData = MASTER_KEY_ALIAS.toByteArray(Charsets.UTF_8)

            aead.decrypt(encryptedKey, associatedData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 工具方法：将十六进制字符串转换为字节数组
     * @param hex 十六进制字符串
     * @return 对应的字节数组
     */
    private fun hexStringToByteArray(hex: String): ByteArray = hex.toByteArrayFromHex()

    /**
     * 保存主密钥，使用Tink加密密钥后存储
     * @param key 需要保存的主密钥字节数组
     * @return 是否保存成功
     */
    private fun saveMasterKeyWithTink(key: ByteArray): Boolean {
        val aead = masterKeyAead ?: return false

        return try {
            val associatedData = MASTER_KEY_ALIAS.toByteArray(Charsets.UTF_8)
            val encryptedKey = aead.encrypt(key, associatedData)
            val encryptedKeyBase64 = Base64.encodeToString(encryptedKey, Base64.DEFAULT)

            // Writes the wrapped key and drops the legacy alias in a single asynchronous commit.
            prefs.edit()
                .putString(TINK_KEYSET_NAME, encryptedKeyBase64)
                .remove(MASTER_KEY_ALIAS)
                .apply()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 工具扩展：将十六进制字符串转换为字节数组
     * @receiver 十六进制字符串
     * @return 对应的字节数组
     */
    private fun String.toByteArrayFromHex(): ByteArray {
        val len = this.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Two hex digits make one byte: for "1f", digit('1') is 1, shifted left 4 gives 16,
            // plus digit('f') 15 gives 31; the input must have even length, or this[i + 1] goes
            // out of range.
            data[i / 2] = ((Character.digit(this[i], 16) shl 4) +
                    Character.digit(this[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * 清除所有加密数据
     */
    fun clearAllEncryptedData() {
        // Removes every entry in the file, including the wrapped master key and any key stored
        // under the alias names.
        prefs.edit().clear().apply()
    }

    /**
     * 清理指定用户和位置的所有加密数据
     * @param positionId 位置/设备ID
     */
    fun clearEncryptedDataByUserAndPosition(positionId: String) {
        // The trailing underscore keeps position "cam1" from matching keys of position "cam10".
        val userPrefix = "${currentUserId}_${positionId}_"
        val editor = prefs.edit()
        // Matching keys are collected on one editor, so all removals are applied together by the
        // single apply.
        prefs.all.keys.forEach { key ->
            if (key.startsWith(userPrefix)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /**
     * 获取指定键的加密字符串
     * @param key 存储键
     * @return 解密后的字符串，如果不存在则返回null
     */
    fun getEncryptedString(key: String): String? {
        val encryptedValue = prefs.getString(key, null) ?: return null
        return decrypt(encryptedValue)
    }

    /**
     * 根据用户ID、位置ID和键名获取加密字符串
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     * @return 解密后的字符串，如果不存在则返回null
     */
    fun getEncryptedStringByUserAndPosition(positionId: String, keySuffix: String): String? {
        val key = generateStorageKey(positionId, keySuffix)
        return getEncryptedString(key)
    }

    /**
     * 获取指定键的加密字符串集合
     * @param key 存储键
     * @return 解密后的字符串集合，如果不存在则返回null
     */
    fun getEncryptedStringSet(key: String): Set<String>? {
        val encryptedValue = getEncryptedString(key) ?: return null
        // 将字符串转换回Set
        return encryptedValue.split(",").toSet()
    }

    /**
     * 根据用户ID、位置ID和键名获取加密字符串集合
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     * @return 解密后的字符串集合，如果不存在则返回null
     */
    fun getEncryptedStringSetByUserAndPosition(positionId: String, keySuffix: String): Set<String>? {
        val key = generateStorageKey(positionId, keySuffix)
        return getEncryptedStringSet(key)
    }

    /**
     * 存储加密字符串
     * @param key 存储键
     * @param value 需要加密存储的字符串
     */
    fun putEncryptedString(key: String, value: String) {
        val encryptedValue = encrypt(value)
        prefs.edit()
            .putString(key, encryptedValue)
            .apply()
    }

    /**
     * 根据用户ID、位置ID和键名存储加密字符串
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     * @param value 需要加密存储的字符串
     */
    fun putEncryptedStringByUserAndPosition(positionId: String, keySuffix: String, value: String) {
        val key = generateStorageKey(positionId, keySuffix)
        putEncryptedString(key, value)
    }

    /**
     * 存储加密字符串集合
     * @param key 存储键
     * @param value 需要加密存储的字符串集合
     */
    fun putEncryptedStringSet(key: String, value: Set<String>) {
        val joinedValue = value.joinToString(",")
        putEncryptedString(key, joinedValue)
    }

    /**
     * 根据用户ID、位置ID和键名存储加密字符串集合
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     * @param value 需要加密存储的字符串集合
     */
    fun putEncryptedStringSetByUserAndPosition(positionId: String, keySuffix: String, value: Set<String>) {
        val key = generateStorageKey(positionId, keySuffix)
        putEncryptedStringSet(key, value)
    }

    /**
     * 删除加密存储中的指定键
     * @param key 需要删除的存储键
     */
    fun removeEncryptedString(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * 根据用户ID、位置ID和键名删除加密存储
     * @param positionId 位置/设备ID
     * @param keySuffix 键名后缀
     */
    fun removeEncryptedStringByUserAndPosition(positionId: String, keySuffix: String) {
        val key = generateStorageKey(positionId, keySuffix)
        removeEncryptedString(key)
    }

}
