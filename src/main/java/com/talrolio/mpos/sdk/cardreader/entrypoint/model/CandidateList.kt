/*
 * Keeps the candidates ordered by ascending priority value, so priority 1 comes before the default
 * 15. It also holds the selected candidate and an iterator that callers drive. clear empties
 * everything, while restartSelection drops only the selection state and keeps the list.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import java.util.Comparator

class CandidateList(
    candidates: List<Candidate>
) {

    /**
     * The stable sort keeps input order for equal priorities. Entries added later through this
     * mutable list are not re-sorted.
     */
    @JvmField
    val candidates: MutableList<Candidate> = candidates.sortedWith(PriorityComparator()).toMutableList()

    constructor() : this(emptyList())

    @JvmField
    var selected: Candidate? = null
    @JvmField
    var candidateIterator: Iterator<Candidate>? = null

    fun clear() {
        reset()
        candidates.clear()
    }

    private fun reset() {
        candidateIterator = null
        selected = null
    }

    /**
     * Matches on adfName only; an empty prefix matches any non-empty list.
     */
    fun containsPrefix(prefix: String): Boolean {
        var candidate: Candidate? = null
        for (currCandidate in candidates) {
            if (currCandidate.adfName.startsWith(prefix)) {
                candidate = currCandidate
                break
            }
        }
        return candidate != null
    }

    override fun toString(): String = "CandidateList(candidates=$candidates"

    /**
     * Casts both arguments to Candidate, so it only works on Candidate items.
     */
    class PriorityComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as Candidate).priority, (b as Candidate).priority)
    }

    /** Whether the selected candidate is for the kernel with this identifier. */
    fun isSelectedFor(kernelId: String): Boolean = selected?.kernelId == kernelId

    /** Starts the selection again from the first candidate. */
    fun restartSelection() = reset()
}
