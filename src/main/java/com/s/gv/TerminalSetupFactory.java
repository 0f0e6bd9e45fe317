/*
 * Static-only entry point whose create returns a fresh TerminalBuilder as the TerminalSetup.
 */
package com.s.gv;

public class TerminalSetupFactory {

    private TerminalSetupFactory() {}

    public static com.s.api.SdkBuilder create() {
        return new TerminalBuilder();
    }

}
