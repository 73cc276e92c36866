/*
 * An Rx mapping function that ignores the command response it receives and queries the single
 * trait path 1.173.33059 through the view model. It records in the shared boolean ref whether the
 * returned value is a Melnovik device VID. It then re-emits the queried trait list as a success
 * response.
 */
package com.drabevan.moudle.access.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.isMelnovikDeviceVId
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class AccessMagicPairViewModelUpdateBleNetwork(
	private val viewModel: DeviceMagicPairViewModel,
	private val boundMelnovikHome: Ref.BooleanRef
) : Function1<ApiResponseWithJava<out CborDataFormat.CmdParams>, SingleSource<out ApiResponseWithJava<MutableList<TraitEntity>>>> {
	override fun invoke(
		response: ApiResponseWithJava<out CborDataFormat.CmdParams>
	): SingleSource<out ApiResponseWithJava<MutableList<TraitEntity>>> {
		val traits = mutableListOf(TraitEntity("1.173.33059"))
		return viewModel.queryWithResponse(traits)
			.firstOrError()
			.map { subResponse ->
				// 读取设备 VID，判断是否为 Melnovik 设备
				val vid = subResponse.data
					.firstOrNull { it.path == "1.173.33059" }
					?.value.toString().toIntOrNull()
				// A missing trait or a value that does not parse as an integer leaves the flag
				// false.
				boundMelnovikHome.element = vid != null && isMelnovikDeviceVId(vid)

				ApiResponseWithJava.success<MutableList<TraitEntity>>(subResponse.data?.toMutableList())
			}
	}
}
