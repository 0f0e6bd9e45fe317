package com.s.factory;

import com.s.addressing.Address;
import com.s.emv.ProfileRegistry;
import com.s.message.Message;

/**
 * Builds the messages that carry a profile, its updates and results, and errors.
 */
public interface ProfileMessageFactory {

    Message createProfileMessage(Address to, ProfileRegistry paymentData);

    Message createProfileUpdate(Address to, ProfileRegistry data);

    Message createErrorMessage(Address to, Exception e);

    Message createProfileResult(Address to, ProfileRegistry data);
}
