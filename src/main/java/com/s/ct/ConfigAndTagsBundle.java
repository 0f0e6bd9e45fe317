package com.s.ct;

import com.talrolio.mpos.sdk.transaction.TransactionType;

/**
 * What the usage checks compare: the card's application usage control, the issuer's and the
 * terminal's country codes, the transaction type, and the card's and terminal's application
 * version numbers.
 */
public final class ConfigAndTagsBundle {
   public final ConfigFlagsData applicationUsageControl;
   public final byte[] issuerCountryCode;
   public final String terminalCountryCode;
   public final TransactionType transactionType;
   public final String cardApplicationVersionNumber;
   public final String terminalApplicationVersionNumber;

   public ConfigAndTagsBundle(ConfigFlagsData applicationUsageControl, byte[] issuerCountryCode, String terminalCountryCode,
                              TransactionType transactionType, String cardApplicationVersionNumber,
                              String terminalApplicationVersionNumber) {
      this.applicationUsageControl = applicationUsageControl;
      this.issuerCountryCode = issuerCountryCode;
      this.terminalCountryCode = terminalCountryCode;
      this.transactionType = transactionType;
      this.cardApplicationVersionNumber = cardApplicationVersionNumber;
      this.terminalApplicationVersionNumber = terminalApplicationVersionNumber;
   }
}
