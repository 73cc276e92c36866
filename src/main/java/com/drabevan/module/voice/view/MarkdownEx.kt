package com.drabevan.module.voice.view

import android.content.Context
import android.text.Spanned

import com.drabevan.arms.lifecycle.delegate.app

import jn.q_2

import rn.l_2

import vn.d_2

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin

/**
 * A given plugin becomes the only extra plugin; otherwise only the builder's own registrations
 * apply.
 */
fun String.toMarkdown(plugin: AbstractMarkwonPlugin? = null): Spanned {
    plugin?.apply {
        return toMarkdown(app, arrayListOf(plugin))
    }
    return toMarkdown(app)
}

fun String.toMarkdown(context: Context, plugins: List<MarkwonPlugin> = mutableListOf()): Spanned {
    return context.getMarkwonBuilder()
        .usePlugins(plugins)
        .build()
        .toMarkdown(this)
}

/**
 * Each call creates a new builder, so nothing is shared between renders.
 */
fun Context.getMarkwonBuilder(): Markwon.Builder {
    return Markwon.builder(this)
        .usePlugin(q_2.c())
        .usePlugin(dn.e_2.d())
        .usePlugin(bn.a.a())
        .usePlugin(sn.a.c())
        .usePlugin(d_2.c())
        .usePlugin(l_2.a())
        .usePlugin(un.b_2.a(this))
        .usePlugin(on.a.a(this))
        .usePlugin(object : AbstractMarkwonPlugin() {

        })
}
