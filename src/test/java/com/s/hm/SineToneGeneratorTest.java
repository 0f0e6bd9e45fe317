package com.s.hm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.media.AudioManager;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SineToneGeneratorTest {

    private final AudioController generator = new SineToneGenerator(
            (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));

    private static short sample(byte[] data, int index) {
        return (short) ((data[2 * index] & 0xff) | (data[2 * index + 1] << 8));
    }

    @Test
    public void aToneIsASineOfTheAskedFrequencyAndLength() {
        // 100 ms of 441 Hz at 44100 Hz: 4410 samples, 100 per period, the peak a quarter in.
        ToneBuffer tone = generator.generateTone(DurationKt.toDuration(100, DurationUnit.MILLISECONDS), 441, 0.5f);
        assertEquals(44100, tone.getFormat().getSampleRate());
        assertEquals(2 * 4410, tone.getData().length);
        assertEquals(0, sample(tone.getData(), 0));
        assertEquals(Short.MAX_VALUE / 2, sample(tone.getData(), 25));
        assertEquals(-(Short.MAX_VALUE / 2), sample(tone.getData(), 75));

        ToneBuffer twice = tone.plus(tone);
        assertEquals(2 * tone.getData().length, twice.getData().length);
        assertEquals(sample(tone.getData(), 25), sample(twice.getData(), 4410 + 25));
    }

    @Test
    public void aVolumeAboveOneIsRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> generator.generateTone(DurationKt.toDuration(10, DurationUnit.MILLISECONDS), 441, 1.5f));
    }
}
