package com.sdk.audio

import android.media.AudioManager

/** The device's audio service, which the tone generator plays through. */
interface AudioEnvironment {
    val audioManager: AudioManager
}
