package com.s.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;

import org.junit.Test;

public class FailingRuleTest {

    @Test
    public void acceptsARegistryHoldingTheTagAndRefusesOneWithout() {
        FailingRule rule = new FailingRule(0x9F1A, "Terminal country code missing");
        ProfileRegistry registry = new ProfileRegistry();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> rule.apply(registry));
        assertEquals("Terminal country code missing", e.getMessage());

        registry.add(ProfileFactory.create(0x9F1A, new byte[] {0x08, 0x26}));
        rule.apply(registry);
    }
}
