package com.lorlatec.cardinput;

import com.lorlatec.carddata.CardData;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

/** A launched chain runs over the card data of the transaction. */
public final class CardDataInput implements StepInput<CardData> {
    @Override
    public Object create(StepContext<?> parent) {
        return parent.processingData().business();
    }
}
