/*
 * Sends and receives byte payloads over a connected UDP socket behind the IDataCallBack interface,
 * with MelnovikDataManager doing chunking, merging and callback delivery. connect, disconnected
 * and every write drain run on one single-thread executor, so they run in call order and never
 * overlap. Once connected, a RevThread blocks on receive and passes each datagram to the shared
 * data manager. Connect results and write failures are posted to the main looper.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.os.Handler
import android.os.Looper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import no.nordicsemi.android.ble.data.Data

class MelnovikUDPManager : IDataCallBack {

    /**
     * Loops while the socket reports connected and the thread is not interrupted (interrupted()
     * also clears the flag). The 10 s timeout set in connect makes receive return periodically, so
     * both conditions get re-checked, and those timeouts are ignored.
     */
    class RevThread(val mDatagramSocket: DatagramSocket, val melnovikDataManager: MelnovikDataManager) : Thread() {
        override fun run() {
            super.run()
            while (mDatagramSocket.isConnected && !interrupted()) {
                try {
                    val revBytes: ByteArray = receiveDataBySocket()
                    val inetAddress = mDatagramSocket.inetAddress
                    val port = mDatagramSocket.port
                    println("rev：$inetAddress:$port${Data(revBytes)}")

                    melnovikDataManager.notifyValueChanged(revBytes)

                } catch (e: SocketTimeoutException) {
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Reads one datagram into a 1024-byte buffer and returns a copy trimmed to its real
         * length; bytes of a longer datagram beyond the buffer are lost.
         */
        private fun receiveDataBySocket(): ByteArray {
            val defBuf = ByteArray(1024)
            val defPacket = DatagramPacket(defBuf, defBuf.size)
            mDatagramSocket.receive(defPacket)
            val receiveData = ByteArray(defPacket.length)
            System.arraycopy(defBuf, 0, receiveData, 0, defPacket.length)
            return receiveData
        }
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val singleThread:ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private var mDatagramSocket: DatagramSocket? = null

    private val melnovikDataManager = MelnovikDataManager(handler = handler)

    /**
     * Largest chunk size requested from the data manager for each datagram.
     */
    private val mtu = 517

    private var inetAddress: InetSocketAddress? = null
    private val linkedBlockingQueue:LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue()
    private var mRevThread: Thread? = null

    /**
     * 连接
     */
    fun connect(address: String, port: Int, success: () -> Unit, fail: (Int) -> Unit) {
        inetAddress = InetSocketAddress(address , port)
        // Makes up to three attempts, 500 ms apart, each on a fresh socket. For UDP, connect only
        // fixes the peer address, so isConnected becomes true without any reply from the device.
        // On success the receive thread starts and the loop ends without the pause.
        singleThread.execute {
            for (times in 0 until 3) {
                try {
                    mDatagramSocket = DatagramSocket()
                    mDatagramSocket!!.soTimeout = 10000
                    mDatagramSocket!!.connect(inetAddress)
                    if (isConnected()) {
                        Logs.d("UDP 连接成功")
                        mRevThread = RevThread(mDatagramSocket!! ,melnovikDataManager )
                        mRevThread!!.start()
                        break
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            handler.post {
                if (isConnected()) {
                    success.invoke()
                } else {
                    fail.invoke(-1)
                }
            }
        }

    }

    override fun disconnected() {
        // Queued behind any running drain, so a send in progress finishes its loop first. Setting
        // the field to null makes isConnected return false for every later check.
        singleThread.execute {
            try {
                if (isConnected()) {
                    Logs.d("UDP 断开连接")
                }
                linkedBlockingQueue.clear()
                mRevThread?.interrupt()
                mRevThread = null
                if (mDatagramSocket != null) {
                    mDatagramSocket!!.close()
                }
                mDatagramSocket = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun isConnected(): Boolean =
        mDatagramSocket?.isConnected ?: false

    /**
     * Reuses the address from the last connect and returns false if there was none; the stored
     * address is resolved, so its host address string is passed.
     */
    override fun reconnect(success: () -> Unit, fail: (Int) -> Unit): Boolean {
        inetAddress?.let {
            connect(it.address?.hostAddress?:"" , it.port ,success,fail)
            return true
        }
        return false
    }
    override fun writeByteArray(callBack: BleDataCallBack, byteArray: ByteArray , function: ((Int) -> Unit)?) {
        linkedBlockingQueue.offer(byteArray)
        singleThread.execute {
            // The first task to run sends everything queued, so later tasks find the queue empty.
            // Chunks of one payload are sent until hasMore is false, which breaks back to this
            // loop; a null or empty chunk skips the rest of that payload. The for loop goes on to
            // take the next queued payload only when a send failed with chunks left.
            queueLoop@ while (isConnected() && !linkedBlockingQueue.isEmpty()) {
                for (i in 0 until 3) {
                    val take = linkedBlockingQueue.take()
                    melnovikDataManager.writeByteArray(callBack , take)
                    var result = true
                    while (melnovikDataManager.hasMore() && result) {
                        try {
                            val writeBytes:ByteArray = melnovikDataManager.getData(mtu) ?: continue@queueLoop
                            if (writeBytes.isEmpty()) {
                                continue@queueLoop
                            }
                            val dpSend = DatagramPacket(writeBytes, writeBytes.size)
                            println("send：${mDatagramSocket?.inetAddress}:${mDatagramSocket?.port}${Data(writeBytes)}")
                            mDatagramSocket?.send(dpSend)

                            melnovikDataManager.notifyPacketSent(writeBytes)
                        } catch (e: IOException) {
                            // disconnected only queues the close behind this task, so the socket
                            // stays set until this drain ends; result = false stops this payload's
                            // chunk loop.
                            disconnected()
                            callBack.disconnect()
                            result = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callBack.disconnect()
                            result = false
                        }
                    }
                    if (!melnovikDataManager.hasMore()) {
                        break
                    }
                }
            }
            // function is called only with -1 when the connection is gone; nothing is reported on
            // success.
            if (!isConnected()) {
                handler.post {
                    function?.invoke(-1)
                }
            }
        }

    }
}
