package com.sdk.audio

import android.app.Application
import android.content.Context
import android.media.AudioManager

/** The audio service of the running application. */
class AndroidAudioEnvironment(private val context: Application) : AudioEnvironment {
    override val audioManager: AudioManager
        get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
