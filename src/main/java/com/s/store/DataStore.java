package com.s.store;

import com.zaldanix.data.TagStore;

/**
 * A kernel's data stores under the names the contactless reader (com/s/fv) reads them by ({@link com.zaldanix.data.DataStores}):
 * the terminal's data (runtime table), the card's (terminal table, as com/s/fu and com/s/fn name it) and the working data
 * (transaction table).
 */
public interface DataStore {

    TagStore runtimeTable();

    TagStore terminalTable();

    TagStore transactionTable();
}
