package com.stripe.stripeterminal.internal.common.simoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.stripe.stripeterminal.external.models.SimulatedOfflineMode;
import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import kotlin.random.RandomKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimulatedOfflineInterceptorTest {
  private HttpServer server;
  private final SimulatedOfflineModeRepository repository = new SimulatedOfflineModeRepository();
  private OkHttpClient client;

  @Before
  public void setUp() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    SimulatedOfflineModeHelper helper =
        new SimulatedOfflineModeHelper(repository::getConfiguration, RandomKt.Random(7));
    client = new OkHttpClient.Builder()
        .connectTimeout(50, TimeUnit.MILLISECONDS)
        .addInterceptor(new SimulatedOfflineInterceptor(helper))
        .build();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private int get(String path) throws IOException {
    Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + path).build();
    try (Response response = client.newCall(request).execute()) {
      return response.code();
    }
  }

  private void setMode(SimulatedOfflineMode mode) {
    repository.setConfiguration(new SimulatedOfflineModeConfiguration(mode));
  }

  @Test
  public void requestsPassWhileDisabledAndFailOnceOfflineIsOn() throws IOException {
    assertEquals(200, get("/v1/charges"));
    setMode(SimulatedOfflineMode.OFFLINE_IMMEDIATE);
    assertThrows(IOException.class, () -> get("/v1/charges"));
    assertThrows(SocketTimeoutException.class, () -> {
      setMode(SimulatedOfflineMode.OFFLINE_TIMEOUT);
      get("/v1/charges");
    });
    setMode(SimulatedOfflineMode.DISABLED);
    assertEquals(200, get("/v1/charges"));
  }

  @Test
  public void crpcRequestsPassWhileOffline() throws IOException {
    setMode(SimulatedOfflineMode.OFFLINE_IMMEDIATE);
    assertEquals(200, get("/rpcservice/ScanBarcode"));
  }
}
