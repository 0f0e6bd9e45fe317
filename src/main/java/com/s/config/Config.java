package com.s.config;

import com.s.routing.Router;
import com.zaldanix.flow.TransactionContext;

/**
 * What a kernel's endpoint is built on: the router it registers with, which also carries the data of the transaction
 * its handlers work on.
 */
public interface Config extends Router, TransactionContext {
}
