/*
 * Splits FCI issuer discretionary data into a log-entry TLV, a form-factor TLV and a list of
 * further TLVs. It parses the whole buffer twice, once for each known tag. It then copies the
 * bytes from the later known tag's end index onward and parses them as a generic TLV list. The
 * three pieces are wrapped in an FciIssuerDataSelect.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.FciIssuerDataSelect;
import com.gardatia.response.BaseResponseHandler;
import com.s.dr.TlvParser;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class IssuerDiscretionaryDataParser extends BaseResponseHandler {
   // Index of the TLV's last byte, or 0 when the TLV is empty
   private static int endIndex(Tlv tlv) {
      int index;
      if (tlv.getLength() != 0) {
         index = tlv.getLastByteIndex();
      } else {
         index = tlv.getLength();
      }

      return index;
   }

   @Override
   public final Object handleResponse(byte[] bytes) {
      List<Tlv> tlvs = TlvParser.parseTags(bytes, new String[]{com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.LOG_ENTRY.Connect()});
      Tlv logEntry = findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.LOG_ENTRY.Connect());
      tlvs = TlvParser.parseTags(bytes, new String[]{com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.FORM_FACTOR_IDENTIFIER.Connect()});
      Tlv formFactor = findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.FORM_FACTOR_IDENTIFIER.Connect());
      // An empty form factor makes parsing resume at the log entry's end index. When both are
      // empty, start is 0 and the whole buffer is reparsed.
      int start = formFactor.getLength() == 0 ? endIndex(logEntry) : endIndex(formFactor);
      // The remaining bytes follow the last known tag
      return new FciIssuerDataSelect(logEntry, formFactor, TlvParser.parse(ArraysKt.copyOfRange(bytes, start, bytes.length), true, true));
   }
}
