package com.galvevik.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.emv.DirectoryEntry;
import com.galvevik.emv.ProprietaryTemplateDataPpse;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.gardatia.select.SelectResponseData;
import com.s.al.ContentComparator;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

public class CardCommandsTest {

    @Test
    public void selectingAnApplicationByAidReadsItsFciProprietaryTemplate() {
        byte[] pdol = {(byte) 0x9F, 0x66, 0x04};
        SimulatedCard card = new SimulatedCard().file("A0000001523010", new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}),
                new Tlv("A5", SimulatedCard.concat(new Tlv("50", "CARD".getBytes()), new Tlv("87", new byte[] {1}), new Tlv("9F38", pdol))));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);

        SelectResponseData content = (SelectResponseData) commands.selectFileHex("A0000001523010").getContent();
        ProprietaryTemplateDataSelect template = (ProprietaryTemplateDataSelect) content.fciTemplate.getFciProprietaryTemplate();
        assertEquals("CARD", new String(template.getCardApplication().getApplicationLabel().getContent()));
        assertArrayEquals(pdol, template.getFciTemplateTlv().getContent());
    }

    @Test
    public void thePpseListsEachDirectoryEntryAndTheLowFourBitsOfItsPriorityOrderThem() {
        // Entries of 14 and 10 bytes: 24 in all, twice the first entry's 12-byte value. The first asks for confirmation (b8) at priority 2.
        Tlv first = new Tlv("61", SimulatedCard.concat(new Tlv("4F", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}), new Tlv("87", new byte[] {(byte) 0x82})));
        Tlv second = new Tlv("61", SimulatedCard.concat(new Tlv("4F", new byte[] {(byte) 0xA0, 0, 0}), new Tlv("87", new byte[] {1})));
        byte[] ppse = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
        CardCommands commands = new CardCommands();
        commands.setConnector(new SimulatedCard().file(SimulatedCard.hex(ppse), new Tlv("84", ppse),
                new Tlv("A5", new Tlv("BF0C", SimulatedCard.concat(first, second)).toByteArray())));

        List<DirectoryEntry> entries = ((ProprietaryTemplateDataPpse) commands.selectFile("2PAY.SYS.DDF01").getContent().fciTemplate
                .getFciProprietaryTemplate()).getFciIssuerData().getDirectoryEntries();
        assertEquals(2, entries.size());
        // As CandidateListStep orders them.
        assertEquals("A00000", SimulatedCard.hex(CollectionsKt.sortedWith(entries, new ContentComparator<DirectoryEntry>()).get(0).getAdfName().getContent()));
    }

    @Test
    public void getProcessingOptionsGivesTheDataObjectsOfTheFormatTwoTemplate() {
        SimulatedCard card = new SimulatedCard().processingOptions(new Tlv("82", new byte[] {0x19, (byte) 0x80}), new Tlv("94", new byte[] {8, 1, 1, 0}));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);

        List<Tlv> tlvs = commands.getProcessingOptions(new byte[] {(byte) 0x83, 0}).getTlvList().tlvs;
        assertEquals(2, tlvs.size());
        assertEquals("94", tlvs.get(1).getTag());
        assertArrayEquals(new byte[] {8, 1, 1, 0}, tlvs.get(1).getContent());
    }

    @Test
    public void readRecordTakesTheSfiAndTheRecordNumber() {
        byte[] pan = {0x54, 0x13, 0x33, 0x00, (byte) 0x89, 0x00, 0x00, 0x39};
        CardCommands commands = new CardCommands();
        commands.setConnector(new SimulatedCard().record(1, 2, new Tlv("5A", pan)));

        List<Tlv> tlvs = commands.readRecord(1, 2).getData().tlvList();
        assertEquals("5A", tlvs.get(0).getTag());
        assertArrayEquals(pan, tlvs.get(0).getContent());
        assertFalse(commands.readRecord(1, 3).isSuccessful());
    }

    @Test
    public void putDataStoresTheValueTheCardGivesBackOnGetData() {
        SimulatedCard card = new SimulatedCard();
        CardCommands commands = new CardCommands();
        commands.setConnector(card);

        assertTrue(commands.putData(new byte[] {1, 2}).isSuccessful());
        byte[] stored = card.transceive(new byte[] {0, (byte) 0xCA, (byte) 0xDF, 0x3F, 0});
        assertEquals(SimulatedCard.hex(new Tlv("DF3F", new byte[] {1, 2}).toByteArray()) + "9000", SimulatedCard.hex(stored));
    }
}
