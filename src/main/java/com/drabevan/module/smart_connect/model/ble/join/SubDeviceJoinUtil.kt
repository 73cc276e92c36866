/*
 * Builds and parses the byte records exchanged when a sub-device joins through a gateway over BLE.
 * Outgoing payloads are type-length-value records made by toKLV, sometimes nested inside an outer
 * type-3 record. Incoming access data is read as a chain of fields, each preceded by two header
 * bytes whose second byte is the field length. The EndIndex helpers find where each field ends,
 * and the parsers step over the next header to reach the following field. The MAC is taken from
 * did, not from the bytes.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.utils.BleByteUtils
import org.bouncycastle.util.encoders.Hex

object SubDeviceJoinUtil {


    //ble mac 地址
    fun gatewayBleMacAddress(mac: String, macList: List<String>): ByteArray {
        val macBytesData = Hex.decode(mac).toKLV(6)
        val macListData = Hex.decode(macList.joinToString(""))
        val blsCombinedData = (macBytesData + macListData.toKLV(7)).toKLV(3)
        return blsCombinedData
    }
    /**
     * Sends the gateway MAC alone, as a bare type-6 record with no type-3 wrapper.
     */
    fun gatewayBleMacAddress(mac: String): ByteArray {
        val macBytesData = Hex.decode(mac).toKLV(6)
        return macBytesData
    }

    //按 类型 + 长度 + 数据 打包
    private fun ByteArray.toKLV(type: Byte): ByteArray = byteArrayOf(type, size.toByte()) + this



    //安装码  2字节起点
    private fun parseBleSubDeviceAccessInfoEndIndex(decodeStr: ByteArray,i:Int): Int {
        require(i in 1..decodeStr.size) { "invalid field offset $i for data size ${decodeStr.size}" }
        val end = (decodeStr[i - 1].toInt() and 0xff) + i
        require(end <= decodeStr.size) { "field length at offset $i exceeds data size ${decodeStr.size}" }
        return end
    }

    //解析access数据
    fun parseBleSubDeviceAccessInfo(decodeStr: ByteArray, did: String):JSONObject {
        val fwVerData = decodeStr.copyOfRange(2, parseBleSubDeviceAccessInfoEndIndex(decodeStr, 2))
        val explan = Hex.toHexString(fwVerData)

        var i = parseBleSubDeviceAccessInfoEndIndex(decodeStr,2) + 2
        val fwVerData0 = decodeStr.copyOfRange(i, parseBleSubDeviceAccessInfoEndIndex(decodeStr,i))
        val fwVer = BleByteUtils.bytesToLong(fwVerData0,0)

        i = parseBleSubDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val hdVerData0 = decodeStr.copyOfRange(i, parseBleSubDeviceAccessInfoEndIndex(decodeStr,i))
        val hdVer = BleByteUtils.bytesToLong(hdVerData0,0)

        // Takes the text after the first dot; with no dot, indexOf is -1 and the whole did is
        // used. An odd length gets a leading zero.
        var mac = did.substring(did.indexOf(".") +1)
        if (mac.length % 2 != 0) {
            mac = "0$mac"
        }

        var dataJson = JSONObject().apply {
            put("mac",mac.uppercase())
            put("installcode",explan)
            put("fwVer",fwVer)
            put("hdVer",hdVer)
        }
        Logs.d("蓝牙子设备数据：${dataJson.toJSONString()}")
        return dataJson
    }


    private fun parseDeviceAccessInfoEndIndex(decodeStr: ByteArray,i:Int): Int {
        require(i in 1..decodeStr.size) { "invalid field offset $i for data size ${decodeStr.size}" }
        val end = (decodeStr[i - 1].toInt() and 0xff) + i
        require(end <= decodeStr.size) { "field length at offset $i exceeds data size ${decodeStr.size}" }
        return end
    }
    //解析access数据
    fun parseDeviceAccessInfo(decodeStr: ByteArray, did: String): JSONObject{
        val explanData = decodeStr.copyOfRange(2, parseDeviceAccessInfoEndIndex(decodeStr, 2))
        val explan = Hex.toHexString(explanData)

        var i = parseDeviceAccessInfoEndIndex(decodeStr,2) + 2
        val fwVerData0 = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val fwVer = BleByteUtils.bytesToLong(fwVerData0,0)

        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val hdVerData0 = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val hdVer = BleByteUtils.bytesToLong(hdVerData0,0)

        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val manufacturerCodeData = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val manufacturerCode = BleByteUtils.bytesToInt(manufacturerCodeData)

        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val shortAddrData0 = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val shortAddr = BleByteUtils.bytesToInt(shortAddrData0)

        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val modelData = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val model = String(modelData,Charsets.UTF_8)

        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val zbVerData0 = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        // Only the last byte counts, read unsigned (0..255), and an empty field gives 0; devType
        // is read the same way.
        val zbVer = zbVerData0.lastOrNull()?.toInt()?.and(0xff) ?: 0


        i = parseDeviceAccessInfoEndIndex(decodeStr,i) + 2
        val devTypeData0 = decodeStr.copyOfRange(i, parseDeviceAccessInfoEndIndex(decodeStr,i))
        val devType = devTypeData0.lastOrNull()?.toInt()?.and(0xff) ?: 0


        var mac = did.substring(did.indexOf(".") +1)
        if (mac.length % 2 != 0) {
            mac = "0$mac"
        }

        var dataJson = JSONObject().apply {
            put("mac",mac.uppercase())
            put("installcode",explan)
            put("fwVer",fwVer)
            put("hdVer",hdVer)
            put("manufacturerCode", manufacturerCode)
            put("shortAddr", shortAddr)
            put("model", model)
            // zbVer is stored as a Double, unlike the other numbers.
            put("zbVer",zbVer.toDouble())
            put("devType",devType)
        }
        Logs.d("子设备数据：${dataJson.toJSONString()}")
        return dataJson
    }


    //设置UTC时间
    fun settingUTCTime(time: Long): ByteArray {
        val timeBytes = BleByteUtils.longToBytesLittle(time)
        val timeData = timeBytes.toKLV(2)
        return timeData
    }


    /**
     * Record order is 1 PAN id, 2 expanId, 3 channel, 4 key, then 5 extraHex and 6 extraInt; a
     * null optional is omitted rather than sent empty, and everything is wrapped as type 3.
     */
    fun zigBeeAccess(panId: String, expanId: String, channel: String, nwk_key : String, extraHex: String?,extraInt: String?): ByteArray {
        // Decimal is tried before hex, so "10" gives 10, not 16, and unparseable text gives 0;
        // channel and extraInt follow the same rule.
        val panIdInt = panId.toIntOrNull() ?: panId.toIntOrNull(16) ?: 0
        val channelInt = channel.toIntOrNull() ?: channel.toIntOrNull(16) ?: 0

        val panIdData = BleByteUtils.intToBytesLittle2(panIdInt).toKLV(1)
        val expanData = Hex.decode(expanId).toKLV(2)
        val channelData = byteArrayOf(channelInt.toByte()).toKLV(3)
        val nwkKeyData = Hex.decode(nwk_key).toKLV(4)

        val extraInt2 = if (extraInt != null) {
            byteArrayOf(
                (
                        extraInt.toIntOrNull() ?: extraInt.toIntOrNull(16)
                        ?: 0
                        ).toByte()
            ).toKLV(6)
        } else {
            ByteArray(0)
        }
        val extraHexData = if (extraHex != null) {
            Hex.decode(extraHex).toKLV(5)
        } else {
            ByteArray(0)
        }

        return (panIdData + expanData + channelData + nwkKeyData + extraHexData + extraInt2).toKLV(3)
    }

}
