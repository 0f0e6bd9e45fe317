package com.s.hm;

// Makes the tones that AudioToneEmitter plays; SineToneGenerator is the one in use.
public interface AudioController {

    // dur is a kotlin.time.Duration.
    ToneBuffer generateTone(long dur, double frequency, float volume);
}
