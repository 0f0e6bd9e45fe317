package com.s.hm;

import android.media.AudioTrack;

import com.s.audio.AudioUtils;

/**
 * Releases an AudioTrack through AudioUtils.close when its notification marker is reached, and
 * ignores periodic notifications.
 */
public final class TrackReleaseListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    TrackReleaseListener() {
    }

    @Override
    public void onMarkerReached(final AudioTrack track) {
        AudioUtils.close(track);
    }

    @Override
    public void onPeriodicNotification(final AudioTrack track) {
    }
}
