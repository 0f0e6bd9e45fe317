package com.s.hm;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

// PCM samples in one format, with the length they play for (a kotlin.time.Duration).
public final class ToneBuffer {

    private final AudioFormat format;
    private final long duration;
    private final byte[] data;

    public ToneBuffer(AudioFormat format, long duration, byte[] data, DefaultConstructorMarker marker) {
        this.format = format;
        this.duration = duration;
        this.data = data;
    }

    public AudioFormat getFormat() {
        return format;
    }

    public byte[] getData() {
        return data;
    }

    // This tone followed by the other, which must share its format.
    public ToneBuffer plus(ToneBuffer other) {
        if (!format.equals(other.format)) {
            throw new IllegalArgumentException("Tones must share one audio format");
        }
        byte[] joined = new byte[data.length + other.data.length];
        System.arraycopy(data, 0, joined, 0, data.length);
        System.arraycopy(other.data, 0, joined, data.length, other.data.length);
        return new ToneBuffer(format, ToneDurations.plus(duration, other.duration), joined, null);
    }

    // A static track holding the samples, ready to play.
    public AudioTrack toAudioTrack() {
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setAudioFormat(format)
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(data.length)
                .build();
        track.write(data, 0, data.length);
        return track;
    }
}
