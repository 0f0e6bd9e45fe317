/*
 * Processes an underlying stream in 8-byte blocks through BlockDecipher as it is read, using a
 * KeySchedule built in the constructor. In mode 2 it applies chaining with the IV. fillBuffer
 * reads one byte ahead so it can tell whether the current block is the last one. The last block is
 * shortened by its padding count, so read, skip and available see only the remaining bytes.
 */
package com.sylatix.terminalsdk.internal;

import com.s.ei.BlockDecipher;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockCipherInputStream extends FilterInputStream {
   private final KeySchedule engine;
   private final byte[] block;
   private final byte[] iv;
   private final byte[] prevBlock;
   private final int[] workBuffer;
   /**
    * Clamped to 3..16 in the constructor; for example, 20 becomes 16 and 1 becomes 3.
    */
   private final int iterations;
   private int mode;
   /**
    * Look-ahead byte: Integer.MAX_VALUE means nothing has been read yet, and a negative value
    * means the source has ended.
    */
   private int nextByte;
   /**
    * Read position in block; 8 means the block is used up and fillBuffer must load another.
    */
   private int bufferPos;
   /**
    * Count of valid bytes in block: 8, or fewer for the padded last block.
    */
   private int bufferLen;

   @Override
   public boolean markSupported() {
      return false;
   }

   /**
    * Returns the count of valid bytes in the current block, loading and processing a new block
    * only when bufferPos has reached 8. Throws IllegalStateException when a new block is needed
    * but the source has no byte left or ends before 8 bytes.
    */
   private int fillBuffer() throws IOException {
      if (this.nextByte == Integer.MAX_VALUE) {
         this.nextByte = this.in.read();
      }

      if (this.bufferPos == 8) {
         this.block[0] = (byte)this.nextByte;
         if (this.nextByte < 0) {
            throw new IllegalStateException("unexpected block size");
         } else {
            int offset = 1;

            int bytesRead;
            // Tolerates short reads, retrying until 8 bytes are filled or read returns 0 or less.
            do {
               bytesRead = this.in.read(this.block, offset, 8 - offset);
               if (bytesRead <= 0) {
                  break;
               }

               offset += bytesRead;
            } while(offset < 8);

            if (offset < 8) {
               throw new IllegalStateException("unexpected block size");
            } else {
               this.processBlock();
               bytesRead = this.nextByte = this.in.read();
               this.bufferPos = 0;
               // The last block stores its padding length in its final byte
               this.bufferLen = bytesRead < 0 ? 8 - (this.block[7] & 255) : 8;
               return this.bufferLen;
            }
         }
      } else {
         return this.bufferLen;
      }
   }

   private void xorIv() {
      for(int i = 0; i < 8; ++i) {
         this.block[i] = (byte)(this.block[i] ^ this.iv[i]);
      }

   }

   private void processBlock() {
      // Mode 2 chains each block with the previous input block
      if (this.mode == 2) {
         System.arraycopy(this.block, 0, this.prevBlock, 0, this.block.length);
      }

      // Packs the 8 bytes big-endian into two ints; the masks stop negative bytes from
      // sign-extending into higher bits.
      int left = (this.block[0] << 24 & -16777216) + (this.block[1] << 16 & 16711680) + (this.block[2] << 8 & '\uff00') + (this.block[3] & 255);
      int right = (this.block[4] << 24 & -16777216) + (this.block[5] << 16 & 16711680) + (this.block[6] << 8 & '\uff00') + (this.block[7] & 255);
      BlockDecipher.process(left, right, false, this.iterations, this.engine.rounds, this.engine.subkeys, this.workBuffer);
      this.block[0] = (byte)(this.workBuffer[0] >> 24);
      this.block[1] = (byte)(this.workBuffer[0] >> 16);
      this.block[2] = (byte)(this.workBuffer[0] >> 8);
      this.block[3] = (byte)this.workBuffer[0];
      this.block[4] = (byte)(this.workBuffer[1] >> 24);
      this.block[5] = (byte)(this.workBuffer[1] >> 16);
      this.block[6] = (byte)(this.workBuffer[1] >> 8);
      this.block[7] = (byte)this.workBuffer[1];
      // XORs the output with the current IV, then makes the saved input block the IV for the next
      // block.
      if (this.mode == 2) {
         this.xorIv();
         System.arraycopy(this.prevBlock, 0, this.iv, 0, this.prevBlock.length);
      }

   }

   /**
    * May block on the source, because it loads the next block when the current one is used up.
    */
   @Override
   public int available() throws IOException {
      int avail = this.fillBuffer();
      return avail - this.bufferPos;
   }

   @Override
   public long skip(long n) throws IOException {
      long i;
      for(i = 0L; i < n && this.read() != -1; ++i) {
      }

      return i;
   }

   /**
    * Copies byte by byte, calling fillBuffer before each. Returns -1 only when nothing was copied,
    * otherwise the number copied before the data ran out.
    */
   @Override
   public int read(byte[] buf, int off, int len) throws IOException {
      int limit = off + len;

      for(int i = off; i < limit; ++i) {
         this.fillBuffer();
         if (this.bufferPos >= this.bufferLen) {
            if (i == off) {
               return -1;
            }

            return len - (limit - i);
         }

         buf[i] = this.block[this.bufferPos++];
      }

      return len;
   }

   @Override
   public int read() throws IOException {
      this.fillBuffer();
      if (this.bufferPos >= this.bufferLen) {
         return -1;
      } else {
         byte value = this.block[this.bufferPos++];
         return value & 255;
      }
   }

   /**
    * Only mode 2 reads pIv, which then needs at least 8 bytes. The clamped iteration count is also
    * passed to KeySchedule.
    */
   public BlockCipherInputStream(InputStream pInputStream, int[] pKeyBytes, byte[] pIv, int pIterations, boolean pUseEdeV2, int pMode) throws IOException {
      super(pInputStream);
      this.nextByte = Integer.MAX_VALUE;
      this.iterations = Math.min(Math.max(pIterations, 3), 16);
      this.block = new byte[8];
      this.iv = new byte[8];
      this.prevBlock = new byte[8];
      this.workBuffer = new int[2];
      // Starting both at 8 makes the first read load a block.
      this.bufferPos = 8;
      this.bufferLen = 8;
      this.mode = pMode;
      if (pMode == 2) {
         System.arraycopy(pIv, 0, this.iv, 0, 8);
      }

      this.engine = new KeySchedule(pKeyBytes, this.iterations, true, pUseEdeV2);
   }
}
