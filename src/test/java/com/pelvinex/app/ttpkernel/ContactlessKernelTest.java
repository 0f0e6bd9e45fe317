package com.pelvinex.app.ttpkernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactlessKernelTest {

  private static NfcTransceiver card(int... answer) {
    return new NfcTransceiver() {
      @Override public boolean isCardPresent() { return true; }
      @Override public byte[] transceive(byte[] command) { byte[] bytes = new byte[answer.length]; for (int i = 0; i < answer.length; i++) bytes[i] = (byte) answer[i]; return bytes; }
    };
  }

  @Test
  public void aCardThatAnswersTheDirectorySelectCompletesWithoutCvmAndOneThatRefusesAborts() {
    ContactlessConfiguration configuration = ContactlessConfiguration.getInstance();
    configuration.getTerminalData().put("9F02", new byte[] {0, 0, 0, 0, 0x12, 0x40});
    configuration.getTerminalData().put("9C", new byte[] {0});
    ContactlessKernel kernel = ContactlessKernel.getInstance(RuntimeEnvironment.getApplication());

    ContactlessResult read = kernel.performTransaction(card(0x6F, 0, 0x90, 0), configuration);
    assertEquals(TtpOutcome.COMPLETED, read.getFinalOutcome());
    assertArrayEquals(new byte[] {(byte) 0xDF, 0x03, 1, 0}, read.getData().get("DF03"));
    assertArrayEquals(new byte[] {0x6F, 0}, read.getData().get("6F"));

    ContactlessResult refused = kernel.performTransaction(card(0x6A, 0x82), configuration);
    assertEquals(TtpOutcome.ABORTED, refused.getFinalOutcome());
  }
}
