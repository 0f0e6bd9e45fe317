/*
 * Compares the terminal's date value with two card dates and sets the not-yet-effective or expired
 * flag in the working store's terminal options. Each card date is checked only when the card holds
 * it, both checks run independently so both flags can be set, and the result is always an empty
 * Optional.
 */
package com.zaldanix.restrictions;

import com.s.gn.Assessment;
import com.zaldanix.bytes.DateComparison;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.s.emv.TerminalOptions;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;

import java.util.Optional;

public final class ApplicationDateRestriction implements Assessment {
    private final NameCache sdk;
    private final TagStore cardStore;
    private final TagStore terminalStore;
    /**
     * Holds the working store, which is where the terminal options are read and flagged.
     */
    private final TagStore dataThree;

    public ApplicationDateRestriction(TransactionContext context) {
        this.sdk = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
        DataStores stores = (DataStores)context.getData();
        this.cardStore = stores.cardStore();
        this.terminalStore = stores.terminalStore();
        this.dataThree = stores.workingStore();
    }

    @Override
    public final Object performAssessment() {
        return this.performCheck();
    }

    private Optional<Void> performCheck() {
       	TerminalOptions options = (TerminalOptions)this.dataThree.get(149);
    	// Only -1 from the first comparison sets not-yet-effective, and only 1 from the second
    	// sets expired; 0 from either sets nothing.
    	if((this.cardStore.get(24357) != null) && (compareFirst() == -1)) { 
    		options.setApplicationNotYetEffective();
    	}
    	if((this.cardStore.get(24356) != null) && (compareSecond() == 1)) { 
    		options.setExpiredApplication();
    	}
        
        return Optional.empty();
    }
    
    private byte compareFirst() {
    	// terminal vs card
    	try {
    		byte[] terminalValue = this.terminalStore.get(154).getTerminal().toByteArray();
    		byte[] cardValue = this.cardStore.get(24357).getTerminal().toByteArray();
    		// Terminal entry 154 is compared against card entry 24357. Any exception in the lookup
    		// or the comparison is swallowed and 0 is returned, so a failed read never sets a
    		// flag.
    		return ((terminalValue != null) && (cardValue != null) ? DateComparison.compare(terminalValue, cardValue) : 0);
    	} catch(Exception ex) {
    		
    	}
    	return 0;
    }

    private byte compareSecond() {
    	// terminal vs card
    	try {
    		byte[] terminalValue = this.terminalStore.get(154).getTerminal().toByteArray();
    		byte[] cardValue = this.cardStore.get(24356).getTerminal().toByteArray();
    		// Same as compareFirst, but against card entry 24356, which feeds the expired check.
    		return ((terminalValue != null) && (cardValue != null) ? DateComparison.compare(terminalValue, cardValue) : 0);
    	} catch(Exception ex) {
    		
    	}
    	return 0;
    }
}
