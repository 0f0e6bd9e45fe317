package com.app.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.app.process.TransactionProcess;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.KernelConfig;
import com.s.context.TransactionContext;
import com.s.engine.StateSet;
import com.s.routing.Policy;
import com.s.routing.Router;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TerminalProfileTest {

    @Test
    public void theProfileStopsAtTheIdsOfItsStatesBeforeItsEndpointRegisters() {
        List<String> routed = new ArrayList<>();
        DataStores stores = new DataStores(new TagStore(Map.of()), new TagStore(Map.of()), new TagStore(Map.of()));
        stores.router = (Router) Proxy.newProxyInstance(Router.class.getClassLoader(), new Class<?>[] {Router.class},
                (proxy, method, args) -> {
                    routed.add(method.getName());
                    return null;
                });
        TransactionContext context = new TransactionContext(stores, new TransactionProcess(() -> routed.add("next step")));
        KernelConfig config = new KernelConfig(new Address(1, "TERMINAL"), new Address(2, "FIRST"), new Address(3, "SECOND"), new Address(4, "THIRD"));
        // The message types of the profile's state get their ids when the profile is made, and the id source finds its
        // random source by hidden names: no endpoint, state machine or handler is reached.
        Throwable refused = assertThrows(RuntimeException.class, () -> new TerminalProfile(context, config, null, null, Policy.ASYNC));
        List<String> frames = Arrays.stream(refused.getStackTrace()).map(frame -> frame.getClassName() + "." + frame.getMethodName()).toList();
        int stop = frames.indexOf(IdGenerator.class.getName() + ".nextId");
        assertEquals(StateSet.class.getName() + ".<init>", frames.get(stop + 1));
        assertEquals(List.of(), routed);
    }
}
