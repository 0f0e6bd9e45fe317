// Stand-in for the outside thin client VACThinClient (com.pelvinex.vac.tc), not served by any registry. It reads
// the card through the transaction's EmvReader: it selects the contactless payment directory (PPSE) and completes
// with no CVM when the card answers 9000, ends TRYAGAIN when no card is present and TERMINATED otherwise.
package com.pelvinex.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.pelvinex.vac.tc.emvconverter.Transaction;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class VACThinClient {
    private static final VACThinClient instance = new VACThinClient();
    private static final byte[] SELECT_PPSE_HEADER = {0x00, (byte) 0xA4, 0x04, 0x00, 0x0E};

    public interface TransactionCallback {
        void onCVM(int status, Transaction tx);

        void onProgress(int status, Transaction tx);

        void onComplete(int status, Transaction tx);

        void onFailure(int status, Transaction tx);
    }

    public static VACThinClient getInstance() {
        return instance;
    }

    public void init(Context context, String url, String token, Object listener) {
    }

    public void clearInternalData() {
    }

    public void startTransaction(Context context, Transaction tx, TransactionCallback callback,
                                 ArrayMap<Object, Object> terminalData, List caKeys) throws Exception {
        if (tx.transactionType == null) {
            tx.finalStatus = "TERMINATED";
            callback.onFailure(1, tx);
            return;
        }
        tx.emvReader.start();
        if (!tx.emvReader.isCardPresent()) {
            tx.finalStatus = "TRYAGAIN";
            callback.onFailure(2, tx);
            return;
        }
        byte[] name = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
        byte[] select = Arrays.copyOf(SELECT_PPSE_HEADER, SELECT_PPSE_HEADER.length + name.length + 1);
        System.arraycopy(name, 0, select, SELECT_PPSE_HEADER.length, name.length);
        byte[] response = tx.emvReader.sendAndReceive(select);
        int n = response.length;
        if (n < 2 || response[n - 2] != (byte) 0x90 || response[n - 1] != 0x00) {
            tx.finalStatus = "TERMINATED";
            callback.onFailure(3, tx);
            return;
        }
        tx.resultTlv.put("6F", Arrays.copyOf(response, n - 2));
        tx.cvm = "CVMNotRequired";
        tx.finalStatus = "COMPLETED";
        callback.onComplete(0, tx);
    }
}
