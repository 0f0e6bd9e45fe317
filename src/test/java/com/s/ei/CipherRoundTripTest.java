package com.s.ei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import com.s.cipher.FeistelCipher;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.junit.Test;

public class CipherRoundTripTest {

    private static InputStream decrypting(byte[] data) throws IOException {
        return new DecryptingInputStream(new ByteArrayInputStream(data), 11, 22, (short) 8, 33, 44);
    }

    @Test
    public void feistelBlockDecryptsWhatItEncrypted() {
        Random random = new Random(7);
        int[][] tables = new int[4][256];
        for (int[] table : tables) for (int i = 0; i < 256; i++) table[i] = random.nextInt();
        int[] key = new int[18];
        for (int i = 0; i < key.length; i++) key[i] = random.nextInt();

        int[] encrypted = new int[2];
        FeistelCipher.processBlock(0x01234567, 0x89abcdef, true, 16, key, tables, encrypted);
        assertNotEquals(0x01234567, encrypted[0]);
        int[] decrypted = new int[2];
        FeistelCipher.processBlock(encrypted[0], encrypted[1], false, 16, key, tables, decrypted);
        assertArrayEquals(new int[] {0x01234567, 0x89abcdef}, decrypted);
    }

    @Test
    public void decryptingStreamStripsThePaddingOfItsLastBlock() throws IOException {
        // Two zero blocks read back give the key stream of the first one.
        byte[] keyStream = new byte[8];
        new DataInputStream(decrypting(new byte[16])).readFully(keyStream);

        byte[] plain = "abcde".getBytes("US-ASCII");
        byte[] padded = {'a', 'b', 'c', 'd', 'e', 0, 0, 3};
        byte[] cipher = new byte[8];
        for (int i = 0; i < 8; i++) cipher[i] = (byte) (padded[i] ^ keyStream[i]);

        byte[] read = new byte[16];
        int count = decrypting(cipher).read(read, 0, read.length);
        assertArrayEquals(plain, java.util.Arrays.copyOf(read, count));
    }
}
