package com.sdk.candidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.StepChain;
import com.sdk.combination.Combination;
import com.galvevik.emv.CardApplication;
import com.galvevik.emv.DirectoryEntry;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CandidateFiltersTest {

    private static List<Candidate> filter(byte[] adfName, byte[] kernelIdentifier) {
        CombinationConfiguration configuration =
                new CombinationConfiguration("A0000001523010", "", null, false, false, false, false, null);
        DirectoryEntry entry = new DirectoryEntry(new Tlv("4F", adfName), new CardApplication(new Tlv("50"), new Tlv("87", new byte[] {1})),
                new Tlv("9F2A", kernelIdentifier), new Tlv("9F29"), 0);
        List<Candidate> candidates = new ArrayList<>();
        new StepChain<>().add(new AdfNameFilter()).add(new KernelIdentifierFilter()).add(new CandidateCollector())
                .process(new Combination(candidates, configuration, entry));
        return candidates;
    }

    @Test
    public void directoryEntryBecomesCandidateWithItsKernelIdentifier() {
        byte[] aid = {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10};
        List<Candidate> own = filter(aid, new byte[] {0x06});
        assertEquals(1, own.size());
        assertEquals("A0000001523010", own.get(0).getAdfName());
        assertEquals("06", own.get(0).getKernelId());
        assertEquals(1, own.get(0).getPriority());
        // A two-byte identifier is unusable: the default kernel of the configured AID's RID is taken.
        assertEquals("06", filter(aid, new byte[] {0x21, 0x01}).get(0).getKernelId());
    }

    @Test
    public void noCandidateLeftAfterFiltering() {
        // ADF name too short
        assertTrue(filter(new byte[] {(byte) 0xA0, 0}, new byte[] {0x06}).isEmpty());
        // Kernel identifier 0x80 alone (international kernel with no number) leaves nothing
        assertTrue(filter(new byte[] {(byte) 0xA0, 0, 0, 1, 0x52}, new byte[] {(byte) 0x80}).isEmpty());
    }
}
