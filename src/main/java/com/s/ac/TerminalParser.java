/*
 * Parses the proprietary template of a SELECT response into a ProprietaryTemplateDataSelect. One
 * parseTags pass looks up seven tags. Label and priority indicator go into a CardApplication,
 * while the PDOL, language preference, issuer code table index and preferred name are kept as
 * TLVs. The issuer discretionary data value is delegated to the child handler reached through
 * BaseResponseHandler, which gets the context handler from the constructor. The cast requires that
 * child's result to be an FciIssuerDataSelect, the type IssuerDiscretionaryDataParser produces.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.CardApplication;
import com.galvevik.emv.ProprietaryTemplateDataSelect;
import com.galvevik.emv.FciIssuerDataSelect;
import com.gardatia.response.ApduResponseHandler;
import com.gardatia.response.BaseResponseHandler;
import com.s.dr.TlvParser;

import java.util.List;

public final class TerminalParser extends BaseResponseHandler {
   public TerminalParser(ApduResponseHandler context) {
      super(context);
   }

   @Override
   public final Object handleResponse(byte[] bytes) {
      List<Tlv> tlvs = TlvParser.parseTags(bytes, new String[]{com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_LABEL.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_PRIORITY_INDICATOR.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.LANGUAGE_PREFERENCE.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.ISSUER_CODE_TABLE_INDEX.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_PREFERRED_NAME.Connect(), com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()});
      CardApplication applicationInfo = new CardApplication(super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_LABEL.Connect()), super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_PRIORITY_INDICATOR.Connect()));
      Tlv pdol = super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect());
      Tlv languagePreference = super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.LANGUAGE_PREFERENCE.Connect());
      Tlv issuerCodeTableIndex = super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.ISSUER_CODE_TABLE_INDEX.Connect());
      Tlv preferredName = super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_PREFERRED_NAME.Connect());
      // Only the content bytes are kept. Null content leaves the issuer data null without calling
      // the child handler.
      byte[] discretionaryData = super.findTlv(tlvs, com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()).getContent();
      FciIssuerDataSelect issuerData;
      if (discretionaryData != null) {
         // Throws ClassCastException if the child handler returns any other type.
         issuerData = (FciIssuerDataSelect)super.parseChild(discretionaryData);
      } else {
         issuerData = null;
      }

      return new ProprietaryTemplateDataSelect(applicationInfo, pdol, languagePreference, issuerCodeTableIndex, preferredName, issuerData);
   }
}
