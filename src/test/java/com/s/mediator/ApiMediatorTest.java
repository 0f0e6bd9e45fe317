package com.s.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.config.Config;
import com.s.emvapi.EmvApi;
import com.s.kernel.DefaultPaymentEngine;
import com.s.registry.Registry;
import com.s.routing.AbstractEndpoint;
import com.s.routing.Policy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiMediatorTest {

    private final List<String> calls = new ArrayList<>();
    private final Config requests = (Config) Proxy.newProxyInstance(Config.class.getClassLoader(), new Class<?>[] {Config.class},
            (proxy, method, args) -> calls.add("requests." + method.getName()) ? null : null);
    private final EmvApi emvApi = (EmvApi) Proxy.newProxyInstance(EmvApi.class.getClassLoader(), new Class<?>[] {EmvApi.class},
            (proxy, method, args) -> calls.add("emvApi." + method.getName()) ? new Address(90 + calls.size(), method.getName()) : null);

    @Test
    public void theMediatorStopsAtItsEndpointsIdWhichNeedsHiddenNamesBeforeAnyHandlerIsCreated() {
        // The endpoint's own id comes from IdGenerator, which finds its random source by hidden names: the mediator is
        // not registered, and no handler is created on the request bus, nor is the router started.
        Throwable refused = assertThrows(RuntimeException.class, () -> new DefaultPaymentEngine(requests, emvApi, null, null, null, null, null, Policy.ASYNC));
        List<String> frames = Arrays.stream(refused.getStackTrace()).map(frame -> frame.getClassName() + "." + frame.getMethodName()).toList();
        int stop = frames.indexOf(IdGenerator.class.getName() + ".nextId");
        assertEquals(AbstractEndpoint.class.getName() + ".<init>", frames.get(stop + 1));
        assertEquals(List.of("emvApi.mediatorAddress"), calls);
        assertFalse(Registry.handlers.containsKey(new Address(91)));
    }
}
