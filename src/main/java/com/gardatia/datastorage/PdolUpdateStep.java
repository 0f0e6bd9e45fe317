/*
 * Copies each value carried by the data storage's PDOL update into the tag-store entry with the
 * same tag, then lets the flow proceed. The tag store comes from the processing data, so the new
 * values stay in that data for the following steps.
 */
package com.gardatia.datastorage;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.s.ea.DataObjectEntry;
import com.s.ea.DataObjectList;

/**
 * Copies the PDOL update values of the data storage into the matching tags.
 */
public final class PdolUpdateStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        DataStorage dataStorage = context.processingData().dataStorage;

        // Without data storage nothing is copied, but the step still proceeds below.
        if (dataStorage != null) {
            DataObjectList tagStore = context.processingData().Connect();
            PdolUpdate pdolUpdate = dataStorage.Connect;

            for (Tlv tlv : pdolUpdate.export$mpos_sdk_card_reader_offlineRegularRelease()) {
                DataObjectEntry byTag = tagStore.get(tlv.getTag());

                // Tags from the update with no entry in the store are skipped, and no entry is
                // created for them.
                if (byTag != null) {
                    byTag.setValue(tlv.getContent());
                }
            }
            (new Object[1])[0] = pdolUpdate.updatedTags$mpos_sdk_card_reader_offlineRegularRelease();
        }
        context.proceed();
    }
}
