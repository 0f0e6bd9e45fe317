// Stand-in for the outside thin client's EmvReader (com.pelvinex.vac.tc): the card link a transaction reads through.
package com.pelvinex.vac.tc.emvconverter;

import android.app.Activity;

public abstract class EmvReader {
    public abstract boolean isCardPresent();

    public abstract byte[] sendAndReceive(byte[] data) throws Exception;

    public abstract int getActiveInterface();

    public abstract int getInterfaceType();

    public abstract void stop();

    public abstract boolean start();

    public abstract void sendCancel();

    public abstract void updateActivity(Activity activity);
}
