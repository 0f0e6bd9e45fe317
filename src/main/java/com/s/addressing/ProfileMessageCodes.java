package com.s.addressing;

/**
 * The message types of profile messages.
 */
public final class ProfileMessageCodes {

    public final Address profile;
    public final Address update;
    public final Address error;
    public final Address result;

    public ProfileMessageCodes(Address profile, Address update, Address error, Address result) {
        this.profile = profile;
        this.update = update;
        this.error = error;
        this.result = result;
    }
}
