package com.sdk.formfactor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.galvevik.emv.FciIssuerDataSelect;
import com.galvevik.emv.FciTemplate;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.gardatia.select.SelectResponseData;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class FormFactorIdentifierStepTest {

    /** Runs the step on a selected application whose issuer data holds ffi; the hidden tag name it then reads is refused. */
    private static void run(Tlv ffi) {
        ProcessingData data = new ProcessingData();
        ProprietaryTemplateDataSelect template = new ProprietaryTemplateDataSelect();
        template.setFciIssuerDataSelect(new FciIssuerDataSelect(new Tlv("9F4D"), ffi, Collections.emptyList()));
        data.selectResponse = new SelectResponseData(new FciTemplate<>(new Tlv("84"), template));
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        assertThrows(UnsupportedOperationException.class, () -> context.start(new StepChain<>().add(new FormFactorIdentifierStep())));
    }

    @Test
    public void theFormFactorIdentifierGetsItsTerminalBits() {
        Tlv kept = new Tlv("9F6E", new byte[] {0x01, 0x00, 0x00, 0x07});
        run(kept);
        assertArrayEquals(new byte[] {0x01, 0x00, 0x00, 0x08}, kept.getContent());

        // A missing value is rebuilt as eight bytes with its first byte's bits; the refusal comes before the last byte's.
        Tlv rebuilt = new Tlv("9F6E");
        run(rebuilt);
        assertArrayEquals(new byte[] {(byte) 0xB0, 0, 0, 0, 0, 0, 0, 0}, rebuilt.getContent());
    }
}
