package com.stripe.terminalsession.observability;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.StructuredEventLogger;
import java.nio.file.Files;
import java.nio.file.Path;
import okio.FileSystem;
import org.junit.Test;

public class DefaultSdkInitializationLoggerTest {
  @Test
  public void aCommandLeftRunningIsReportedOnceAtTheNextStart() throws Exception {
    Path appData = Files.createTempDirectory("appdata");
    Path running = appData.resolve("defaultSdkInitializationLogger/running_operation");
    DefaultSdkInitializationLogger first =
        new DefaultSdkInitializationLogger(appData.toString(), FileSystem.SYSTEM, new SimpleLogger<>("sdk"), new StructuredEventLogger());
    first.onOperationStart("collectPaymentMethod");
    assertTrue(Files.exists(running));

    DefaultSdkInitializationLogger next =
        new DefaultSdkInitializationLogger(appData.toString(), FileSystem.SYSTEM, new SimpleLogger<>("sdk"), new StructuredEventLogger());
    next.logIncompleteSdkOperation();
    assertFalse(Files.exists(running));

    next.onOperationStart("activateGiftCard");
    next.onOperationComplete();
    assertFalse(Files.exists(running));
  }
}
