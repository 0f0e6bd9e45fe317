package com.pos.ui;

/** What shows a UI request to the cardholder: the run whose step asks for it. */
public interface UiOwner {
}
