package com.galvevik.card;

/** Told once when a card connects to the enabled connector. */
public interface ConnectionListener {
    void onConnected();
}
