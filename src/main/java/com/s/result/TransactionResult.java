package com.s.result;

/** The result a kernel's transaction ends with. */
public final class TransactionResult {
}
