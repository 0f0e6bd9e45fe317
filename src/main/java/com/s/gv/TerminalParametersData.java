package com.s.gv;

import com.s.api.TerminalProfile;
import com.s.emv.ProfileRegistry;

/** The terminal-level values by tag, as {@link TerminalConfigurator} collects them. */
final class TerminalParametersData extends ProfileRegistry implements TerminalProfile {
}
