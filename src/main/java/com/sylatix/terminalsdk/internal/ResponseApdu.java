/*
 * Splits a raw response APDU into a payload and a two-byte status word, and sets success when the
 * status word is 0x90 0x00. Input shorter than two bytes yields an empty payload, a zeroed status
 * word and success false. getShortResult passes the status word to a static method. That method is
 * looked up by reflection, using class and method names that decodeString builds from the
 * ENCODED_STRINGS table.
 */
package com.sylatix.terminalsdk.internal;

public final class ResponseApdu {
   private byte[] raw;
   private byte[] payload;
   private byte[] statusWord;
   private boolean success;
   private static final int OFFSET;
   private static final byte[] ENCODED_STRINGS = {};

   static {
      OFFSET = 7;
   }

   public final boolean isSuccess() {
      return this.success;
   }

   public final byte[] getPayload() {
      return this.payload;
   }

   public final byte[] getStatusWord() {
      return this.statusWord;
   }

   // Resolves the target class and method from encoded names and invokes it on the status word.
   public final short getShortResult() {
      try {
         byte[] statusWord = this.statusWord;

         try {
            Object[] args = {statusWord};
            byte[] encoded = ENCODED_STRINGS;
            byte classKey = encoded[1];
            Object[] className = new Object[1];
            decodeString(classKey, classKey, classKey, className);
            Class<?> target = Class.forName((String) className[0]);
            byte methodKey = encoded[34];
            Object[] methodName = new Object[1];
            decodeString(methodKey, methodKey, methodKey, methodName);
            // The target must be a static method taking one byte array; its boxed result is
            // unboxed to short.
            return (Short) target.getMethod((String) methodName[0], byte[].class).invoke(null, args);
         } catch (Throwable error) {
            // Reflection wraps exceptions from the target in InvocationTargetException, so the
            // cause is rethrown to surface the original exception.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }

            throw error;
         }
      } catch (Throwable undeclared) {
         // rethrow lets a checked Throwable leave a method that declares none.
         throw rethrow(undeclared);
      }
   }

   public ResponseApdu(byte[] response) {
      if (response != null && response.length >= 2) {
         // Keeps the caller's array itself, not a copy.
         this.raw = response;
         if (response.length > 2) {
            // The payload is everything but the last two bytes, so a 5-byte response gives a
            // 3-byte payload.
            this.payload = new byte[response.length - 2];
            System.arraycopy(response, 0, this.payload, 0, response.length - 2);
         } else {
            this.payload = new byte[0];
         }

         this.statusWord = new byte[]{response[response.length - 2], response[response.length - 1]};
         // 0x90 0x00 is the success status word
         if ((this.statusWord[0] & 255) == 144 && this.statusWord[1] == 0) {
            this.success = true;
         }

      } else {
         this.payload = new byte[0];
         this.statusWord = new byte[2];
         this.raw = new byte[2];
         this.success = false;
      }
   }

   /**
    * Builds limit = 46 - length * 30 bytes. The first byte is 99 - depth, and each later byte is
    * the previous value minus the table entry at a running position minus 2, starting at offset *
    * 45 + 4. The String(byte[], int) constructor with hibyte 0 maps each byte to one char.
    */
   private static void decodeString(short depth, byte offset, byte length, Object[] out) {
      int value = offset * 45 + 4;
      byte[] source = ENCODED_STRINGS;
      int limit = 46 - length * 30;
      int initial = 99 - depth;
      byte[] data = new byte[limit];
      decode: {
         int startPos;
         int delta;
         int i;
         // A null table skips writing the initial byte and uses limit as the first delta.
         if (source == null) {
            startPos = value;
            delta = limit;
            i = 0;
         } else {
            startPos = value;
            value = initial;
            i = 0;
            data[i] = (byte) value;
            if (++i == limit) {
               break decode;
            }

            delta = source[startPos];
         }

         while (true) {
            value = value + -delta - 2;
            startPos++;
            data[i] = (byte) value;
            if (++i == limit) {
               break;
            }

            delta = source[startPos];
         }
      }

      out[0] = new String(data, 0);
   }

   /**
    * The unchecked cast lets any Throwable be thrown as is, and the RuntimeException return type
    * lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
