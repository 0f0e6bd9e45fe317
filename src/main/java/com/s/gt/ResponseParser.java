package com.s.gt;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;

import java.util.List;

/** Parses a card's response into its data objects. */
public interface ResponseParser {
    List<TerminalBase> parse(ApduResponse responseApdu) throws PosException;
}
