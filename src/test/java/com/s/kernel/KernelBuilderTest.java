package com.s.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.action.KernelFactory;
import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.routing.Policy;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KernelBuilderTest {

    @Test
    public void theKernelStopsAtItsStateNamesWhichAreHiddenStringsBeforeItsMachineIsBuilt() {
        List<String> read = new ArrayList<>();
        TransactionActivity api = new TransactionActivity() {
            public Address getParent() {
                read.add("kernel address");
                return new Address(1, "KERNEL");
            }
            public Address getIdentifier() {
                read.add("group");
                return new Address(2, "GROUP");
            }
            public Address getCasEvent() {
                return new Address(3, "CAS");
            }
            public Address getTransactionEvent() {
                return new Address(4, "TRANSACTION");
            }
            public TerminalCAPublicKey findCaPublicKey(String rid, String index) {
                return null;
            }
        };
        // The names of the CAS, PIN, transition and void states are decoded when the kernel's states are made, and the
        // decoder refuses: no state, handler or router is reached (the machine's own address would need a hidden id too).
        Throwable refused = assertThrows(LinkageError.class, () -> new KernelBuilder(null, api, new KernelFactory(), null, Policy.ASYNC));
        assertTrue(Arrays.stream(refused.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(KernelStates.class.getName())
                && frame.getMethodName().equals("<init>")));
        assertEquals(List.of("kernel address"), read);
    }
}
