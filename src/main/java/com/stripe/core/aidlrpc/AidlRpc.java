package com.stripe.core.aidlrpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The RPC interface a COTS service offers its clients over a binder, with the binder side (Stub) it is bound through. */
public interface AidlRpc extends IInterface {

    abstract class Stub extends Binder implements AidlRpc {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
