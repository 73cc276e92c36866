// Stand-in for Anko 0.10.8's sdk27 coroutine listeners (not served by any registry): view listeners whose handlers run as coroutines.
@file:OptIn(DelicateCoroutinesApi::class)

package org.jetbrains.anko.sdk27.coroutines

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    // UNDISPATCHED runs the handler at once on the click's thread up to its first suspension; Anko
    // launches with CoroutineStart.DEFAULT, dispatching to the context first.
    setOnClickListener { v ->
        GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) { handler(v) }
    }
}

fun View.onTouch(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: View, event: MotionEvent) -> Unit
) {
    setOnTouchListener { v, event ->
        GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) { handler(v, event) }
        returnValue
    }
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) { handler(buttonView, isChecked) }
    }
}
