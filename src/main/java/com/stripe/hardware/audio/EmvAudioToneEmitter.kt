package com.stripe.hardware.audio

import com.stripe.hardware.status.AudioAlertType

// Plays the tone that goes with an alert type.
interface EmvAudioToneEmitter {
    fun emitAudioTone(audioAlertType: AudioAlertType)
}
