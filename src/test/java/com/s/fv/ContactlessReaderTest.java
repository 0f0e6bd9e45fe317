package com.s.fv;

import static org.junit.Assert.*;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.emv.TerminalBase;
import com.s.fa.PlaceholderTask;
import com.s.fa.SdkInitializer;
import com.s.fa.TerminalHolder;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactlessReaderTest {
    private static final Address TYPE = new Address(1, "SCAN"), KERNEL = new Address(2, "KERNEL"), READER = new Address(3, "READER");
    private final List<Message> sent = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final ContactlessReader reader = new ContactlessReader(new com.s.session.SessionContext(
            new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>())), null) {
        @Override
        public void send(Message message) { sent.add(message); }
    });

    /** Hands the reader a scan from the kernel whose details hold this data object list (null: no details). */
    private void scan(byte[] list) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = TYPE;
        builder.footer = KERNEL;
        builder.trailer = READER;
        builder.terminal = new TerminalHolder(list == null ? null : new TerminalBase(0xDF8112, list));
        reader.handle(builder.build(), null, new Callback() {
            public void proceed(Address state) { }
            public void finish() { }
            public void onError(Message message, Exception error) { errors.add(error); }
        });
    }

    @Test
    public void aScanWithNoDetailsOrAnEmptyListAnswersTheKernelWithEmptyValues() {
        scan(null);
        scan(new byte[0]);
        assertEquals(2, sent.size());
        for (Message answer : sent) {
            assertEquals("", ((SdkInitializer) answer.getTerminal()).billingService.toHex());
            assertEquals(List.of(TYPE, READER, KERNEL), List.of(answer.getHeader(), answer.getBody(), answer.getFooter()));
        }
        assertTrue(errors.isEmpty());
    }

    @Test
    public void cancellingSendsThePlaceholderToTheKernel() {
        scan(null);
        reader.cancel();
        assertTrue(sent.get(1).getTerminal() instanceof PlaceholderTask);
        assertEquals(KERNEL, sent.get(1).getFooter());
    }

    @Test
    public void aListCutShortGoesToTheCallbackAndOneNamingATagStopsAtTheHiddenTagTable() {
        scan(new byte[] {(byte) 0x9F});
        assertEquals(1, errors.size());
        // The tag table (ConfigIds) decodes a hidden name while it is set up, so any listed tag stops there.
        String stop = "";
        for (Throwable t = assertThrows(LinkageError.class, () -> scan(new byte[] {(byte) 0x9F, 0x02, 6})); t != null; t = t.getCause()) {
            stop += t;
        }
        assertTrue(stop, stop.contains("hidden strings are not decoded"));
        assertTrue(sent.isEmpty());
    }
}
