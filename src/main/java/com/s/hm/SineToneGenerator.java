package com.s.hm;

import android.media.AudioFormat;
import android.media.AudioManager;


/**
 * Synthesizes mono 16-bit PCM sine tones at the output sample rate the device reports, falling
 * back to 44100 Hz when that property is missing or zero. Each call fills a little-endian sample
 * buffer and wraps it, with its format and duration, in a ToneBuffer.
 */
public final class SineToneGenerator implements AudioController {

    private final int sampleRate;

    public SineToneGenerator(AudioManager audioManager) {
        Integer reportedRate = null;
        String optional = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
        if (optional != null) {
            // A value that is not numeric throws NumberFormatException out of the constructor.
            reportedRate = Integer.parseInt(optional);
        }
        // A reported rate of zero counts as unknown
        if (reportedRate != null && reportedRate == 0) {
            reportedRate = null;
        }
        this.sampleRate = reportedRate != null ? reportedRate : 44100;
    }

    @Override
    public ToneBuffer generateTone(long dur, double frequency, float volume) {
        try {
            if (0.0F <= volume && volume <= 1.0F) {
                // The sample count is whole milliseconds times the rate, divided by 1000. For
                // example, 200 ms at 48000 Hz gives 9600 samples, or 19200 bytes.
                int samples = (int) (ToneDurations.inWholeMilliseconds(dur) * this.sampleRate / 1000.0F);
                byte[] buffer = new byte[samples * 2];
                int buffIdx = 0;

                for (int i = 0; i < samples; ++i) {
                    // Phase grows by 2π·frequency/rate per sample. A frequency of 0 keeps the
                    // phase at 0, so every sample is silent.
                    double phase = (double) i * Math.PI * (double) 2 * (frequency / (double) this.sampleRate);
                    // Scaling by Short.MAX_VALUE and a volume in [0, 1] keeps every value within
                    // the short range.
                    short output = (short) ((int) (Math.sin(phase) * (double) Short.MAX_VALUE * (double) volume));
                    // Low byte first, then high byte, giving little-endian 16-bit samples.
                    buffer[buffIdx++] = (byte) (output & 255);
                    buffer[buffIdx++] = (byte) ((0xff00 & output) >>> 8);
                }

                // Encoding 2 and channel mask 4 are AudioFormat's ENCODING_PCM_16BIT and
                // CHANNEL_OUT_MONO.
                AudioFormat audioFormat = (new AudioFormat.Builder()).setSampleRate(this.sampleRate).setEncoding(2).setChannelMask(4).build();
                return new ToneBuffer(audioFormat, dur, buffer, null);
            } else {
                String message = "Volume must be between 0 and 1".toString();
                Throwable error;
                try {
                    Object[] args = {message};
                    // The exception is built reflectively and then thrown, so any volume outside
                    // the range, NaN included, ends in IllegalArgumentException.
                    error = (Throwable) IllegalArgumentException.class.getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw error;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
