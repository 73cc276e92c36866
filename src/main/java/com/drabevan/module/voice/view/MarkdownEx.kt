/*
 * Extensions that render a markdown string into a Spanned, using a Markwon builder preset with
 * movement-method and table plugins. The variant without a context uses the application context
 * and can add one extra plugin.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.text.Spanned

import com.drabevan.arms.lifecycle.delegate.app

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin

fun String.toMarkdown(plugin: AbstractMarkwonPlugin? = null): Spanned {
    // When a plugin is given, the return inside apply leaves the whole function, so the call below
    // runs only when the plugin is null.
    plugin?.apply {
        return toMarkdown(app, arrayListOf(plugin))
    }
    return toMarkdown(app)
}

/**
 * A new Markwon instance is built on every call, with the caller's plugins added after the base
 * ones.
 */
fun String.toMarkdown(context: Context, plugins: List<MarkwonPlugin> = mutableListOf()): Spanned {
    return context.getMarkwonBuilder()
        .usePlugins(plugins)
        .build()
        .toMarkdown(this)
}

fun Context.getMarkwonBuilder(): Markwon.Builder {
    return Markwon.builder(this)
        .usePlugin(MovementMethodPlugin.create())
        .usePlugin(TablePlugin.create(this))
        .usePlugin(TableEntryPlugin.create(this))
        .usePlugin(object : AbstractMarkwonPlugin() {

        })
}
