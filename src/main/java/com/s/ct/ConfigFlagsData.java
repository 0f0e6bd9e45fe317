/*
 * Parses the usage-control bytes into named bit flags: the eight bits of the first byte and bits
 * EIGHTH and SEVENTH of the second. The bytes and the count 2 go to the ByteInfoContainer
 * constructor, and each flag is read once in the constructor.
 */
package com.s.ct;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dp.ByteInfo;
import com.sdk.common.ByteInfoContainer;

public final class ConfigFlagsData extends ByteInfoContainer {
   /**
    * Never assigned, so it stays 0 and every first-byte flag reads entry 0.
    */
   private int firstByteIndex;
   private final int secondByteIndex;
   private final boolean eighthFlag;
   private final boolean seventhFlag;
   public final boolean sixthFlag;
   public final boolean fifthFlag;
   public final boolean fourthFlag;
   public final boolean thirdFlag;
   private final boolean secondFlag;
   public final boolean firstFlag;
   public final boolean secondByteEighthFlag;
   public final boolean secondByteSeventhFlag;

   private ConfigFlagsData(byte[] bytes) {
      // An absent usage control reads as no flag set.
      super(bytes != null ? bytes : new byte[0], 2);
      this.secondByteIndex = 1;
      // The reads assume getByteInfoList() holds at least two entries, including for the empty
      // array used when the tag is absent.
      this.eighthFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.EIGHTH);
      this.seventhFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.SEVENTH);
      this.sixthFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.SIXTH);
      this.fifthFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.FIFTH);
      this.fourthFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.FOURTH);
      this.thirdFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.THIRD);
      this.secondFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.SECOND);
      this.firstFlag = ((ByteInfo)this.getByteInfoList().get(firstByteIndex)).isSet(ByteInfo.Bit.FIRST);
      this.secondByteEighthFlag = ((ByteInfo)this.getByteInfoList().get(1)).isSet(ByteInfo.Bit.EIGHTH);
      this.secondByteSeventhFlag = ((ByteInfo)this.getByteInfoList().get(1)).isSet(ByteInfo.Bit.SEVENTH);
   }

   public ConfigFlagsData(Tlv configFlags) {
      // A null Tlv and a Tlv with null content both reach the private constructor as null.
      this(configFlags != null ? configFlags.getContent() : null);
   }
}
