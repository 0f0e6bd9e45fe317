/*
 * Prepares the processing-options command data for the stored-data case, using the DataStorage
 * held on the processing data. The constructor fixes baseFlags once, resultCode ORs them with 128,
 * and onStart passes the storage's As value to processTlv. buildResponse gives
 * getProcessingOptionsData the baseFlags plus a COMMAND_TEMPLATE Tlv followed by tlvBytes().
 */
package com.lorlatec.gpo;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.flow.StepContext;
import com.s.s.ProcessingOptionsResponse;
import com.lorlatec.transaction.TransactionState;
import com.s.bm.AbstractResponseStep;
import com.s.util.TlvUtils;

import kotlin.collections.ArraysKt;

public final class DataStorageGpoStep extends AbstractResponseStep {
    public static int callCount;
    public static int cachedThreadId;
    private final StepContext<TransactionState> context;
    private final int commandFlag;
    private final int baseFlags;

    public DataStorageGpoStep(StepContext<TransactionState> context) {
        super(context);
        this.context = context;
        this.commandFlag = 128;
        DataStorage dataStorage = context.processingData().dataStorage;
        // Read once at construction; with no data storage the flags are 0, so resultCode returns
        // just 128.
        this.baseFlags = dataStorage != null ? TlvUtils.toInt(dataStorage.Dashboard) : 0;
    }

    @Override
    protected final void onStart() {
        DataStorage dataStorage = this.context.processingData().dataStorage;
        processTlv(dataStorage != null ? dataStorage.As : null);
    }

    @Override
    protected final int resultCode() {
        // Bitwise OR keeps every flag: a baseFlags of 5 gives 128 | 5 = 133, and a baseFlags value
        // that already has bit 128 set comes back unchanged.
        return this.commandFlag | this.baseFlags;
    }

    @Override
    protected final ProcessingOptionsResponse buildResponse() {
        return this.context.commands().getProcessingOptionsData(this.baseFlags, ArraysKt.plus(new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.COMMAND_TEMPLATE.Connect(), processingBytes(), 0, 0, 12, null).toByteArray(), tlvBytes()));
    }

    // Refreshes the cached thread id once every 8570700 calls
    public static int threadId() {
        // callCount and cachedThreadId are static and shared by every instance. The first call,
        // with callCount 0, always refreshes, and calls 1 to 8570699 return the cached id.
        int count = callCount;
        int remainder = count % 8570700;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedThreadId;
        }
        return cachedThreadId = android.os.Process.myTid();
    }
}
