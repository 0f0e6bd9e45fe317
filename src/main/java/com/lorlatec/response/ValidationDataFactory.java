package com.lorlatec.response;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.s.ProcessingOptionsResponse;
import com.s.s.TlvList;
import com.lorlatec.data.ApplicationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Builds ApplicationData holding only those TLVs from the processing options response template
 * whose tag is in the fixed list.
 */
public final class ValidationDataFactory implements StepInput {
    /**
     * These are the tags kept for validation; any other tag is dropped. The order of this list has
     * no effect on the output order.
     */
    private final List<String> tags = CollectionsKt.listOf(
            Dashboard.CRYPTOGRAM_INFORMATION_DATA.Connect(),
            Dashboard.APPLICATION_CRYPTOGRAM.Connect(),
            Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect(),
            Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect(),
            Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect(),
            Dashboard.TRACK_2_EQUIVALENT_DATA.Connect(),
            Dashboard.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.Connect(),
            Dashboard.APPLICATION_EFFECTIVE_DATE.Connect(),
            Dashboard.APPLICATION_VERSION_NUMBER_CARD.Connect(),
            Dashboard.PAYMENT_ACCOUNT_REFERENCE.Connect()
    );

    /**
     * Keeps input order and duplicates, and returns a new list without changing the input. A TLV
     * is kept when its tag equals one in tags.
     */
    private static List<Tlv> filterTags(List<Tlv> tlvs, List<String> tags) {
        Iterable<Tlv> source = tlvs;
        Collection<Tlv> destination = new ArrayList<>();
        Iterator<Tlv> iterator = source.iterator();

        while (iterator.hasNext()) {
            Tlv element = iterator.next();
            if (tags.contains(element.getTag())) {
                destination.add(element);
            }
        }

        return (List<Tlv>) destination;
    }

    @Override
    public Object create(StepContext flowContainer) {
        TlvList template;
        ProcessingOptionsResponse response = flowContainer.processingData().accessories;
        List<Tlv> tlv;
        // A missing response, template or TLV list each yield an empty list, so ApplicationData
        // gets no tags rather than null.
        if (response == null || (template = response.getTlvList()) == null || (tlv = template.tlvs) == null) {
            tlv = CollectionsKt.emptyList();
        }
        List<Tlv> tagsToProcess = filterTags(tlv, tags);
        ProcessingData data = flowContainer.processingData();
        return new ApplicationData(data, tagsToProcess);
    }
}
