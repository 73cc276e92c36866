/*
 * Models one ringtone file with its transfer and deletion status, and classifies that status from
 * the sendState and dataState pair. Identity rests only on fileId, so records with the same file
 * id compare equal and collapse together in sets or map keys.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import android.text.TextUtils
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RingtoneInfo : Serializable {
    var selectState: Boolean = false
    var fileId: String = ""
    var fileName: String = ""
    var failCode: String = ""
    /**
     * The -1 defaults mean no status yet: with sendState or dataState at -1, every status check
     * returns false.
     */
    var sendId: Int = -1
    var sendState: Int = -1
    var dataState: Int = -1
    var failMsg: String = ""
    var fileUrl: String = ""
    var encryKey: String = ""//加密数据
    var fileTime: Int = -1//文件时长

    var state: Int = -1//0 导入状态，1删除状态

    /**
     * sendState   0：导入中 ； 1：接收中  ； 2：已导入
     * dataState		0 正常 1 待删除状态
     */


    /**
     * 已导入
     */
    fun isImport(): Boolean = sendState == 2 && dataState == 0

    /**
     * 是否处理中
     */
    fun isDeal(): Boolean = (sendState == 0 || sendState == 1) && dataState == 0


    /**
     * 添加失败
     */
    fun syncFailed(): Boolean = sendState == 3 && dataState == 0

    /**
     * 等待删除
     */
    fun isWaitingDelete(): Boolean = (sendState == 0 || sendState == 1) && dataState == 1

    /**
     * Compares only fileId, ignoring all status fields, and the runtime classes must match
     * exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RingtoneInfo

        if (!TextUtils.equals(fileId, other.fileId)) return false

        return true
    }

    /**
     * Hashes the single field that equals compares, so equal records hash alike.
     */
    override fun hashCode(): Int {
        return fileId.hashCode()
    }
}
