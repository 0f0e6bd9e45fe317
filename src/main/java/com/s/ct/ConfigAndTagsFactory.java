/*
 * Gathers into one ConfigAndTagsBundle: the card's usage control parsed as ConfigFlagsData, the
 * issuer country bytes, the terminal country code and application version, the transaction type,
 * and the card's application version as hex. Absent tags give null for the issuer country and
 * flags parsed from an empty array for the usage control.
 */
package com.s.ct;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ds.ByteExtensionsKt;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

public final class ConfigAndTagsFactory implements StepInput {
   @Override
   public final Object create(StepContext session) {
      ProcessingData processingData = session.processingData();
      TerminalConfiguration terminalConfiguration = session.getConfig().getTerminalConfiguration();
      Tlv configFlagsTlv = processingData.business().findTlv(Dashboard.APPLICATION_USAGE_CONTROL.Connect());
      Tlv issuerCountryTlv = processingData.business().findTlv(Dashboard.ISSUER_COUNTRY_CODE.Connect());
      String applicationVersion = terminalConfiguration.getApplicationVersionNumber();
      Tlv version = processingData.business().findTlv(Dashboard.APPLICATION_VERSION_NUMBER_CARD.Connect());
      ConfigFlagsData configFlags = new ConfigFlagsData(configFlagsTlv);
      byte[] issuerCountry = issuerCountryTlv != null ? issuerCountryTlv.getContent() : null;
      String countryCode = terminalConfiguration.getCountryCode();
      TransactionType type = session.getTransactionData().getType();
      byte[] content;
      String cardVersion;
      // The card version falls back to "" when the tag, its content or the hex conversion is null,
      // so the bundle always receives a non-null string.
      if (version == null || (content = version.getContent()) == null || (cardVersion = ByteExtensionsKt.toHex(content)) == null) {
         cardVersion = "";
      }
      return new ConfigAndTagsBundle(configFlags, issuerCountry, countryCode, type, cardVersion, applicationVersion);
   }
}
