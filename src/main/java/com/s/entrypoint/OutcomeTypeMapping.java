package com.s.entrypoint;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

/**
 * Maps outcome types to the case numbers of the outcome switch in {@link DefaultEntryPoint}:
 * try-again to 1, select-next to 2 and end-application to 3.
 */
public final class OutcomeTypeMapping {
    
    private static byte[] encodedBytes = null;
    private static int seed = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
    
    static {
        try {
            initEncoded();
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            OutcomeType tryAgain = OutcomeType.TRY_AGAIN;
            mapped: {
                Throwable failure;
                failed: {
                    byte lengthKey;
                    byte indexKey;
                    byte valueKey;
                    int tryAgainIndex;
                    try {
                        lengthKey = (byte) 0;
                        indexKey = (byte) lengthKey;
                        valueKey = (byte) indexKey;
                        Object[] methodName = new Object[1];
                        decodeString( lengthKey, indexKey, valueKey, methodName );
                        tryAgainIndex = (Integer) OutcomeType.class.getMethod( (String) methodName[0], null ).invoke( tryAgain, null );
                    } catch( Throwable caught ) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[tryAgainIndex] = 1;
                    OutcomeType selectNext = OutcomeType.SELECT_NEXT;
                    int selectNextIndex;
                    try {
                        Object[] methodName = new Object[1];
                        decodeString( lengthKey, indexKey, valueKey, methodName );
                        selectNextIndex = (Integer) OutcomeType.class.getMethod( (String) methodName[0], null ).invoke( selectNext, null );
                    } catch( Throwable caught ) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[selectNextIndex] = 2;
                    OutcomeType endApplication = OutcomeType.END_APPLICATION;
                    int endApplicationIndex;
                    try {
                        Object[] methodName = new Object[1];
                        decodeString( lengthKey, indexKey, valueKey, methodName );
                        endApplicationIndex = (Integer) OutcomeType.class.getMethod( (String) methodName[0], null ).invoke( endApplication, null );
                    } catch( Throwable caught ) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[endApplicationIndex] = 3;
                    break mapped;
                }
                Throwable cause = failure.getCause();
                if( cause != null ) {
                    throw cause;
                }
                throw failure;
            }
        } catch( Throwable thrown ) {
            throw sneakyThrow( thrown );
        }
    }
    
    /** Rebuilds a string from {@link #encodedBytes}, starting at the given keys. */
    private static void decodeString( byte lengthKey, int indexKey, int valueKey, Object[] result ) {
        int first = valueKey * 3 + 111;
        int length = lengthKey * 3;
        int current = indexKey * 4 + 4;
        byte[] source = encodedBytes;
        byte[] decoded = new byte[length + 7];
        int last = length + 6;
        done: {
            int delta;
            int written;
            int cursor;
            if( source == null ) {
                delta = first;
                written = -1;
                cursor = current;
            } else {
                written = -1;
                written++;
                decoded[written] = (byte) first;
                if( written == last ) {
                    break done;
                }
                delta = source[current];
                cursor = current;
                current = first;
            }
            while( true ) {
                cursor++;
                current = current + -delta - 1;
                written++;
                decoded[written] = (byte) current;
                if( written == last ) {
                    break;
                }
                delta = source[cursor];
            }
        }
        result[0] = new String( decoded, 0 );
    }
    
    static void initEncoded() {
        encodedBytes = new byte[] {};
        seed = 73;
    }
    
    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        throw (T) thrown;
    }
}
