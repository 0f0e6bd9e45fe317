/*
 * Builds the PreProcessingData for a transaction. It keeps the transaction type configurations
 * whose type matches the transaction's type and joins their combination configurations in order.
 */
package com.sdk.combinations;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransactionPairsTerminal implements StepInput<PreProcessingData> {

    @Override
    public final PreProcessingData create(StepContext state) {
        TransactionData transactionData = state.getTransactionData();
        Iterable<TransactionTypeConfiguration> configurations = (Iterable) state.getConfig().getTransactionTypeConfigurations();
        Collection<TransactionTypeConfiguration> matching = new ArrayList<>();

        for (TransactionTypeConfiguration it : configurations) {
            // The types are compared with ==. When no configuration matches, the result is an
            // empty combination list.
            if (it.getTransactionType() == state.getTransactionData().getType()) {
                matching.add(it);
            }
        }

        Collection<CombinationConfiguration> combinations = new ArrayList<>();

        // For example, two matching type configurations with 2 and 3 combinations give a list of
        // 5, with the first configuration's entries first. Duplicates are kept.
        for (TransactionTypeConfiguration it1 : matching) {
            List combinationConfigurations = it1.getCombinationConfigurations();
            CollectionsKt.addAll(combinations, (Iterable) combinationConfigurations);
        }

        List<CombinationConfiguration> list = (List<CombinationConfiguration>) combinations;
        // ProcessingInitializer later creates one indicator pair for each entry of this list.
        return new PreProcessingData(transactionData, list);
    }
}
