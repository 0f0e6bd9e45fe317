/*
 * Decrypts a stream of fixed-size blocks of 4 to 8 bytes by XORing each block with key words
 * produced by KeyState. Every read goes through fill, which keeps one byte read ahead so it can
 * recognise the final block; that block's last byte gives the number of padding bytes to drop.
 * interval and period control which blocks are XORed. Mark is unsupported, and skip decrypts and
 * discards byte by byte.
 */
package com.s.ei;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    private final int interval;
    private final int period;
    private final int blockLen;
    private byte[] buffer;
    /**
     * bufferPos is the next byte to hand out and bufferLimit marks the end of the usable bytes.
     * Both start at blockLen so the first read loads a block.
     */
    private int bufferPos;
    private int bufferLimit;
    private long[] keyA;
    private long[] keyB;
    /**
     * Position within the rekey cycle, running from 1 to period.
     */
    private int roundCounter = 1;
    /**
     * The read-ahead byte: Integer.MAX_VALUE means nothing has been read yet, and -1 means end of
     * input.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * Selects which of the four key words the next block uses, cycling 0 to 3.
     */
    private short keyIndex;

    public DecryptingInputStream(final InputStream in,
                     final int seedValueA,
                     final int seedValueB,
                     final short seedNoise,
                     final int seedPosition,
                     final int seedSalt) throws IOException {
        this(in, seedValueA, seedValueB, seedNoise, seedPosition, seedSalt, 100, 100);
    }

    public DecryptingInputStream(final InputStream in,
                     final int seedValueA,
                     final int seedValueB,
                     final short seedNoise,
                     final int seedPosition,
                     final int seedSalt,
                     final int interval,
                     final int period) throws IOException {
        super(new BufferedInputStream(in, 4096));
        // seedNoise is clamped to the range 4 to 8, so 2 gives 4 and 12 gives 8.
        blockLen = Math.min(Math.max(seedNoise, 4), 8);
        buffer = new byte[blockLen];
        keyA = new long[4];
        keyB = new long[4];
        bufferPos = blockLen;
        bufferLimit = blockLen;

        // Both key arrays are built from their seeds XORed with seedSalt, replacing the arrays
        // allocated just above.
        keyA = KeyState.initState(seedValueA ^ seedSalt, blockLen ^ seedSalt);
        keyB = KeyState.initState(seedValueB ^ seedSalt, seedPosition ^ seedSalt);

        this.interval = interval;
        this.period = period;
    }

    @Override
    public int read() throws IOException {
        fill();
        return bufferPos >= bufferLimit ? -1 : Integer.valueOf(buffer[bufferPos++]&0xff);
    }

    @Override
    public int read(byte[] target, final int offset, final int length) throws IOException {
        int end = offset + length;
        for (int pos = offset; pos < end; pos++) {
            fill();
            if (bufferPos >= bufferLimit)
                return pos == offset ? -1 : length - (end - pos);
            target[pos] = buffer[bufferPos++];
        }
        return length;
    }

    @Override
    public long skip(final long count) throws IOException {
        long skipped = 0L;
        // Skipping goes through read because the key state advances with each decrypted block and
        // cannot jump ahead.
        while (skipped < count && read() != -1)
            ++skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // Counts only the bytes left in the current decrypted block, not what the underlying
        // stream holds.
        fill();
        return bufferLimit - bufferPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    // XORs the buffered block with the next key-stream word.
    private void rekey() {
        // Steps the key pair at keyIndex. Then byte i of the block is XORed with byte i of
        // keyA[keyIndex], counting from the low end.
        KeyState.advanceState(keyA, keyB, keyIndex);
        for (int i=0; i < blockLen; i++) {
            buffer[i] = (byte) (buffer[i] ^ ((keyA[keyIndex] >> (8 * i)) & 0xff));
        }
        keyIndex = (short) ((keyIndex + 1) % 4);
    }

    private int fill() throws IOException {

        // Only the first call reads ahead here; after that the read-ahead happens once each block
        // is loaded.
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        // The byte read ahead starts the next block; at end of stream the
        // last byte of the current block holds its padding length.
        if (bufferPos == blockLen) {
            buffer[0] = (byte) nextByte;
            // A negative read-ahead at this point means the input ended on a block boundary
            // without a padded final block, which includes empty input, and is rejected.
            if (nextByte >= 0) {
                int filled = 1;
                int count;
                do {
                    // Loops because read may return fewer bytes than requested, and stops on end
                    // of stream or a zero-byte read.
                    if ((count = in.read(buffer, filled, blockLen - filled)) <= 0)
                        break;
                    filled += count;
                } while (filled < blockLen);

                // The input must be a whole number of blocks, so a partial block throws.
                if (filled < blockLen)
                    throw new IllegalStateException("unexpected block size");

                // When interval equals period, every block is XORed. Otherwise only blocks 1 to
                // interval of each period-long cycle are XORed; for example, interval 2 and period
                // 3 XOR blocks 1, 2, 4, 5 and 7. Blocks that are not XORed also leave the key
                // state and keyIndex unchanged.
                if (interval == period) {
                    rekey();
                } else {
                    if (roundCounter <= interval)
                        rekey();
                    advanceRound();
                }

                nextByte = in.read();
                bufferPos = 0;
                // At end of stream the decrypted last byte is the padding count. For example,
                // blockLen 8 with a last byte of 3 leaves 5 readable bytes.
                bufferLimit = nextByte < 0 ? blockLen - (buffer[blockLen - 1] & 0xff) : blockLen;
            } else
                throw new IllegalStateException("unexpected block size");
        }
        return bufferLimit;
    }

    private void advanceRound() {
        // Counts from 1 up to period, then wraps back to 1.
        if (roundCounter < period)
            roundCounter++;
        else
            roundCounter = 1;
    }
}
