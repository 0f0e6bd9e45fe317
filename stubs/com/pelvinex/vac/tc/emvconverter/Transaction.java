// Stand-in for the outside thin client's Transaction (com.pelvinex.vac.tc): what goes in and what the client fills in.
package com.pelvinex.vac.tc.emvconverter;

import java.util.HashMap;

public class Transaction {
    public String amount;
    public String transactionType;
    public EmvReader emvReader;
    public String cvm;
    public String finalStatus;
    public HashMap<String, byte[]> resultTlv = new HashMap<>();
}
