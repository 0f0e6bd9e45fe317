/*
 * Supplies audio objects to a Dagger graph: a tone emitter built on an audio controller and a
 * logger, the controller itself as a SineToneGenerator over the system AudioManager, and an audio
 * environment over the Application.
 */
package com.sdk.injection;

import android.app.Application;
import android.media.AudioManager;

import com.sdk.audio.AndroidAudioEnvironment;
import com.s.hm.AudioController;
import com.s.hm.AudioToneEmitter;
import com.sdk.audio.AudioEnvironment;
import com.s.hm.SineToneGenerator;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

/** Provides any audio-specific classes that could be needed. */
@Module
public final class AudioModule {

  @Provides
  @Singleton
  public final EmvAudioToneEmitter provideToneEmitter(
      AudioController audioController, LoggerFactory loggerFactory) {
    return new AudioToneEmitter(
        audioController,
        loggerFactory.create(Reflection.getOrCreateKotlinClass(AudioToneEmitter.class)));
  }

  @Provides
  @Reusable
  public final AudioEnvironment provideAudioEnvironment(Application context) {
    return new AndroidAudioEnvironment(context);
  }

  @Provides
  @Reusable
  public final AudioController provideAudioController(AudioManager audioManager) {
    return new SineToneGenerator(audioManager);
  }
}
