package com.galvevik.selecthandler;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.emv.DirectoryEntry;
import com.galvevik.emv.CardApplication;
import com.galvevik.emv.FciIssuerDataPpse;
import com.gardatia.response.BaseResponseHandler;
import com.s.dr.TlvParser;
import com.s.ds.ByteExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Gathers each application template found in the input into an FciIssuerDataPpse, in the order they
 * are found.
 */
public final class ApplicationListParser extends BaseResponseHandler {
    private final String priorityHex = "0F";
    private final int priorityIndex = 1;
    // Used when an application template carries no priority indicator
    private final Tlv defaultPriority = new Tlv(Dashboard.APPLICATION_PRIORITY_INDICATOR.Connect(), ByteExtensionsKt.hexStringToBytes("0F"), 0, 0, 12, null);


    @Override
    public final Object handleResponse(byte[] bytes) {
        List<DirectoryEntry> applicationInfoList = new ArrayList<>();
        this.parseApplications(bytes, applicationInfoList, 0);
        return new FciIssuerDataPpse(applicationInfoList);
    }

    // Each pass reads one application template, then drops it from the input.
    private final void parseApplications(byte[] bytes, List<DirectoryEntry> applicationList, int offset) {
        while (true) {
            byte[] applicationTemplateData = TlvParser.extract(bytes, Dashboard.APPLICATION_TEMPLATE.Connect());
            if (applicationTemplateData == null) {
                return;
            }
            List<Tlv> tags = TlvParser.parseTags(applicationTemplateData,
                    Dashboard.APPLICATION_DEDICATED_FILE_ADF_NAME.Connect(),
                    Dashboard.APPLICATION_LABEL.Connect(),
                    Dashboard.APPLICATION_PRIORITY_INDICATOR.Connect(),
                    Dashboard.KERNEL_ID.Connect(),
                    Dashboard.EXTENDED_SELECTION.Connect());
            Tlv adfName = findTlv(tags, Dashboard.APPLICATION_DEDICATED_FILE_ADF_NAME.Connect());
            Tlv appLabel = findTlv(tags, Dashboard.APPLICATION_LABEL.Connect());
            Tlv appPriorityIndicator = findTlv(tags, Dashboard.APPLICATION_PRIORITY_INDICATOR.Connect());
            // A template with no priority indicator gets defaultPriority, so every
            // CardApplication has one.
            if (appPriorityIndicator.getContent() == null) {
                appPriorityIndicator = this.defaultPriority;
            }

            CardApplication applicationLabel = new CardApplication(
                    appLabel,
                    appPriorityIndicator
            );
            Tlv kernelId = findTlv(tags, Dashboard.KERNEL_ID.Connect());
            Tlv extendedSelection = findTlv(tags, Dashboard.EXTENDED_SELECTION.Connect());
            // offset counts templates starting from 0; it is not a byte position.
            applicationList.add(new DirectoryEntry(
                    adfName,
                    applicationLabel,
                    kernelId,
                    extendedSelection,
                    offset
            ));
            // The loop stops once nothing would remain after dropping this template value.
            // Example: 11 bytes with a 10-byte value stops; 12 bytes go on.
            if (bytes.length - applicationTemplateData.length - this.priorityIndex <= 0) {
                break;
            }

            // Drops the value length plus priorityIndex from the front. Example: 30 bytes with a
            // 10-byte value leave 19 bytes to search on the next pass.
            bytes = ArraysKt.copyOfRange(bytes, applicationTemplateData.length + this.priorityIndex, bytes.length);
            offset++;
        }
    }
}
