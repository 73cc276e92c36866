/*
 * Lambda that starts whatever MediaPlayer it is given.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.media.MediaPlayer

val MediaPlayerStarter: (MediaPlayer) -> Unit = { it.start() }
