/*
 * Adapts AudioModule.provideAudioController to Dagger's Factory interface: get pulls an
 * AudioManager from its provider and calls the module method anew each time, holding no instance
 * between calls.
 */
package com.sdk.injection;

import android.media.AudioManager;

import com.s.hm.AudioController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioModule_ProvideAudioControllerFactory implements Factory<AudioController> {
  private final AudioModule module;

  /**
   * Read on every get call, not at construction.
   */
  private final Provider<AudioManager> audioManagerProvider;

  public AudioModule_ProvideAudioControllerFactory(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public AudioController get() {
    return provideAudioController(module, audioManagerProvider.get());
  }

  public static AudioModule_ProvideAudioControllerFactory create(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    return new AudioModule_ProvideAudioControllerFactory(module, audioManagerProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * get never yields null.
   */
  public static AudioController provideAudioController(AudioModule instance,
      AudioManager audioManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioController(audioManager));
  }
}
