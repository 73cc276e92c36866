/*
 * Wraps callback-style ChipClusters requests against one node as suspend functions, resolving each
 * callback through suspendCoroutine to a return value or an exception. Most readers turn failures
 * into an IllegalStateException that carries the error message. isNetworkConnected and
 * writeBorderRouter return false on failure instead, and getClusterList never resumes on error.
 * writeBorderRouter builds on the others: it calls readEndPointList, then getClusterList for each
 * endpoint, and only then starts a nested chain of requests. No state is kept between calls,
 * because every function obtains its device handle from DeviceControllerManager or the passed
 * controller each time.
 */
package com.drabevan.lib.matter.utils

import android.content.Context
import android.util.Log

import chip.devicecontroller.ChipClusters
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.b_2

import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager

import java.util.Optional

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

object DeviceInfoUtils {
    private const val TAG = "DeviceInfoUtils"
    /**
     * Passed as the last argument of both dataset-writing calls (z and A) in writeBorderRouter;
     * other requests do not use it.
     */
    private const val INVOKE_TIMEOUT = 3000
    /**
     * Resolves with the list delivered to the r callback for the given endpoint. runBlocking only
     * returns once the handle lookup and the request issue have finished; the list itself arrives
     * later through onSuccess.
     */
    @JvmStatic
    suspend fun getClusterList(context: Context,nodeId:Long,endpoint: Int):List<Long> {
        return suspendCoroutine { cont->
            runBlocking {
                // A fresh handle is fetched on every call, since nothing here caches it.
                val handler = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
                ChipClusters.l0_2(handler, endpoint).r(object : ChipClusters.l0_2.d0 {
                    override fun onError(ex: Exception?) {
                        // errors are ignored; the continuation is not resumed
                    }

                    override fun onSuccess(serverList: MutableList<Long>?) {
                        Logs.e("serverList:${serverList}")
                        // A null list becomes empty. For example, writeBorderRouter's
                        // contains(1106) check then simply finds no match for that endpoint.
                        cont.resume(serverList ?: mutableListOf())
                    }
                })
            }
        }
    }
    /**
     * Reads a string through m_2.D on endpoint 0. On error it logs and throws an
     * IllegalStateException whose text includes the cause's message, so callers must catch it.
     */
    @JvmStatic
    suspend fun getDeviceName(deviceController: ChipDeviceController, nodeId: Long): String {
        return suspendCoroutine { cont ->
            ChipClusters.m_2(deviceController.D(nodeId), 0).D(
                object : ChipClusters.x_2 {
                    override fun onSuccess(value: String) {
                        cont.resume(value)
                    }

                    override fun onError(error: Exception?) {
                        Log.e(TAG, "obtainDeviceName:${error?.message}")
                        cont.resumeWithException(IllegalStateException("device name is null:${error?.message}"))
                    }

                }
            )
        }
    }

    /**
     * Reads a list through l0_2.m on endpoint 1 and returns field a of its first element only. For
     * a list [x, y] the result is x.a. A null or empty list, or an error, throws
     * IllegalStateException.
     */
    @JvmStatic
    suspend fun getDeviceType(deviceController: ChipDeviceController, nodeId: Long): Long =
        suspendCoroutine { cont ->
            ChipClusters.l0_2(deviceController.D(nodeId), 1).m(object :
                ChipClusters.l0_2.z_2 {
                override fun onSuccess(serverList: MutableList<b_2.e2_2>?) {
                    // also returns the non-null element after resuming, so the elvis branch runs
                    // only when the list is null or empty. The continuation is therefore resumed
                    // exactly once.
                    serverList?.firstOrNull()?.also {
                        Logs.e(TAG, "deviceType:${it.a}")
                        cont.resume(it.a)
                    } ?: cont.resumeWithException(IllegalStateException("device type is null"))
                }

                override fun onError(error: Exception?) {
                    Logs.e(TAG, "obtainDeviceType:${error?.message}")
                    cont.resumeWithException(IllegalStateException("device type is null:${error?.message}"))
                }
            })
        }

    /**
     * Reads a Long through j2_2.y on endpoint 0. The surrounding try turns anything thrown while
     * creating or issuing the request into the same IllegalStateException type the error callback
     * uses.
     */
    @JvmStatic
    suspend fun getNetworkType(deviceController: ChipDeviceController, nodeId: Long): Long =
        suspendCoroutine { cont ->
            try {
                ChipClusters.j2_2(
                    deviceController.D(nodeId),
                    0
                ).y(object : ChipClusters.a2_2 {
                    override fun onSuccess(type: Long) {
                        Log.e(TAG, "networkInfo:$type")
                        cont.resume(type)
                    }

                    override fun onError(error: Exception?) {
                        Log.e(TAG, "networkInfo:onError")
                        error?.printStackTrace()
                        cont.resumeWithException(IllegalStateException("network info is null:${error?.message}"))
                    }
                })
            }catch (e:Throwable){
                cont.resumeWithException(IllegalStateException("network info is null"))
            }
        }
    /**
     * Reads an Int through m_2.B on endpoint 0. It fails the same way as getDeviceName.
     */
    @JvmStatic
    suspend fun getPid(deviceController: ChipDeviceController, nodeId: Long): Int = suspendCoroutine { cont ->
        ChipClusters.m_2(deviceController.D(nodeId), 0).B(object : ChipClusters.q1_2 {
            override fun onError(error: Exception?) {
                Log.e(TAG, "obtain pid:${error?.message}")
                cont.resumeWithException(IllegalStateException("device pid is null:${error?.message}"))
            }

            override fun onSuccess(pid: Int) {
                cont.resume(pid)
            }
        })
    }
    /**
     * Same as getPid, but it calls L on the m_2 object, and its error text mentions vid.
     */
    @JvmStatic
    suspend fun getVid(deviceController: ChipDeviceController, nodeId: Long): Int = suspendCoroutine { cont ->
        ChipClusters.m_2(deviceController.D(nodeId), 0).L(object :
            ChipClusters.q1_2 {
            override fun onError(error: Exception?) {
                Log.e(TAG, "obtain vid:${error?.message}")
                cont.resumeWithException(IllegalStateException("device vid is null:${error?.message}"))
            }

            override fun onSuccess(vid: Int) {
                cont.resume(vid)
            }
        })
    }
    /**
     * Reads a list through j2_2.F on endpoint 0 and returns true if any entry's b is true. For
     * example, [b=false, b=true] gives true. A null or empty list gives false.
     */
    @JvmStatic
    suspend fun isNetworkConnected(deviceController: ChipDeviceController, nodeId: Long): Boolean =
        suspendCoroutine { cont ->
            ChipClusters.j2_2(
                deviceController.D(nodeId),
                0
            ).F(object : ChipClusters.j2_2.y0_2 {
                override fun onSuccess(networks: List<b_2.t4_2>?) {
                    // The loop does not stop at the first match; it only ever sets the flag to
                    // true, so the order of entries does not change the result.
                    var ifConnected = false
                    networks?.forEach {
                        if (it.b) {
                            ifConnected = true
                        }
                    }
                    Log.e(TAG, "ifConnected:${ifConnected}")
                    cont.resume(ifConnected)

                }

                override fun onError(error: Exception?) {
                    Log.e(TAG, "obtainNetworkConnected:${error?.message}")
                    // Errors resolve to false rather than throwing, so a caller cannot tell a
                    // failed read from a node with no entry whose b is true.
                    cont.resume(false)
                }
            })
        }
    /**
     * Locates an endpoint, sends the step logged as armfailsafe, reads the current dataset, writes
     * datas, then sends the step logged as commissioningComplete. Every failure resolves to false.
     * The result is true only when the read dataset was null or empty and both the z write and the
     * final h1_2.k succeeded.
     */
    @JvmStatic
    suspend fun writeBorderRouter(
        context: Context,
        nodeId: Long,
        datas: ByteArray
    ): Boolean = suspendCoroutine { cont ->
        runBlocking {
            val handler = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
            // If the endpoint read throws, the result is false, and return@runBlocking ends the
            // block before any request is sent.
            val endpoints = try {
                readEndPointList(context, nodeId)
            }catch (e:Exception){
                cont.resume(false)
                return@runBlocking
            }

            Logs.e("obtain endpoints:${endpoints}")
            var endpoint: Int = -1
            // Picks the first endpoint, in list order, whose getClusterList result contains 1106.
            // For example, with endpoints [0, 1, 2] where only endpoint 2's list contains it,
            // endpoint becomes 2. Because readEndPointList prepends 0, endpoint 0 is always
            // checked first.
            for (element in endpoints) {
                val deviceTypes =
                    getClusterList(
                        context,
                        nodeId,
                        element
                    )
                Logs.e("obtain deviceTypes:${deviceTypes}")
                if (deviceTypes.contains(1106)) {
                    endpoint = element
                    break
                }
            }
            Logs.e("obtain endpoint:${endpoint}")
            // A value of -1 means no endpoint matched, so nothing is sent to the node.
            if(endpoint==-1){
                cont.resume(false)
                return@runBlocking
            }
            // Issues h1_2.i on endpoint 0 with 120 and the current time. Its failure ends the
            // chain with false, and every later request is started from inside this success
            // callback.
            ChipClusters.h1_2(handler, 0).i(object : ChipClusters.h1_2.p0_2 {
                override fun onError(e: java.lang.Exception?) {
                    Logs.e("armfailsafe failed:${e?.message}")
                    cont.resume(false)
                }

                override fun onSuccess(
                    e: Int?,
                    s: String?
                ) {
                    Logs.e("armfailsafe success")
                    // Reads the existing dataset from the chosen endpoint. Both the error and
                    // success branches go on to write datas, so a failed read does not stop the
                    // write.
                    ChipClusters.c4_2(handler, endpoint)
                        .k(object : ChipClusters.c4_2.f0_2 {
                            override fun onError(e: java.lang.Exception?) {
                                Logs.e("getActiveDatasetRequest failed:${e?.message}")
                                // On the failed-read path datas is written with z, passing a
                                // timestamp Optional and INVOKE_TIMEOUT, followed by h1_2.k on
                                // endpoint 0. Both outcomes of that final step resolve false here.
                                ChipClusters.c4_2(
                                    handler,
                                    endpoint
                                ).z(object : ChipClusters.j0_2 {
                                    override fun onError(e: java.lang.Exception?) {
                                        Logs.e("setActiveDatasetRequest failed:${e?.message}")
                                        cont.resume(false)
                                    }

                                    override fun onSuccess() {
                                        Logs.e("setActiveDatasetRequest success")
                                        ChipClusters.h1_2(handler, 0)
                                            .k(object : ChipClusters.h1_2.s0_2 {
                                                override fun onError(e: java.lang.Exception?) {
                                                    Logs.e("commissioningComplete failed:${e?.message}")
                                                    cont.resume(false)
                                                }

                                                override fun onSuccess(
                                                    e: Int?,
                                                    s: String?
                                                ) {
                                                    Logs.e("commissioningComplete success")
                                                    cont.resume(false)
                                                }
                                            })
                                    }
                                }, datas, Optional.of(System.currentTimeMillis()), INVOKE_TIMEOUT)
                            }

                            override fun onSuccess(activeDataset: ByteArray?) {
                                // A null and a zero-length dataset are handled alike. This branch
                                // writes with z and is the only one that can resolve true.
                                if (activeDataset == null || activeDataset.isEmpty()) {
                                    Logs.e("getActiveDatasetRequest success:null")
                                    ChipClusters.c4_2(
                                        handler,
                                        endpoint
                                    ).z(object : ChipClusters.j0_2 {
                                        override fun onError(e: java.lang.Exception?) {
                                            Logs.e("setActiveDatasetRequest failed:${e?.message}")
                                            cont.resume(false)
                                        }

                                        override fun onSuccess() {
                                            Logs.e("setActiveDatasetRequest success")
                                            ChipClusters.h1_2(handler, 0)
                                                .k(object : ChipClusters.h1_2.s0_2 {
                                                    override fun onError(e: java.lang.Exception?) {
                                                        Logs.e("commissioningComplete failed:${e?.message}")
                                                        cont.resume(false)
                                                    }

                                                    override fun onSuccess(
                                                        e: Int?,
                                                        s: String?
                                                    ) {
                                                        Logs.e("commissioningComplete success")
                                                        cont.resume(true)
                                                    }
                                                })
                                        }
                                    }, datas, Optional.of(System.currentTimeMillis()), INVOKE_TIMEOUT)


                                } else {
                                    // A non-empty existing dataset is replaced through A instead
                                    // of z, which takes no timestamp Optional. The final h1_2.k
                                    // step resolves false on both outcomes.
                                    Logs.e("getActiveDatasetRequest success")
                                    ChipClusters.c4_2(handler, endpoint)
                                        .A(object : ChipClusters.j0_2 {

                                            override fun onError(e: java.lang.Exception?) {
                                                Logs.e("setActiveDatasetRequest failed:${e?.message}")
                                                cont.resume(false)
                                            }

                                            override fun onSuccess() {
                                                Logs.e("setActiveDatasetRequest success")
                                                ChipClusters.h1_2(
                                                    handler,
                                                    0
                                                ).k(object : ChipClusters.h1_2.s0_2 {
                                                    override fun onError(e: java.lang.Exception?) {
                                                        Logs.e("commissioningComplete failed:${e?.message}")
                                                        cont.resume(false)
                                                    }

                                                    override fun onSuccess(
                                                        e: Int?,
                                                        s: String?
                                                    ) {
                                                        Logs.e("commissioningComplete success")
                                                        cont.resume(false)
                                                    }
                                                })
                                            }
                                        }, datas, INVOKE_TIMEOUT)
                                }
                            }
                        }, 120)
                }
            }, 120, System.currentTimeMillis())
        }
    }
    @Throws(InterruptedException::class)
    suspend fun readEndPointList(context: Context, nodeId: Long): List<Int> {
        return suspendCoroutine { cont ->
            runBlocking {
                val handler = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
                // Reads the list through l0_2.q on endpoint 0.
                ChipClusters.l0_2(handler, 0).q(object : ChipClusters.l0_2.c0_2 {
                    override fun onError(ex: java.lang.Exception) {
                        cont.resumeWithException(IllegalStateException("getEndpointListError:${ex.message}"))
                    }

                    override fun onSuccess(endpoints: List<Int>?) {
                        // Prepends 0 to whatever was returned. For example, [1, 2] becomes [0, 1,
                        // 2], and null becomes [0]. If the node's list already contains 0, it
                        // appears twice, and writeBorderRouter would then query endpoint 0 twice.
                        val result = mutableListOf<Int>().also { list ->
                            list.add(0)
                            endpoints?.also { list.addAll(it) }
                        }
                        cont.resume(result)
                    }
                })
            }
        }
    }
}
