/*
 * For each spec in TagSpecs.ALL, looks the tag up in the processing data and tests it with a
 * CompositeMatcher built around a RangeHandler for the spec's condition. On a match, the Tlv
 * content is written into the stored DataObjectEntry for that tag. The chain proceeds once all
 * specs are checked. A static next() caches a free-memory figure.
 */
package com.s.cj;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.HandlerChain;
import com.s.du.ApduErrorHandler;
import com.sdk.handlers.RangeHandler;
import com.s.matching.CompositeMatcher;
import com.sdk.outputdata.TagSpec;
import com.sdk.outputdata.TagSpecs;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.ea.DataObjectEntry;

public final class OptionalCheckStep implements Step {

    @Override
    public void handle(HandlerChain flow, Object data)
    {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            for (TagSpec spec : TagSpecs.ALL) {

                Tlv foundTlv = scope.processingData().As(spec.tag);
                if(foundTlv == null){
                    // A placeholder Tlv built from the tag alone lets the matcher run on absent
                    // tags too, so the spec's condition decides how a missing tag is treated.
                    foundTlv  = new Tlv(spec.tag, null,0,0,14,null);
                }

                CompositeMatcher matcher =
                 new CompositeMatcher((ApduErrorHandler)(new RangeHandler
                            (spec.condition)), "OptionalCheckStep");

                if (matcher.matches(foundTlv)) {

                    // Copies the matched content into the stored tag entry, if there is one.
                    DataObjectEntry entry = scope.processingData().Connect().get(spec.tag);
                    if(entry != null)
                               entry.setValue(foundTlv.getContent());

                    (new Object[1])[0] = foundTlv;

                } else {

                    (new Object[1])[0] = foundTlv;
                }


            }
            // Proceeding only after the loop means later steps see every entry this step updated.
            scope.proceed();

    }

    // Refreshes the cached value only on every 8886042nd call.
    public static int next() {
        int count = counter;
        // The counter starts at 0, so the first call loads free memory, and the next 8886041 calls
        // reuse it.
        if (count % 8886042 == 0) {
            cachedMemory = (int)Runtime.getRuntime().freeMemory();
        }

        counter = count + 1;
        return cachedMemory;
    }

    public static int counter;
    public static int cachedMemory;


}
