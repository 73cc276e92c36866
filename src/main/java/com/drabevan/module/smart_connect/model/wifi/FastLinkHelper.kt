/*
 * Sends a message to a gateway over one of four transports and reports the result as an RxJava
 * Single or through a CallBack. The HTTP path hands the raw text to HttpHelper.requestPost. The
 * TCP path hands a JSONObject to HopoTcpMessager. The two UDP paths encrypt the text with
 * LumiDevSDK and decrypt each reply with it. Multicast gathers every reply until the socket times
 * out and returns them as one JSON array string. Unicast UDP waits for a single reply and then
 * sends an encrypted ack.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.net.Network
import android.text.TextUtils
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.smart_connect.exception.AccessException
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.utils.SmartConnectLog
import com.drabevan.module.smart_connect.utils.WifiUtil
import schedulers.IoScheduler
import io.reactivex.Single
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException
import org.json.JSONObject

object FastLinkHelper {
    /**
     * 发送消息的api地址，由外部设置
     */
    var SEND_WIFI_TO_GATEWAY_API = ""

    /**
     * The default url is read from SEND_WIFI_TO_GATEWAY_API when the call is made, so it must be
     * set before calling without a url; the blocking request runs on IoScheduler.
     */
    fun sendMsg2GatewayByHttp(para: String, url: String = SEND_WIFI_TO_GATEWAY_API): Single<String> {
        return Single.create<String> { emitter ->
            HttpHelper.requestPost(url, para, object : CallBack {
                override fun onFail(code: Long, message: String?) {
                    // The Long failure code is narrowed to Int for AccessException.
                    emitter.onError(AccessException(code.toInt(), message ?: ""))
                }

                override fun onSuccess(result: String?) {
                    // A null body becomes an empty string, so a successful request always emits a
                    // non-null value.
                    result?.let { emitter.onSuccess(it) } ?: emitter.onSuccess("")
                }
            })
        }.map { response: String ->
            SmartConnectLog.logInfoTag("FastLinkHelper", "$url result:$response")
            response
        }.subscribeOn(IoScheduler.get())

    }

    /**
     * 使用组播发送信息，并收集超时前收到的所有回复
     * 此处为同步接口，时间超时时长可调整
     * @param currentIpAddress 当前接口本地的IP
     * @param multicastIpAddress 组播IP
     * @param timeoutMs 同步方式时间超时时长
     */
    fun sendMsg2GatewayByMulticast(
        currentIpAddress: String = "",
        multicastIpAddress: String = "",
        timeoutMs: Long = 2000,
        back: CallBack? = null,
        para: String = JSONObject().apply {
            put("command", "whois")
            put("address", currentIpAddress.split(":").getOrNull(0))
            put("port", currentIpAddress.split(":").getOrNull(1))
        }.toString()
    ) {

        if (multicastIpAddress.isBlank()) {
            back?.onFail(-1, "multicastIpAddress $multicastIpAddress is illegal")
            return
        }
        val dataAry = multicastIpAddress.split(":")
        // multicastIpAddress must be "host:port"; a value without a colon throws here, before the
        // try block.
        val port = dataAry[1].toInt()
        // The socket listens on the group's own port, so it receives replies sent to that port; it
        // is created outside the try, so the finally block always closes it.
        val ms = MulticastSocket(port)

        val dataList = ArrayList<String>()

        try {

            val host = InetAddress.getByName(dataAry[0])
            ms.joinGroup(host)
            ms.timeToLive = 2
            // The timeout applies to each receive, not to the whole exchange, so every reply that
            // arrives restarts the wait.
            ms.soTimeout = timeoutMs.toInt()
            val bRet = host.isMulticastAddress
            if (bRet) {
                val buff = LumiDevSDK.getEncryptedInfo(para)
                val dp = DatagramPacket(buff, buff.size, host, port)
                ms.send(dp)
            } else {
                back?.onFail(-1, "multicastIpAddress is not MulticastAddress")
                return
            }

            // 持续接收回复，直到超时
            while (true) {
                val buf = ByteArray(1024 * 100)
                val rdp = DatagramPacket(buf, buf.size)
                ms.receive(rdp)
                val data = LumiDevSDK.getDecryptedInfo(rdp.data, rdp.length)
                SmartConnectLog.logInfo("data:$data")
                val json = JSONObject(data)
                // Each reply is tagged with its sender's "ip:port", so the caller can tell the
                // answering gateways apart.
                json.put("address", rdp.address.hostAddress + ":" + rdp.port)
                dataList.add(json.toString())
            }
        } catch (e: SocketTimeoutException) {
            SmartConnectLog.logInfo("timeoutException:${e.message}")
        } catch (e: Exception) {
            e.printStackTrace()
            back?.onFail(-1, e.message)
        } finally {
            ms.close()
        }
        // Replies collected before the loop stopped are joined into array text; two replies give
        // "[{..},{..}]" and none give "[]".
        val response = dataList.joinToString(",", "[", "]")
        back?.onSuccess(response)

    }

    /**
     * 通过TCP方式发送消息给网关
     * 默认连接当前网关的IP
     */
    fun sendMsg2GatewayByTcp(para: JSONObject, serverIp: String = LumiDevSDK.getDeviceGatewayIPAddress()): Single<String> {

        // This Single has no subscribeOn, so connect runs on the subscribing thread.
        return Single.create<String> { emitter ->
            val tcp = HopoTcpMessager(serverIp, para)
            // The listener is set before connect so that the result code is not missed; 0 means
            // success and any other code becomes the AccessException code, and the messager is
            // released in both cases.
            tcp.setListener { code ->
                if (code == 0) {
                    emitter.onSuccess("success")
                } else {
                    emitter.onError(AccessException(code, ""))
                }
                tcp.release()

            }
            tcp.connect()
        }
    }


    /**
     * 发送UDP的方式
     * @param para 要加密发送的数据
     * @param deviceIPAddressPort 配网设备的IP和所用的端口
     * @param network 发起配网的网络对象
     */
    fun sendMsg2GatewayByUDP(para: String, deviceIPAddressPort: String = LumiDevSDK.getDeviceGatewayIPAddress() + ":10008", network: Network): Single<String> {

        val result = Single.create<String> { emitter ->
            var remoteData: String = ""
            val dataAry = deviceIPAddressPort.split(":")
            SmartConnectLog.logInfoTag("FastLinkHelper", "deviceIP:$deviceIPAddressPort" + "para:$para")
            // An empty host part, as in ":10008", fails with code 1003 before any socket is
            // opened.
            if (TextUtils.isEmpty(dataAry[0])) {
                emitter.onError(AccessException(1003, "deviceIP is empty"))
            } else {
                val port = dataAry[1].toInt()
                val host = InetAddress.getByName(dataAry[0])
                val buff = LumiDevSDK.getEncryptedInfo(para)

                val s = DatagramSocket()
                // The reply wait is limited to 5 seconds.
                s.soTimeout = 5000
                var error: Exception? = null
                try {
                    val dp = DatagramPacket(buff, buff.size, host, port)
                    // Binding the socket to the given Network sends the traffic through that
                    // interface, not the default route; this must happen before send.
                    network.bindSocket(s)
                    val receiveBuf = ByteArray(1024 * 100)
                    val rdp = DatagramPacket(receiveBuf, receiveBuf.size)
                    s.send(dp)
                    s.receive(rdp)
                    // Only the first rdp.length bytes of the buffer are decrypted.
                    remoteData = LumiDevSDK.getDecryptedInfo(rdp.data, rdp.length)!!
                } catch (e: Exception) {
                    error = e
                }
                if (error != null) {
                    error.printStackTrace()
                    // A failed send or receive leaves remoteData empty, so the caller receives
                    // AccessTryException as a retryable error.
                    if (remoteData.isEmpty()) {
                        emitter.onError(AccessTryException())
                    }
                } else {
                    // 收到回复后发送确认
                    try {
                        // After a reply is decoded, an encrypted {"ack":1} goes back to the same
                        // host and port.
                        val ackJson = JSONObject()
                        ackJson.put("ack", 1)
                        val ackData = LumiDevSDK.getEncryptedInfo(ackJson.toString())
                        val ackPacket = DatagramPacket(ackData, ackData.size, host, port)
                        s.send(ackPacket)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (remoteData.isEmpty()) {
                            emitter.onError(AccessTryException())
                        }
                    }

                }
                s.close()
                emitter.onSuccess(remoteData)

            }
        }
        return result.subscribeOn(IoScheduler.get())

    }


}
