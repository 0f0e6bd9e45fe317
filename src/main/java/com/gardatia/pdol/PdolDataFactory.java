package com.gardatia.pdol;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;

/**
 * Creates the {@link PdolData} from the current processing data and its tags.
 */
public final class PdolDataFactory implements StepInput {

    @Override
    public final Object create(StepContext context) {
        // The PDOL update is built from all entries in the tag store when this is called, so tags
        // added later are not part of it.
        return new PdolData(context.processingData().building(),
                new PdolUpdate(context.processingData().Connect().toTlvs()));
    }
}
