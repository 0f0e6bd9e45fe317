package com.s.hm;

import android.media.AudioTrack;

public final class TrackReleaseListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    TrackReleaseListener() {
    }

    @Override
    public void onMarkerReached(final AudioTrack track) {
        AudioTrackUtils.release(track);
    }

    @Override
    public void onPeriodicNotification(final AudioTrack track) {
    }
}
