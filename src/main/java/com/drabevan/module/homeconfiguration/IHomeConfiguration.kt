/*
 * Declares a provider service with two calls: one opens a card edit page and can report the opened
 * fragment, the other appends cards to a panel and reports the response.
 */
package com.drabevan.module.homeconfiguration

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.ApiResponseWithJava

import me.yokeyword.fragmentation.ISupportFragment

interface IHomeConfiguration : IProvider {

    fun showCardEditPage(
        title: String,
        subtitle: String,
        extra: String? = null,
        position: Int = -1,
        onOpened: ((ISupportFragment) -> Unit)? = null,
    )

    /**
     * The callback defaults to a no-op, so callers that don't need the response can omit it.
     */
    fun appendPanelCards(
        activity: FragmentActivity,
        cards: List<Any>,
        callback: (ApiResponseWithJava<String>) -> Unit = {},
    )

}
