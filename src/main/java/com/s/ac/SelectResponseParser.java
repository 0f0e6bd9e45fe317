/*
 * Turns raw SELECT response bytes into SelectResponseData or a SelectApduError. Content parsing
 * extracts the FCI template tag's value from the bytes and, when it is found, hands that value to
 * the injected FciTemplateHandler, which builds the FciTemplate.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.galvevik.emv.FciTemplate;
import com.s.y.ApduResponseHandler;
import com.gardatia.response.FciTemplateHandler;
import com.gardatia.select.SelectResponseData;
import com.s.dr.TlvParser;

public final class SelectResponseParser implements ApduResponseHandler {
   private final FciTemplateHandler<ProprietaryTemplateDataSelect> templateParser;

   @Override
   public final ApduError parseError(byte[] bytes) {
      // Passes the raw bytes straight to the error object without inspecting them.
      return (ApduError)(new SelectApduError(bytes));
   }

   public final SelectResponseData parseDashboard(byte[] bytes) {
      (new Object[1])[0] = bytes;
      byte[] template = TlvParser.extract(bytes, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Connect());
      // When the FCI template tag is absent, the result still wraps a null template instead of
      // failing.
      FciTemplate fciTemplate = template != null ? this.templateParser.buildTemplate(template) : null;
      return new SelectResponseData(fciTemplate);
   }

   @Override
   public final Object parseContent(byte[] bytes) {
      return this.parseDashboard(bytes);
   }

   public SelectResponseParser(FciTemplateHandler<ProprietaryTemplateDataSelect> templateParser) {
      this.templateParser = templateParser;
   }
}
