package com.s.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.fa.BillingHolder;
import com.s.message.Message;
import com.s.message.MessageData;

import org.junit.Test;

public class ConfigRouterTest {

    @Test
    public void configMessagesGoOutFromTheRouterWithTheCallersAddressAsOrigin() {
        ConfigMessageCodes codes = new ConfigMessageCodes(new Address(1, "DATA"), new Address(2, "REQUEST"),
                new Address(3, "REPLY"));
        Address client = new Address(10, "CONFIG");
        Address to = new Address(11, "KERNEL");
        Address from = new Address(12, "APP");
        ConfigRouter router = new ConfigRouter(codes, client);

        MessageData data = new MessageData();
        data.header = new byte[] {0x01, 0x02};
        Message message = router.createDataMessage(to, data, from);
        assertSame(codes.data, message.getHeader());
        assertSame(client, message.getBody());
        assertSame(to, message.getFooter());
        assertSame(from, message.getTrailer());
        assertTrue(message.getTerminal() instanceof BillingHolder);

        // Tracing the message wipes the data it carried.
        message.dispatch();
        assertArrayEquals(new byte[2], data.header);

        Message reply = router.createReplyMessage(to, from);
        assertSame(codes.reply, reply.getHeader());
        assertSame(client, reply.getBody());
    }
}
