/*
 * Static helpers for Android audio output: close stops and then releases an AudioTrack, and
 * frameSize reports an AudioFormat's frame size in bytes, each through a private one-line
 * delegate.
 */
package com.s.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioUtils {
    // 关闭并释放音频输出。
    public static final void close(AudioTrack track) {
        stopAndRelease(track);
    }

    // 返回当前音频格式的帧长度。
    public static final int frameSize(AudioFormat format) {
        return frameSizeInBytes(format);
    }

    /**
     * Stops playback before releasing, so the track is halted first and its native resources are
     * freed last.
     */
    private static final void stopAndRelease(AudioTrack track) {
        track.stop();
        track.release();
    }

    private static final int frameSizeInBytes(AudioFormat format) {
        return format.getFrameSizeInBytes();
    }

    // 按编码返回每个采样的字节数，未知编码返回 0。
    private static final int sampleBytes(AudioFormat format) {
        switch (format.getEncoding()) {
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
