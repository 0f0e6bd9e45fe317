package com.s.card;

/** The card SDK's callbacks that the host gives a payment. */
public interface CardSdkCallbacks {
}
