/*
 * Stops the read-record flow when a tag repeats across the GPO TLVs and the TLVs collected so far,
 * and lets it proceed otherwise. Only the tag strings are compared, not the values.
 */
package com.pos.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.flow.Terminable;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.s.cy.ReadRecordData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DuplicateTagCheck implements Step {
    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    public DuplicateTagCheck() {
    }

    // Fails when a tag appears more than once among the GPO and collected TLVs.
    @Override
    public final void execute(StepContext context) {
        Object unique;
        List<Tlv> list = CollectionsKt.plus((Collection<Tlv>) ((ReadRecordData) context.data()).getGpoTlvs(),
                (Iterable<Tlv>) context.processingData().collectedTlvs());
        Collection tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Tlv tlv : list) {
            tags.add(tlv.getTag());
        }
        List<String> tagList = (List) tags;
        // LinkedHashSet.add returns false for a tag already seen, so each extra occurrence is
        // listed. For example, tags A, B, A, A give duplicates [A, A] and a set of size 2.
        Set<String> seen = new LinkedHashSet();
        List duplicates = new ArrayList();
        for (String tag : tagList) {
            if (!seen.add(tag)) {
                duplicates.add(tag);
            }
        }
        Object[] resultArgs = new Object[2];
        // Equal sizes mean no tag repeats; an empty list gives 0 == 0 and proceeds.
        if (tagList.size() == seen.size()) {
            unique = 1;
        } else {
            unique = null;
        }
        resultArgs[0] = Boolean.valueOf(unique == null);
        resultArgs[1] = duplicates;
        if (unique != null) {
            context.proceed();
        } else {
            // Terminates with SdkConstants.DUPLICATE_TAGS as the reason instead of proceeding.
            Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.DUPLICATE_TAGS, null, false, 6);
        }
    }
}
