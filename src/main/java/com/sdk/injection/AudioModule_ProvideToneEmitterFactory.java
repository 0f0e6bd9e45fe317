/*
 * Adapts AudioModule.provideToneEmitter to Dagger's Factory interface: create stores the module
 * and two providers, and each get call fetches an AudioController and a LoggerFactory from them
 * before building an emitter, caching nothing itself.
 */
package com.sdk.injection;

import com.s.hm.AudioController;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioModule_ProvideToneEmitterFactory implements Factory<EmvAudioToneEmitter> {
  private final AudioModule module;

  private final Provider<AudioController> audioControllerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public AudioModule_ProvideToneEmitterFactory(
      AudioModule module,
      Provider<AudioController> audioControllerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.audioControllerProvider = audioControllerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public EmvAudioToneEmitter get() {
    // Providers are queried here, not in the constructor, so these dependencies are resolved only
    // when an emitter is requested.
    return provideToneEmitter(module, audioControllerProvider.get(), loggerFactoryProvider.get());
  }

  public static AudioModule_ProvideToneEmitterFactory create(
      AudioModule module,
      Provider<AudioController> audioControllerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new AudioModule_ProvideToneEmitterFactory(module, audioControllerProvider, loggerFactoryProvider);
  }

  /**
   * Callable without a factory instance; the result is checked so a null from the module method
   * becomes a NullPointerException.
   */
  public static EmvAudioToneEmitter provideToneEmitter(
      AudioModule instance, AudioController audioController, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideToneEmitter(audioController, loggerFactory));
  }
}
