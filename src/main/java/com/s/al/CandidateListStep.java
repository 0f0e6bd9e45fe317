/*
 * Builds the list of application candidates from the card's PPSE response and the combinations
 * that are still allowed, then either stores the list and proceeds or terminates. execute walks
 * the FCI template down to its directory entries and sorts them by priority. It then drops the
 * combinations whose PreProcessingIndicators carry the second indicator and passes both lists to
 * buildCandidates. buildCandidates runs a fresh filter-and-collect handler chain for every
 * configuration and entry pair, and all of them write into one shared list. A prior error, a
 * missing level in the FCI data, no entries or no resulting candidates all end in the same
 * CANDIDATE_LIST_EMPTY termination.
 */
package com.s.al;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.sdk.combination.Combination;
import com.sdk.candidate.KernelIdentifierFilter;
import com.sdk.candidate.AdfNameFilter;
import com.s.selection.AidCheck;
import com.s.selection.KernelIdCheck;
import com.sdk.candidate.CandidateCollector;
import com.galvevik.emv.DirectoryEntry;
import com.galvevik.emv.FciIssuerDataPpse;
import com.galvevik.emv.ProprietaryTemplateDataPpse;
import com.galvevik.emv.FciTemplate;
import com.lorlatec.flow.Terminable;
import com.s.ed.SdkConstants;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepChainBuilder;
import com.lorlatec.chain.Handler;
import com.s.processing.CombinationPairs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CandidateListStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }


    @Override
    public final void execute(StepContext state) {
       
        CombinationPairs data = (CombinationPairs) state.getData();
        
        // A non-null error from the earlier selection state skips straight to the termination at
        // the end of the method.
        if (data.getState().getError() == null) {
            // Stays empty unless the FCI template, the proprietary template, the issuer data and
            // the entry list are all present.
            List<DirectoryEntry> records = CollectionsKt.emptyList();
            FciTemplate ppse = data.getState().getContent().fciTemplate;
            if (ppse != null) {
                ProprietaryTemplateDataPpse content = (ProprietaryTemplateDataPpse) ppse.getFciProprietaryTemplate();
                if (content != null) {
                    FciIssuerDataPpse discretionaryData = content.getFciIssuerData();
                    if (discretionaryData != null) {
                        List<DirectoryEntry> entries = discretionaryData.getDirectoryEntries();
                        if (entries != null) {
                            // ContentComparator puts lower priority numbers first and ranks
                            // entries without priority content as 15. The sort is stable, so
                            // entries with equal priority keep the card's order.
                            records = CollectionsKt.sortedWith(entries, new ContentComparator<DirectoryEntry>());
                        }
                    }
                }
            }
            if (!records.isEmpty()) {
                Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> pairs = data.getPairs();
                Collection<Pair<CombinationConfiguration, PreProcessingIndicators>> allowedPairs = new ArrayList<>();
                for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : pairs) {
                    // A set second indicator excludes the combination. For example, three pairs
                    // with one of them marked leave two configurations.
                    if (!pair.getSecond().getSecondIndicator()) {
                        allowedPairs.add(pair);
                    }
                }
                Collection<CombinationConfiguration> recognizableAids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedPairs, 10));
                for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : allowedPairs) {
                    recognizableAids.add(pair.getFirst());
                }
                List<Candidate> candidates = buildCandidates(records, (List<CombinationConfiguration>) recognizableAids);
                CandidateList entry = new CandidateList(candidates);
                // An empty candidate list ends with the same termination as a card that has no
                // directory entries.
                if (entry.candidates.isEmpty()) {
                    Terminable.DefaultImpls.terminate((Terminable) state, SdkConstants.CANDIDATE_LIST_EMPTY, null, false, 6);
                    return;
                }
                // Only a non-empty list is stored on processingData, where
                // OutcomeParametersTerminal later reads it.
                state.processingData().candidateList = entry;
                (new Object[1])[0] = entry;
                state.proceed();
                return;
            }
        }
        Terminable.DefaultImpls.terminate((Terminable) state, SdkConstants.CANDIDATE_LIST_EMPTY, null, false, 6);
    }

    /**
     * Configurations form the outer loop and entries the inner one, so 2 configurations and 3
     * entries run 6 separate chains. Any candidates added are grouped by configuration, then by
     * sorted entry order.
     */
    private static List<Candidate> buildCandidates(List<DirectoryEntry> records, List<CombinationConfiguration> recognizableAids) {
        List<Candidate> candidates = new ArrayList<>();
        for (CombinationConfiguration aidConfig : recognizableAids) {
            if (records != null) {
                for (DirectoryEntry item : records) {
                    // A new chain is built for each pair. The shared candidates list inside each
                    // Combination is what carries results out of it.
                    new StepChainBuilder<>().add((Handler) new AdfNameFilter()).add((Handler) new AidCheck())
                            .add((Handler) new KernelIdentifierFilter()).add((Handler) new KernelIdCheck())
                            .add((Handler) new CandidateCollector()).build()
                            .process(new Combination(candidates, aidConfig, item));
                }
            }
        }
        return candidates;
    }

}
