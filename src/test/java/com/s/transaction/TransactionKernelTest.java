package com.s.transaction;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.config.KernelConfig;
import com.s.event.KernelEvents;
import com.s.event.RoutingTable;
import com.s.routing.Policy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionKernelTest {

    @Test
    public void theKernelStopsAtItsStateNamesWhichAreHiddenStringsBeforeItsEndpointAndMachine() {
        KernelConfig config = new KernelConfig(new Address(1, "KERNEL"), new Address(2, "GROUP1"), new Address(3, "GROUP2"), new Address(4, "GROUP3"));
        KernelEvents events = new KernelEvents(new Address(5, "START"), new Address(6, "PROCESS"), new Address(7, "COMMON"));
        // The names of its selection, flow and processing states are decoded when its data are made, and the decoder
        // has no table to decode them with: no endpoint registers (its own address would need a hidden id too) and no machine is built.
        Throwable refused = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new TransactionKernel(null, config, events, new RoutingTable(new Address(8, "ROUTER")), Policy.ASYNC));
        assertTrue(Arrays.stream(refused.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(StateNames.class.getName())
                && frame.getMethodName().equals("<init>")));
    }
}
