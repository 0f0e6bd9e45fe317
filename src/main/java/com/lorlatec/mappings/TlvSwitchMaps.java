/*
 * Builds two lookup tables indexed by the position of each Build constant, for branching on a
 * Build value: in the first, N maps to 1 and CN to 2; in the second, only N maps to 1, and every
 * other slot stays 0. The static initializer fills the decode buffer first. Then, for each
 * constant, it decodes a method name with decodeString and calls that method on the constant by
 * reflection to get the slot to write. A failure in any lookup ends the block and surfaces the
 * underlying cause, so the class does not initialize.
 */
package com.lorlatec.mappings;

import com.talrolio.mpos.sdk.core.emv.tlv.Build;

public final class TlvSwitchMaps {
   /**
    * Source bytes that decodeString reads. initDecodeBytes must set them before any decode, which
    * is why the static block calls it first.
    */
   private static byte[] decodeBytes = null;
   private static int decodeOffset = 0;
   public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build;
   public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$;

   // Each constant's index is read through a method whose name is decoded at runtime.
   static {
      try {
         initDecodeBytes();
         $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build = new int[Build.values().length];
         Build nType = Build.N;
         done: {
            Throwable error;
            failed: {
               byte sizeArg;
               byte firstArg;
               byte stepArg;
               int nIndex;
               try {
                  sizeArg = (byte) 0;
                  firstArg = (byte) sizeArg;
                  stepArg = (byte) firstArg;
                  Object[] decoded = new Object[1];
                  decodeString(sizeArg, firstArg, stepArg, decoded);
                  // getMethod with a null parameter list finds a public no-argument method. An
                  // exception thrown inside that method arrives wrapped in
                  // InvocationTargetException.
                  nIndex = (Integer) Build.class.getMethod((String) decoded[0], null).invoke(nType, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
               }
               $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[nIndex] = 1;
               Build cnType = Build.CN;
               int cnIndex;
               try {
                  Object[] decoded = new Object[1];
                  decodeString(sizeArg, firstArg, stepArg, decoded);
                  cnIndex = (Integer) Build.class.getMethod((String) decoded[0], null).invoke(cnType, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
               }
               $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[cnIndex] = 2;
               // The second table is also sized from values(), so both tables have one slot per
               // constant and any index the lookups return fits either table.
               $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$ = new int[Build.values().length];
               Build nTypeAgain = Build.N;
               int nIndexAgain;
               try {
                  Object[] decoded = new Object[1];
                  decodeString(sizeArg, firstArg, stepArg, decoded);
                  nIndexAgain = (Integer) Build.class.getMethod((String) decoded[0], null).invoke(nTypeAgain, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
               }
               TlvSwitchMaps.$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$[nIndexAgain] = 1;
               break done;
            }
            // The cause is thrown in preference to the reflection wrapper, so the exception raised
            // inside the invoked method is the one that escapes.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Produces a string of 7 - 2*step characters. The first byte is first*3 + 111, and each next
    * byte adds source[index] - 1 to the running value, with index starting at 3 - 2*size and
    * advancing before each read. With the arguments 0, 0, 0 used above, the string has 7
    * characters, starts from 111 and reads source[4] through source[9].
    */
   private static void decodeString(int size, short first, short step, Object[] result) {
      int value = first * 3 + 111;
      int doubledStep = step * 2;
      int index = 3 - size * 2;
      byte[] source = decodeBytes;
      byte[] buffer = new byte[7 - doubledStep];
      int last = 6 - doubledStep;
      int position;
      if (source == null) {
         position = 0;
         value = value + last - 1;
      } else {
         position = 0;
      }
      while (true) {
         buffer[position] = (byte) value;
         if (position == last) {
            // The hibyte constructor sets each char's high byte to 0, so each buffer byte becomes
            // one char equal to that byte taken as unsigned, from 0 to 255.
            result[0] = new String(buffer, 0);
            return;
         }
         index++;
         position++;
         value = value + source[index] - 1;
      }
   }

   static void initDecodeBytes() {
      decodeBytes = new byte[]{};
      decodeOffset = 66;
   }

   /**
    * Lets a checked Throwable leave the static initializer without being declared. The cast to T
    * is erased, so the original object is thrown unchanged, and the RuntimeException return type
    * only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
