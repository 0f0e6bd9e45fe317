/*
 * Chooses the kernel identifier bytes for one combination from the card entry, the configuration
 * or the KnownAid defaults. The branches are tried in order: the card has no value but a kernel id
 * is configured, then the card value is unusable, then the first byte's top bit is clear, then it
 * is set. The bytes that result are written into the label as hex.
 */
package com.sdk.candidate;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.combination.Combination;
import com.s.ds.ByteExtensionsKt;

import kotlin.collections.ArraysKt;

/**
 * Settles the kernel identifier for a directory entry. A non-empty result is stored in
 * the context's label; an empty one ends the chain.
 */
public final class KernelIdentifierFilter
    implements Handler
{

    public KernelIdentifierFilter()
    {
        maxLength = 8;
        // -128 is the byte 0x80, the top bit of the first byte; cvmMask is its complement, 0x7F.
        cvmBit = -128;
        cvmMask = (byte)~cvmBit;
        minTailLength = 3;
        exactLength = 2;
    }

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Combination context = (Combination) input;
        byte[] content = context.entry.getKernelIdentifier().getContent();
        if(content == null)
        {
            content = new byte[0];
        }
        // An empty array has no first byte, so firstByte becomes 0 and the bit checks treat it as
        // clear.
        Byte first = ArraysKt.firstOrNull(content);
        byte firstByte;
        if(first != null)
        {
            firstByte = first;
        } else
        {
            firstByte = 0;
        }
        // This tests the raw getter, because content has already been replaced by an empty array
        // when the card value was null.
        if(context.entry.getKernelIdentifier().getContent() == null && ((CharSequence) context.configuration.getKernelId()).length() > 0)
        {
            // No kernel identifier on the card: take the configured one
            Object[] args = new Object[2];
            String kernelId = context.configuration.getKernelId();
            String applicationIdentifier = context.configuration.getApplicationIdentifier();
            content = ByteExtensionsKt.hexStringToBytes(kernelId);
            args[0] = content;
            args[1] = applicationIdentifier;
        } else
        if(content.length == 0 || content.length == exactLength || content.length > maxLength || ArraysKt.first(content) == zeroByte)
        {
            // Unusable kernel identifier: fall back to the default for the configured AID
            Object[] args = new Object[3];
            // Reached on empty content, exactly two bytes, more than eight bytes, or a first byte
            // of zero (zeroByte keeps its default 0). For example, a two-byte value always takes
            // this branch.
            String applicationIdentifier = context.configuration.getApplicationIdentifier();
            byte[] defaultContent = KnownAid.Companion.forAid(applicationIdentifier).kernelIdentifier;
            args[0] = defaultContent;
            args[1] = applicationIdentifier;
            args[2] = content;
            content = defaultContent;
        } else
        if(!isBitSet(firstByte))
        {
            String adfName = context.contentString();
            (new Object[1])[0] = content;
            if((byte)(ArraysKt.first(content) & cvmMask) == zeroByte)
            {
                content = KnownAid.Companion.forAid(adfName).kernelIdentifier;
            }
        } else
        if(isBitSet(firstByte))
        {
            byte[] candidateContent;
            // With the top bit set, masking keeps the low seven bits, so a first byte of exactly
            // 0x80 masks to zero and yields an empty candidate.
            if((byte)(ArraysKt.first(content) & cvmMask) == zeroByte)
            {
                candidateContent = new byte[0];
            } else
            {
                candidateContent = content;
            }
            (new Object[1])[0] = candidateContent;
            // Identifiers with the top bit set need at least three bytes. A three- to eight-byte
            // value such as one starting 0x81 is kept; two bytes were rejected above, so a
            // one-byte value becomes empty here.
            if(content.length >= minTailLength)
            {
                content = candidateContent;
            } else
            {
                (new Object[1])[0] = content;
                content = new byte[0];
            }
        } else
        {
            content = new byte[0];
        }
        (new Object[1])[0] = content;
        // An empty result ends the chain without setting the label.
        if(content.length == 0)
        {
            chain.finish();
            return;
        }
        // The label receives the hex text of the chosen bytes, replacing its previous value.
        context.label = ByteExtensionsKt.toHex(content);
        chain.proceed(context);
    }

    private final boolean isBitSet(byte value)
    {
        byte mask = cvmBit;
        // True only when the 0x80 bit is set: any negative byte such as 0x9F qualifies, and 0x00
        // to 0x7F never does.
        return (byte)(value & mask) == mask;
    }

    private byte zeroByte;
    private final int maxLength;
    private final byte cvmBit;
    private final byte cvmMask;
    private final int minTailLength;
    private final int exactLength;
}
