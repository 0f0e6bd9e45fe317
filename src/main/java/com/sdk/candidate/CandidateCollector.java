/*
 * Chain handler that builds one Candidate from a combination's ADF name, configured AID, connect
 * label, card application priority, extended selection data and the configuration's support flags.
 * It appends the Candidate to the combination's candidate list and finishes the chain, so no later
 * handler runs for that combination.
 */
package com.sdk.candidate;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.combination.Combination;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CandidateCollector
    implements Handler
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Combination context = (Combination) input;
        String adfName = context.contentString();
        String applicationIdentifier = context.configuration.getApplicationIdentifier();
        String label = context.connectLabel();
        Tlv tlv = context.entry.getCardApplication().getApplicationPriority();
        byte[] content = context.entry.getExtendedSelection().getContent();
        // Extended selection counts as supported only when the entry carries non-empty extended
        // selection content and the combination also reports support; null or zero-length content
        // gives false without asking the combination.
        Boolean extendedSelectionSupported = content != null && content.length != 0 && context.isExtendedSelectionSupported();
        Tlv extendedSelection = context.entry.getExtendedSelection();
        boolean deferredAuthorizationSupported = context.configuration.getDeferredAuthorizationSupported();
        boolean dataStorageSupported = context.configuration.getDataStorageSupported();
        boolean extendedLoggingSupported = context.configuration.getExtendedLoggingSupported();
        boolean tearingRecoverySupported = context.configuration.getTearingRecoverySupported();
        List dataContainerReadList = context.configuration.getDataContainerReadList();
        // A null data container read list from the configuration becomes an empty list, so
        // Candidate never receives null for it.
        List list = dataContainerReadList == null ? CollectionsKt.emptyList() : dataContainerReadList;
        Candidate candidate = (Candidate) ((new Object[1])[0] = new Candidate(adfName, applicationIdentifier, label, tlv,
                extendedSelectionSupported, extendedSelection, deferredAuthorizationSupported, dataStorageSupported,
                extendedLoggingSupported, tearingRecoverySupported, list));
        context.candidates.add(candidate);
        // Finishing instead of proceeding makes this the terminal handler of its chain.
        chain.finish();
    }
}
