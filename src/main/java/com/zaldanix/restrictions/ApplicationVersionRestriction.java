/*
 * Sets the different-application-versions flag in the working store's terminal options when the
 * card's version entry differs from the terminal's. A card without that entry sets nothing, and
 * the result is always an empty Optional.
 */
package com.zaldanix.restrictions;

import com.s.gn.Assessment;
import com.s.util.Bytes;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.s.emv.TerminalOptions;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;

import java.util.Optional;

public final class ApplicationVersionRestriction implements Assessment {
    private final NameCache sdk;
    /**
     * The working store, which holds the terminal options that are flagged.
     */
    private final TagStore dataOne;
    private final TagStore cardStore;
    private final TagStore terminalStore;

    public ApplicationVersionRestriction(TransactionContext context) {
        this.sdk = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
        DataStores stores = (DataStores)context.getData();
        this.dataOne = stores.workingStore();
        this.cardStore = stores.cardStore();
        this.terminalStore = stores.terminalStore();
    }

    @Override
    public final Object performAssessment() {
        return this.performCheck();
    }

    private Optional<Void> performCheck() {
    	TerminalOptions options = (TerminalOptions)this.dataOne.get(149);
    	// The null check short-circuits before dataMatches, which reads the card entry without
    	// checking it.
    	if((this.cardStore.get(40712) != null) && (dataMatches() != true)) { 
    		options.setDifferentApplicationVersions();
    	}
        return Optional.empty();
    }
    
    private boolean dataMatches() {
    	Bytes cardVersion = this.cardStore.get(40712).getTerminal();
    	Bytes terminalVersion = this.terminalStore.get(40713).getTerminal();
    	cardVersion.toHex();
    	terminalVersion.toHex();
    	// Equality is Bytes.equals on card entry 40712 and terminal entry 40713, so for example 00
    	// 02 against 00 02 matches and 00 02 against 00 03 flags.
    	return cardVersion.equals(terminalVersion);
    }
}
