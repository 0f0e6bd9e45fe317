package com.s.gv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.api.DeviceSettings;
import com.s.api.SdkBuilder;
import com.s.errors.PosException;
import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class TerminalBuilderTest {

    private final TerminalParametersData terminalProfile = new TerminalParametersData();

    @After
    public void forgetTerminal() {
        SdkContext.INSTANCE.terminalProfile = null;
    }

    private SdkBuilder withSettings() {
        return TerminalSetupFactory.create().setSdkSettings(new SdkSettings() {}).setReaderSettings(new ReaderSettings() {})
                .setDeviceSettings(new DeviceSettings() {}).setTerminalProfile(terminalProfile);
    }

    @Test
    public void theTerminalIsSetUpWithItsProfileThenStopsAtTheIntegrityCheck() {
        SdkBuilder builder = withSettings().setProfiles(List.of(new TransactionProfileData()));
        // The integrity check's rules are hidden: it refuses as a failing check does, before any engine is made.
        PosException refused = assertThrows(PosException.class, builder::build);
        assertEquals("Failed to initialize the SDK", refused.getMessage());
        assertNull(refused.getCause());
        assertSame(terminalProfile, SdkContext.INSTANCE.terminalProfile);
    }

    @Test
    public void aMissingSettingOrAnEmptyProfileListIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> TerminalSetupFactory.create().build());
        assertThrows(IllegalArgumentException.class, () -> withSettings().setProfiles(List.of()).build());
    }
}
