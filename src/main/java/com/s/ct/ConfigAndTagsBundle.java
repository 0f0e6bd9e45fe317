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

   /** Whether the card is used in its issuer's country: the issuer's country code is the terminal's. */
   public boolean isDomestic() {
      if (issuerCountryCode == null) {
         return false;
      }
      StringBuilder issuerCountry = new StringBuilder();
      for (byte b : issuerCountryCode) {
         issuerCountry.append(String.format("%02X", b));
      }
      return issuerCountry.toString().equals(terminalCountryCode);
   }
}
