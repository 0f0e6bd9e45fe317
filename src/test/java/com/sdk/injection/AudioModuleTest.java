package com.sdk.injection;

import static org.junit.Assert.assertTrue;

import com.s.hm.AudioToneEmitter;
import com.sdk.audio.AndroidAudioEnvironment;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioModuleTest {

    @Test
    public void moduleBuildsTheToneEmitterOnTheDevicesAudio() {
        AudioModule module = new AudioModule();
        AndroidAudioEnvironment environment =
                (AndroidAudioEnvironment) module.provideAudioEnvironment(RuntimeEnvironment.getApplication());
        EmvAudioToneEmitter emitter = AudioModule_ProvideToneEmitterFactory.create(module,
                AudioModule_ProvideAudioControllerFactory.create(module, environment::getAudioManager),
                LoggerFactory::new).get();
        assertTrue(emitter instanceof AudioToneEmitter);
    }
}
