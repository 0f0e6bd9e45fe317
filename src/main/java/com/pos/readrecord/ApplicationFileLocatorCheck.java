/*
 * Reads an application's records from the card as laid out by its application file locator tag.
 * handleTag splits the tag content into ReadRecordParameter entries and stores them in
 * ReadRecordData before handing back to TagCheck. onComplete then reads every listed record, adds
 * the returned TLVs to the shared processing data and signals that the card was read. findTag
 * supplies the tag.
 */
package com.pos.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.pos.bytes.ByteUtils;
import com.pos.checks.TagCheck;
import com.lorlatec.flow.StepContext;
import com.galvevik.records.ReadRecordParameter;
import com.s.cy.ReadRecordData;
import com.pos.ui.UiOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class ApplicationFileLocatorCheck extends TagCheck<ReadRecordData> {
    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }

    @Override
    public final void onComplete(Tlv tlv, StepContext<ReadRecordData> context) {
        // The AFL's records are read first, their data objects added to the card's data; a record
        // the card refuses ends the run.
        for (ReadRecordParameter entry : context.data().getReadRecordParameters()) {
            // The record range is inclusive: startRecord 1, endRecord 3 and odaRecordsCount 2 read
            // records 1, 2 and 3, and keep records 1 and 2 as authentication records.
            for (int record = entry.startRecord; record <= entry.endRecord; record++) {
                com.gardatia.readrecord.ReadRecordResponse response = context.commands().readRecord(entry.shortFileIndicator, record);
                if (!response.isSuccessful()) {
                    context.terminate();
                    return;
                }
                /**
                 * Each record's TLVs go into both collectedTlvs, which DuplicateTagCheck scans for
                 * repeated tags, and the business TLV list.
                 */
                context.processingData().collectedTlvs().addAll(response.getData().tlvList());
                context.processingData().business().tlvs.addAll(response.getData().tlvList());
                // The entry's first odaRecordsCount records are those offline data authentication signs.
                if (record < entry.startRecord + entry.odaRecordsCount) {
                    // recordData is created lazily on the first authentication record, so this
                    // method creates none when no entry has ODA records.
                    if (context.processingData().recordData == null) {
                        context.processingData().recordData = new com.talrolio.mpos.sdk.transaction.processing.ProcessingData.RecordData();
                    }
                    context.processingData().recordData.authenticationRecords().entries.addAll(response.getData().tlvList());
                }
            }
        }
        // The card-read signal, the UI message and finishCardRead run only after every record read
        // has succeeded; an empty parameter list reaches them straight away.
        context.onCardRead();
        context.ui().show((UiOwner) context, new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null, 124, null));
        context.finishCardRead();
    }

    @Override
    public final void handleTag(Tlv tlv, StepContext<ReadRecordData> context) {
        ReadRecordData data = context.data();
        AflLayout layout = new AflLayout();
        byte[] content = tlv.getContent();
        List<ReadRecordParameter> list = null;
        if (content != null) {
            Collection entries = new ArrayList(content.length / layout.entryLength);
            // Each entry spans entryLength bytes of the tag content.
            for (int i : RangesKt.step(ArraysKt.getIndices(content), layout.entryLength)) {
                // The first byte feeds two fields: one is masked with lowMask and ORed with
                // lowFlags, and the other is shifted right by sfiShift.
                entries.add(new ReadRecordParameter(((ByteUtils.toUnsignedInt(content[i]) & layout.lowMask) | layout.lowFlags),
                        ByteUtils.toUnsignedInt(content[i + layout.firstRecordOffset]),
                        ByteUtils.toUnsignedInt(content[i + layout.lastRecordOffset]),
                        ByteUtils.toUnsignedInt(content[i]) >> layout.sfiShift,
                        ByteUtils.toUnsignedInt(content[i + layout.odaRecordsOffset])));
            }
            list = (List) entries;
        }
        // Null content yields an empty list, so setReadRecordParameters never receives null and
        // onComplete then reads no records.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        data.setReadRecordParameters(list);
        super.handleTag(tlv, context);
    }

    @Override
    public final String name() {
        return "ApplicationFileLocatorCheck";
    }

    @Override
    public final Tlv findTag(StepContext<ReadRecordData> context) {
        // Falls back to a new Tlv made from the AFL tag when ReadRecordData holds no AFL TLV, so
        // this method never returns null.
        Tlv tlv = context.data().getAflTlv();
        return tlv == null
                ? new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect(), null, 0, 0,
                        14, null)
                : tlv;
    }
}
