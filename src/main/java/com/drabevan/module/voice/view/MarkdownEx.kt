package com.drabevan.module.voice.view

import android.content.Context
import android.text.Spanned

import com.drabevan.arms.lifecycle.delegate.app

import jn.q_2

import rn.l_2

import vn.d_2

import wm.e_2
import wm.i_2

/**
 * A given plugin becomes the only extra plugin; otherwise only the builder's own registrations
 * apply.
 */
fun String.toMarkdown(plugin: wm.a? = null): Spanned {
    plugin?.apply {
        return toMarkdown(app, arrayListOf(plugin))
    }
    return toMarkdown(app)
}

fun String.toMarkdown(context: Context, plugins: List<i_2> = mutableListOf()): Spanned {
    return context.getMarkwonBuilder()
        .a(plugins)
        .build()
        .m(this)
}

/**
 * Each call creates a new builder, so nothing is shared between renders.
 */
fun Context.getMarkwonBuilder(): e_2.a {
    return e_2.a(this)
        .c(q_2.c())
        .c(dn.e_2.d())
        .c(bn.a.a())
        .c(sn.a.c())
        .c(d_2.c())
        .c(l_2.a())
        .c(un.b_2.a(this))
        .c(on.a.a(this))
        .c(object : wm.a() {

        })
}
