/*
 * Sends trait requests to a device over BLE and turns its replies into ApiResponseWithJava
 * results. Each request is serialized by iDataFormat and written on iDataFormat.cmd. Replies
 * arrive through handleData, which passes only frames for that command on to handleResponseResult.
 * The Rx path shares one traitsEmitter: each new writeByRx subscription completes the previous
 * stream, and replies, write failures and bleError all go to whichever emitter is current. The
 * suspend path awaits the reply bytes from writeByCoroutine directly, and both paths take request
 * ids from one shared counter.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import schedulers.AppSchedulers
import com.google.gson.JsonSyntaxException
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.exception.toApiResponse
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.icallback.IDataFormat
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class MPDataManager(private val mDataManager: IDataCallBack, private val iDataFormat: IDataFormat) :
    BleMagicPairManager(mDataManager) {

    //神配交互索引
    private var autoincrementId = 0.toLong()

    /**
     * Emitter of the most recent writeByRx subscription; it is replaced on every subscription and
     * cleared by bleError.
     */
    private var traitsEmitter: FlowableEmitter<ApiResponseWithJava<List<TraitEntity>>>? = null

    private fun handleResponseResult(bs: ByteArray) {
        try {
            // When decoding gives null, the method returns early, so an undecodable frame emits
            // nothing.
            val magicPairEntity: MagicPairResponseBabyEntity? = iDataFormat.byteArrayToJsonString(bs) ?: return
            // Both 0 and 1 count as success here; any other code, e.g. 5, becomes apiError(5, id
            // as text, params), and null params become an empty list.
            val entity = if (magicPairEntity!!.code != 0 && magicPairEntity.code != 1) {
                ApiResponseWithJava.apiError(
                    magicPairEntity.code,
                    magicPairEntity.id.toString(),
                    magicPairEntity.params ?: arrayListOf()
                )
            } else
                ApiResponseWithJava.success(
                    "",
                    magicPairEntity.id.toString(),
                    magicPairEntity.params ?: arrayListOf()
                )

            // If no stream is subscribed, the decoded reply is only logged and then dropped.
            traitsEmitter?.onNext(entity)

            Logs.d("收到数据:$entity")
        } catch (e: JsonSyntaxException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送参数并且有回包
     */
    private fun writeByRx(
        entity: MagicPairRequestBabyEntity,
        isEncry: Boolean = true
    ): Flowable<ApiResponseWithJava<List<TraitEntity>>> {
        // BUFFER queues replies when downstream is slower than the device.
        return Flowable.create<ApiResponseWithJava<List<TraitEntity>>>(
            { emitter ->
                traitsEmitter?.onComplete()

                // The previous subscriber was completed just above, so only one request waits for
                // replies at a time, and any late reply to an older request reaches this emitter.
                traitsEmitter = emitter

                // When the link is down, error 10007 is signalled before anything is written.
                if (!mDataManager.isConnected()) {
                    emitter.onError(BleOptionException(10007))
                    emitter.onComplete()
                    return@create
                }
                val bs = iDataFormat.javaObjectToByteArray(entity)
                if (bs != null) {
                    // The failure callback reports its code through traitsEmitter, which may by
                    // then belong to a newer subscription.
                    write(iDataFormat.cmd, bs, isEncry) { code ->
                        traitsEmitter?.onError(BleOptionException(code))
                        traitsEmitter?.onComplete()
                    }
                } else {
                    // Error 10016 means serialization produced no bytes.
                    emitter.onError(BleOptionException(10016))
                    emitter.onComplete()
                }

            }, BackpressureStrategy.BUFFER
        ).run {
            // Errors are turned into a final item instead of onError: a BleOptionException becomes
            // NETWORK_ERROR with its code and message, and any other throwable becomes OTHER_ERROR
            // with code -1.
            onErrorReturn {
                it.printStackTrace()
                if (it is BleOptionException) {
                    ApiResponseWithJava<List<TraitEntity>>(
                        ApiResponseWithJava.Status.NETWORK_ERROR,
                        it.errorCode,
                        it.errorMessage,
                        "",
                        null
                    )
                } else {
                    ApiResponseWithJava(
                        ApiResponseWithJava.Status.OTHER_ERROR,
                        -1,
                        it.message,
                        "",
                        null
                    )
                }

            }
        }
    }

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        // The error reaches the pending Rx stream and is mapped by onErrorReturn there. Clearing
        // the field stops later replies from going to the ended stream.
        traitsEmitter?.onError(bleOptionException)
        traitsEmitter = null
    }


    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, value, device)
        // Command bytes are compared through BleCommand.getCommand, and super has already seen the
        // data.
        if (BleCommand.getCommand(cmd) == BleCommand.getCommand(iDataFormat.cmd)) {
            handleResponseResult(value)
        }
    }

    /**
     * 查询
     */
    fun queryWithResponse(
        traits: List<TraitEntity>,
        did: String,
        qos: Int = 5
    ): Flowable<ApiResponseWithJava<List<TraitEntity>>> {
        // The counter rises before the request is built, so the first id is 1.
        autoincrementId++
        val entity = MagicPairRequestBabyEntity(did, autoincrementId, qos, traits)
        // Results are delivered on AppSchedulers.observeScheduler.
        return writeByRx(entity).observeOn(AppSchedulers.observeScheduler())
    }


    /**
     * 查询
     */
    suspend fun readTrait(
        traits: List<TraitEntity>,
        did: String,
        qos: Int = 5
    ): ApiResponseWithJava<List<TraitEntity>> {
        autoincrementId++
        val entity = MagicPairRequestBabyEntity(did, autoincrementId, qos, traits)
        return if (!mDataManager.isConnected()) {
            return BleOptionException(10007).toApiResponse()
        } else {
            val bs = iDataFormat.javaObjectToByteArray(entity)
            if (bs != null) {
                // writeByCoroutine returns the reply bytes; if they cannot be decoded, the result
                // is error 10016.
                val result =
                    writeByCoroutine(iDataFormat.cmd, bs, true)
                val magicPairEntity: MagicPairResponseBabyEntity? =
                    iDataFormat.byteArrayToJsonString(result) ?: return BleOptionException(10016).toApiResponse()
                // Unlike handleResponseResult, only code 0 counts as success here, so code 1
                // becomes apiError.
                return if (magicPairEntity!!.code == 0)
                    ApiResponseWithJava.success(
                        "",
                        magicPairEntity.id.toString(),
                        magicPairEntity.params
                    )
                else
                    ApiResponseWithJava.apiError(
                        magicPairEntity.code,
                        magicPairEntity.id.toString(),
                        magicPairEntity.params
                    )
            } else {
                return BleOptionException(10016).toApiResponse()
            }

        }
    }

    /**
     * 写入命令
     */
    suspend fun writeCmd(
        traits: List<TraitEntity>,
        did: String,
        qos: Int = 3
    ): ApiResponseWithJava<List<TraitEntity>> {
        // Same as readTrait except that qos defaults to 3 instead of 5.
        return readTrait(traits, did, qos)
    }


}
