package com.s.emv;

/** The CVM results (9F34): the method performed, its condition and how it went. */
public class ModeFactory extends TerminalBase {
    public enum Method {
        NO_CVM_REQUIRED(0x3F),
        CDCVM(0x01);

        private final byte code;

        Method(int code) {
            this.code = (byte) code;
        }
    }

    public enum ResultStatus {
        UNKNOWN,
        FAILED,
        SUCCESSFUL;

        public byte toByte() {
            return (byte) ordinal();
        }
    }

    public ModeFactory(byte[] value, TerminalBase parent) {
        super(0x9F34, value.length >= 3 ? value : new byte[3], parent);
    }

    /** A method performed with no condition. */
    public void setMethod(Method method, ResultStatus result) {
        setRule(method.code, (byte) 0, result.toByte());
    }

    public void setRule(byte code, byte condition, byte result) {
        value[0] = code;
        value[1] = condition;
        value[2] = result;
    }
}
