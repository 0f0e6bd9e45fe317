/*
 * Carries the result of a SELECT command as SelectResponseData or a SelectApduError, filled
 * through casting setters. Success is decided here directly from the two fields, while execution
 * failure still goes through the shared ApduResponse.Connect helper.
 */
package com.gardatia.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.sdk.util.ObjectFormatter;

public final class SelectResponse implements ApduResponse {
   public SelectResponseData data;
   private SelectApduError error;

   @Override
   public final Object getContent() {
      return this.getData();
   }

   @Override
   public final ApduError getError() {
      return (ApduError)this.error;
   }

   @Override
   public final boolean isExecutionFailed() {
      return ApduResponse.Connect.Dashboard(this);
   }

   @Override
   public final void setContent(Object content) {
      this.data = (SelectResponseData)content;
   }

   @Override
   public final void setError(ApduError apduError) {
      this.error = (SelectApduError)apduError;
   }

   public final SelectResponseData getData() {
      return this.data;
   }

   /**
    * Both conditions must hold: data present and no error. A response with data and an error set,
    * or with neither, reports false.
    */
   @Override
   public final boolean isSuccessful() {
      if (this.data != null) {
         if (this.error == null) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      return ObjectFormatter.format(this);
   }
}
