package com.s.al;

import com.galvevik.emv.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders DirectoryEntry values by the first application priority byte, lower first. T must be
 * DirectoryEntry or the cast throws. Only the low four priority bits are compared.
 */
public final class ContentComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        // Entries without priority content are ranked as 15
        byte[] content = ((DirectoryEntry) first).getCardApplication().getApplicationPriority().getContent();
        Byte firstPriority = Byte.valueOf(content != null ? (byte) (content[0] & 0x0F) : (byte) 15);
        byte[] content1 = ((DirectoryEntry) second).getCardApplication().getApplicationPriority().getContent();
        return ComparisonsKt.compareValues(firstPriority, Byte.valueOf(content1 != null ? (byte) (content1[0] & 0x0F) : (byte) 15));
    }
}
