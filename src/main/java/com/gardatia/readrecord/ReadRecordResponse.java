/*
 * Holds the outcome of a read-record APDU: a parsed content object or a read-record error, both
 * set through the generic ApduResponse setters, which cast to the concrete types. Success and
 * failure checks delegate to shared helpers on ApduResponse.Connect, and clear only wipes the
 * content when the response counts as successful.
 */
package com.gardatia.readrecord;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.sdk.common.Clearable;
import com.sdk.util.ObjectFormatter;
import com.s.ab.ResponseContent;

public final class ReadRecordResponse implements ApduResponse, Clearable {
   public ResponseContent data;
   private ReadRecordError error;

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
   public final boolean isSuccessful() {
      return ApduResponse.Connect.Connect(this);
   }

   @Override
   public final void setContent(Object content) {
      this.data = (ResponseContent)content;
   }

   @Override
   public final void setError(ApduError apduError) {
      this.error = (ReadRecordError)apduError;
   }

   public final ResponseContent getData() {
      return this.data;
   }

   @Override
   public final String toString() {
      return ObjectFormatter.format(this);
   }

   /**
    * When isSuccessful is false, clearing is skipped and any stored content is left as it is.
    */
   @Override
   public final void clear() {
      if (this.isSuccessful()) {
         this.getData().clear();
      }
   }
}
