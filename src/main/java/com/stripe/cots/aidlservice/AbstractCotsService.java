/*
 * An abstract Android Service whose constructor builds a binder stub reflectively and whose
 * lifecycle callbacks hand their work to an interpreter loop. Each callback uses decode to recover
 * strings from the static byte table, uses them through reflection to get an array of opcode
 * values, and steps through that array with a VmFrame built from the callback's arguments. The
 * value each execute call returns picks a Java-side action, such as reading simpleName,
 * deferredHandler or rpcStub, calling stopSelf, making a reflective call, or returning. The static
 * initializer must fill the table before any decode runs.
 */
package com.stripe.cots.aidlservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.s.reflect.ReflectionCache;
import com.stripe.core.aidlrpc.AidlRpc;

import java.lang.reflect.Constructor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Deferred;

/**
 * Subclasses must implement createMessageHandler. Every lifecycle override here runs an opcode
 * program, so a subclass that overrides onCreate, onBind, onStartCommand, onUnbind or onDestroy
 * without calling super skips that program. It then also skips what that program stores:
 * onCreate's case -10 is the only code in this class that assigns deferredHandler.
 */
public abstract class AbstractCotsService extends Service {
    /**
     * Byte table read by decode and by direct index reads that supply seeds and length keys.
     * loadEncodedData is the only code in this class that assigns it after the null initializer,
     * so every method depends on class initialization having finished first.
     */
    private static byte[] encodedData = null;
    /**
     * Number mixed into decode arguments through masks, shifts and offsets across the class. The
     * static block sets it to 0, and loadEncodedData then raises it to 213. With 213, the common
     * mask key & 0x3e0 gives 192, so those calls decode 208 - 192 = 16 characters. key - 2 gives
     * offset 211, and key >>> 2 gives seed 53.
     */
    private static int dataKey;
    /**
     * Counter shared by attachBaseContext and the interpreter loops. attachBaseContext recomputes
     * it modulo 128, some opcode cases overwrite it with frame.intResult, and others pass it into
     * the frame as intOperand. It is static, so its value carries across calls and across
     * instances.
     */
    private static int guardState;
    /**
     * Partner counter to guardState. attachBaseContext derives each of the two counters from the
     * other. The opcode cases either store frame.intResult into one of them or pass the other into
     * the frame through execute(13).
     */
    private static int guardToggle;
    private static char[] keyChars;
    private static int keyMask;
    private static boolean initFlag;
    private static boolean readyFlag;

    /**
     * Kotlin simple name of the runtime subclass, not of AbstractCotsService, because getClass()
     * is evaluated per instance during field initialization. Several opcode cases (-2 in
     * onStartCommand, onUnbind, onDestroy, onCreate and onBind) copy it into the frame through
     * execute(4).
     */
    private final String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();

    /**
     * Starts null and is assigned only by onCreate's case -10, from a value the frame supplies.
     * access$getDeferredHandler$p, onDestroy's case -4 and getAidlRpcRawMessageHandler's case -2
     * read it. Any of those that runs before onCreate has stored a value sees null.
     */
    private Deferred<Object> deferredHandler;

    /**
     * Binder stub created once in the constructor and final afterwards. onBind's case -7 is the
     * path that moves it into the frame, and onBind's only return takes frame.objectResult as the
     * IBinder.
     */
    private final AidlRpc.Stub rpcStub;

    static {
        // dataKey is zeroed before loadEncodedData runs, and loadEncodedData sets it to 213 only
        // after the table copy succeeds. A failure inside loadEncodedData propagates out of this
        // static block, which makes class initialization fail, so no instance can be created.
        dataKey = 0;
        loadEncodedData();
        // The two guard counters start at 0 and 1 before any instance exists. attachBaseContext's
        // arithmetic is applied to these starting values the first time it runs.
        guardState = 0;
        guardToggle = 1;
        keyChars = new char[]{};
        keyMask = -1855313717;
        initFlag = true;
        readyFlag = true;
    }

    /**
     * Creates rpcStub reflectively. It fetches a Constructor from ReflectionCache by integer key,
     * or loads one declared with a single AbstractCotsService parameter when the cache has none,
     * and invokes it with this. Java runs this base constructor before the subclass constructor
     * body, so the stub receives a service whose subclass fields are not yet initialized.
     */
    public AbstractCotsService() {
        try {
            AidlRpc.Stub stub;
            try {
                Object[] os = {this};
                // A cache hit is used directly as the Constructor. On a miss, ReflectionCache.load
                // gets arguments computed from platform calls plus the parameter type list. Either
                // result is cast to Constructor, so a non-Constructor value fails here with
                // ClassCastException.
                Object o = ReflectionCache.lookup(-822132883);
                stub = (AidlRpc.Stub) ((Constructor) (o == null
                        ? ReflectionCache.load(54 - TextUtils.lastIndexOf("", '0'), (char) TextUtils.getCapsMode("", 0, 0),
                        14782 - TextUtils.getCapsMode("", 0, 0), 1740917204, false, null,
                        new Class[]{AbstractCotsService.class}) : o)).newInstance(os);
            } catch (Throwable e) {
                // Constructor.newInstance wraps exceptions thrown by the target constructor in
                // InvocationTargetException. The cause is rethrown when present, so the caller
                // sees the stub constructor's own exception rather than the reflective wrapper.
                // Failures without a cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Assigned outside the inner try so the final field is definitely set exactly once on
            // the success path. Any failure leaves the constructor before this line.
            rpcStub = stub;
        } catch (Throwable unexpected) {
            // rethrow$ lets a checked Throwable escape a constructor that declares no throws
            // clause, unchanged and unwrapped, so service instantiation fails with the original
            // exception type.
            throw rethrow$(unexpected);
        }
    }

    /**
     * The Continuation parameter and Object return give this the JVM calling form of a Kotlin
     * suspending function. Each subclass decides which message handler it produces.
     */
    public abstract Object createMessageHandler(Continuation<? super Object> continuation);

    // Decodes a string from the embedded data table into out[0].
    private static void decode(short offset, short lengthKey, byte seed, Object[] out) {
        // The decoded length is 208 - lengthKey: 207 gives one character, 203 gives five, and 192
        // gives sixteen. The first byte is stored before the length check, so callers must pass a
        // lengthKey of at most 207.
        int length = 208 - lengthKey;
        // index is incremented before every table read, so the first table byte used is
        // data[offset + 5]. A string of length n reads data[offset + 5] through data[offset + n +
        // 3], which means the table must extend that far.
        int index = offset + 4;
        // The first output byte is seed + 44 cut to a byte; for example, a seed of 30 gives 74.
        // The seed comes from the caller, often as a table byte or a value derived from dataKey.
        int value = seed + 44;
        byte[] data = encodedData;
        byte[] result = new byte[length];
        int i3;
        // With no table, the starting value is derived from length and index instead of from seed.
        if (data == null) {
            value = length + -index - 5;
            i3 = 0;
        } else {
            i3 = 0;
        }
        // Each step stores the running value as the next output byte, then subtracts the next
        // sign-extended table byte and 5 to form the byte after it. For example, a value of 100
        // and a table byte of 10 give 85. The byte cast wraps values outside -128..127.
        while (true) {
            index++;
            int next = i3 + 1;
            result[i3] = (byte) value;
            if (next == length) {
                // String(byte[], int) is the deprecated high-byte constructor. With high byte 0,
                // each byte becomes the char with the same unsigned value (0 to 255), so the
                // result does not depend on the platform charset.
                out[0] = new String(result, 0);
                return;
            }
            value = value + -data[index] - 5;
            i3 = next;
        }
    }

    /**
     * Copies 1846 characters of a string literal, encoded as ISO-8859-1 so that each char maps to
     * exactly one byte, into a fresh array. The array is published only after the copy, so
     * encodedData is either null or fully filled. dataKey is set to 213 after the copy, so it
     * changes only when the copy succeeded.
     */
    static void loadEncodedData() {
        try {
            byte[] bs = new byte[1846];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, bs, 0, 1846);
            encodedData = bs;
            dataKey = 213;
        } catch (Throwable unexpected) {
            // Any failure, including an unsupported-charset or bounds exception, escapes unchanged
            // through rethrow$. Called from the static block, this aborts class initialization.
            throw rethrow$(unexpected);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Calls the platform attachBaseContext between two updates of the guard counters. Traced
        // from the initial state (guardState 0): i1 = 99, guardToggle becomes 99 and i2 is 1, so
        // the first conditional is skipped. Then i3 = 99 + 115 = 214, guardState becomes 214 % 128
        // = 86, and 214 is even, so the second conditional is skipped.
        int i = 2 % 2;
        int i1 = guardState + 99;
        guardToggle = i1 % 128;
        int i2 = i1 % 2;
        super.attachBaseContext(newBase);
        if (i2 == 0) {
            throw null;
        }
        // This second update reads the guardToggle value just written, so the two counters change
        // in a fixed order on every call.
        int i3 = guardToggle + 115;
        guardState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 49 / 0;
        }
    }

    /**
     * Static bridge to the private getAidlRpcRawMessageHandler. It runs an opcode program in a
     * frame that holds the service. Case -2 calls the private method and passes its result into
     * the frame, and case -5 returns frame.objectResult as the bridge's answer.
     */
    public static final Object access$getAidlRpcRawMessageHandler(AbstractCotsService service) {
        try {
            VmFrame frame = new VmFrame(service);
            byte[] bs = encodedData;
            // The length key is the table byte at index 2 plus one, so this program string has 207
            // - bs[2] characters and is read from offset 1720.
            short s = (short) (bs[2] + 1);
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            decode((short) 1720, s, b, os);
            int i = 0;
            String s1 = (String) os[0];
            short s2 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            // Length key 207 gives a one-character string seeded by the table byte at index 5.
            // Every opcode-driven method in this class decodes this same (170, 207, bs[5]) string
            // and passes it as the only argument of the reflective call below.
            decode(s2, (short) 207, b1, os1);
            String s3 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s3};
                    // The receiver class and the parameter type are decoded with identical
                    // arguments (offset 170, length key key & 0x3e0, seed bs[518]), so they are
                    // the same 16-character class name. Because the method is invoked on the
                    // program string s1, s1 must be an instance of that class for invoke to
                    // succeed.
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s4 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    // The five-character method name (length key 203, offset 185) is invoked on s1
                    // with the one-character string. Its result is cast to Object[], so any other
                    // return type fails the cast and is treated like any other reflective failure.
                    os2 = (Object[]) c.getMethod(s4, cs).invoke(s1, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                // Each array element becomes one int in two reflective steps on the same
                // 17-character class (offset 189, length key 191). First, a static one-parameter
                // method turns the element into an object. Then a no-argument method whose
                // 8-character name sits at offset dataKey - 2 (211 when dataKey is 213) returns
                // the Integer stored as the opcode.
                int[] is = new int[os2.length];
                int i1 = 0;
                while (true) {
                    if (i1 < os2.length) {
                        Object o = os2[i1];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s4 = (short) 189;
                            short s5 = (short) (s4 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s4, s5, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s6 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s6, (short) (s6 - 4), (byte) 74, os5);
                            String s7 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s2, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            // invoke(null, ...) requires the looked-up method to be static. A
                            // non-static method fails here with NullPointerException, which is
                            // caught and breaks out like the other reflective failures.
                            Object o1 = c.getMethod(s7, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s4, s5, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            // Unboxing the Integer fails with NullPointerException if the method
                            // returns null, so every element must yield a non-null int.
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i1] = intValue;
                        i1++;
                        // i is reset to 0 for every element, so the interpreter starts at index 0
                        // however many elements there were. With an empty array, the first is[0]
                        // read fails immediately.
                        i = 0;
                        continue;
                    }
                    // Runs the decoded opcode program.
                    while (true) {
                        // i2 is the index after the current opcode. Cases that break out of the
                        // switch eventually reach i = i2, cases that assign i and continue jump
                        // directly, and any returned value without a case just advances.
                        int i2 = i + 1;
                        Throwable e1;
                        l4: {
                            l5: {
                                l6: {
                                    try {
                                        // Cases -17, -15, -14, -10, -9, -4, -3 and -1 are
                                        // unconditional jumps to fixed indexes. Cases -16, -13 and
                                        // -8 are branches that run a further execute first and
                                        // then test frame.intResult.
                                        switch (frame.execute(is[i])) {
                                            case -17:
                                                i = 34;
                                                continue;
                                            // Two-way branch: after execute(23), an intResult of
                                            // exactly 10 goes to index 7 and any other value goes
                                            // to index 19.
                                            case -16:
                                                {
                                                    frame.execute(23);
                                                    if (frame.intResult != 10) {
                                                        i = 19;
                                                        continue;
                                                    }
                                                    i = 7;
                                                    continue;
                                                }
                                            case -15:
                                                i = 1;
                                                continue;
                                            case -14:
                                                i = 33;
                                                continue;
                                            case -13:
                                                {
                                                    frame.execute(18);
                                                    if (frame.intResult == 0) {
                                                        i = 32;
                                                        continue;
                                                    }
                                                    break l6;
                                                }
                                            case -12:
                                                // -12 leaves the switch and enters the block below,
                                                // which sets intOperand to the hash code of
                                                // frame.objectResult and runs execute(13). A null
                                                // objectResult throws there, and that failure takes
                                                // the range check.
                                                break;
                                            case -11:
                                                {
                                                    frame.execute(12);
                                                    // Rethrows a Throwable taken from the frame. Because
                                                    // it is thrown inside the try, it reaches the same
                                                    // index-range check as any other failure; a
                                                    // non-Throwable value fails the cast instead.
                                                    throw (Throwable) frame.objectResult;
                                                }
                                            case -10:
                                                i = 35;
                                                continue;
                                            case -9:
                                                i = 37;
                                                continue;
                                            case -8:
                                                {
                                                    frame.execute(18);
                                                    if (frame.intResult == 0) {
                                                        i = 17;
                                                        continue;
                                                    }
                                                    break l6;
                                                }
                                            // -7 stores the frame's int in the static guardState,
                                            // so the value persists after this call and is seen by
                                            // other instances.
                                            case -7:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(17);
                                                    guardState = frame.intResult;
                                                    break l6;
                                                }
                                            case -6:
                                                {
                                                    // -6 passes the current guardToggle into the frame
                                                    // through execute(13).
                                                    frame.intOperand = guardToggle;
                                                    frame.execute(13);
                                                    break l6;
                                                }
                                            case -5:
                                                {
                                                    frame.execute(12);
                                                    // -5 is the normal exit: after execute(12),
                                                    // frame.objectResult is returned as the raw message
                                                    // handler.
                                                    return frame.objectResult;
                                                }
                                            case -4:
                                                i = 24;
                                                continue;
                                            case -3:
                                                i = 9;
                                                continue;
                                            case -2:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    // -2 is where the private
                                                    // getAidlRpcRawMessageHandler actually runs. The
                                                    // frame supplies the service, the method's result
                                                    // becomes objectOperand, and execute(4) receives it.
                                                    // A frame value that is not an AbstractCotsService
                                                    // fails the cast and takes the range check.
                                                    frame.objectOperand = ((AbstractCotsService) frame.objectResult)
                                                            .getAidlRpcRawMessageHandler();
                                                    frame.execute(4);
                                                    break l6;
                                                }
                                            case -1:
                                                i = 4;
                                                continue;
                                            default:
                                                break l6;
                                        }
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l5;
                                    }
                                    try {
                                        frame.intOperand = 1;
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                    try {
                                        frame.execute(2);
                                        frame.execute(3);
                                        frame.intOperand = frame.objectResult.hashCode();
                                        frame.execute(13);
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l5;
                                    }
                                }
                                try {
                                    i = i2;
                                    continue;
                                } catch (Throwable e2) {
                                    e1 = e2;
                                }
                            }
                        }
                        // Failures are caught only for opcodes at indexes 19 to 23, which give i2
                        // values of 20 to 24. For those, the exception is given to the frame as
                        // objectOperand, execute(28) runs, and execution resumes at index 18. A
                        // failure at any other index propagates unchanged through rethrow$.
                        if (i2 < 20 || i2 > 24) {
                            throw e1;
                        }
                        // The handler runs outside the try, so a failure inside execute(28) itself
                        // is not retried and leaves the method.
                        frame.objectOperand = e1;
                        frame.execute(28);
                        i = 18;
                    }
                }
            }
            // Reached only when building the opcode array failed. If the failure has a cause, the
            // cause is thrown instead, so an exception raised inside an invoked method surfaces
            // rather than its reflective wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            // rethrow$ throws checked and unchecked throwables alike without wrapping, since this
            // method declares no exceptions.
            throw rethrow$(unexpected);
        }
    }

    /**
     * Static accessor for the private deferredHandler field, driven by an opcode program like the
     * other bridges. Case -2 reads the field from the frame's service, and case -5 returns
     * frame.objectResult cast to Deferred. A null value passes the cast, so the result can be null
     * before onCreate has stored one.
     */
    public static final Deferred access$getDeferredHandler$p(AbstractCotsService service) {
        try {
            VmFrame frame = new VmFrame(service);
            byte[] bs = encodedData;
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            // This program string sits at offset 1600 with length key 87, giving 208 - 87 = 121
            // characters.
            decode((short) 1600, (short) 87, b, os);
            int i = 0;
            String s = (String) os[0];
            short s1 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s1, (short) 207, b1, os1);
            String s2 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s2};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s3 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    // The reflective setup matches the bridge above exactly, except that the
                    // receiver string s comes from offset 1600.
                    os2 = (Object[]) c.getMethod(s3, cs).invoke(s, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i1 = 0;
                while (true) {
                    if (i1 < os2.length) {
                        Object o = os2[i1];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s3 = (short) 189;
                            short s4 = (short) (s3 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s3, s4, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s5 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s5, (short) (s5 - 4), (byte) 74, os5);
                            String s6 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s1, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s6, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s3, s4, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i1] = intValue;
                        i1++;
                        i = 0;
                        continue;
                    }
                    while (true) {
                        int i2 = i + 1;
                        try {
                            int i3;
                            // Unlike the first bridge, a single try covers the whole step,
                            // including the index update. A failure at any opcode therefore goes
                            // straight to the range check in the catch.
                            switch (frame.execute(is[i])) {
                                case -18:
                                    i = 34;
                                    continue;
                                // -17 branches after execute(23): a non-zero result goes to index
                                // 19 and zero goes to index 8.
                                case -17:
                                    {
                                        frame.execute(23);
                                        if (frame.intResult != 0) {
                                            i = 19;
                                            continue;
                                        }
                                        i = 8;
                                        continue;
                                    }
                                case -16:
                                    i = 1;
                                    continue;
                                case -15:
                                    i = 33;
                                    continue;
                                case -14:
                                    {
                                        frame.execute(18);
                                        if (frame.intResult == 0) {
                                            i = 32;
                                            continue;
                                        }
                                        break;
                                    }
                                case -13:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(17);
                                        // -13 and -7 store the frame's int into guardState and
                                        // guardToggle respectively, while -12 and -6 pass
                                        // guardToggle and guardState in through execute(13).
                                        guardState = frame.intResult;
                                        break;
                                    }
                                case -12:
                                    {
                                        i3 = guardToggle;
                                        frame.intOperand = i3;
                                        frame.execute(13);
                                        break;
                                    }
                                case -11:
                                    {
                                        frame.execute(12);
                                        throw (Throwable) frame.objectResult;
                                    }
                                case -10:
                                    i = 35;
                                    continue;
                                case -9:
                                    i = 37;
                                    continue;
                                case -8:
                                    {
                                        // -8 tests with execute(22) rather than execute(18); a
                                        // zero result jumps to index 17.
                                        frame.execute(22);
                                        if (frame.intResult == 0) {
                                            i = 17;
                                            continue;
                                        }
                                        break;
                                    }
                                case -7:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(17);
                                        guardToggle = frame.intResult;
                                        break;
                                    }
                                case -6:
                                    {
                                        i3 = guardState;
                                        frame.intOperand = i3;
                                        frame.execute(13);
                                        break;
                                    }
                                case -5:
                                    {
                                        frame.execute(12);
                                        return (Deferred) frame.objectResult;
                                    }
                                case -4:
                                    i = 24;
                                    continue;
                                case -3:
                                    i = 10;
                                    continue;
                                case -2:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(3);
                                        // -2 reads the private field directly from the service the
                                        // frame supplies. This static access$ form is what lets
                                        // code outside this class body read the field.
                                        frame.objectOperand = ((AbstractCotsService) frame.objectResult).deferredHandler;
                                        frame.execute(4);
                                        break;
                                    }
                                case -1:
                                    i = 4;
                                    continue;
                                default:
                                    break;
                            }
                            i = i2;
                        } catch (Throwable e1) {
                            // Only failures at indexes 19 to 23 (i2 from 20 to 24) are given to
                            // the frame through execute(28), and execution resumes at index 18.
                            // Failures at other indexes are rethrown out of the method through
                            // rethrow$.
                            if (i2 < 20 || i2 > 24) {
                                throw e1;
                            }
                            frame.objectOperand = e1;
                            frame.execute(28);
                            i = 18;
                        }
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Runs the onStartCommand program with a frame holding the service, the Intent, flags and
     * startId. Case -6 ends the call by returning frame.intResult after execute(54), and that int
     * is what the platform receives as the start mode.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            VmFrame frame = new VmFrame(this, intent, flags, startId);
            int key = AbstractCotsService.dataKey;
            byte[] bs = encodedData;
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            // key & 0x178 is 80 when dataKey is 213, so this program string has 208 - 80 = 128
            // characters, read from offset 1452.
            decode((short) 1452, (short) (key & 0x178), b, os);
            String s = (String) os[0];
            short s1 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s1, (short) 207, b1, os1);
            String s2 = (String) os1[0];
            Throwable e;
            l1: {
                short s3;
                Object[] os2;
                try {
                    Object[] os3 = {s2};
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    // s3 is declared outside the try so that case -3 can later reuse 203 as the
                    // length key of a five-character method name. It is assigned before any opcode
                    // can run.
                    s3 = (short) 203;
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, s3, b3, os5);
                    String s4 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    // The opcode source is built the same way as in the bridges, with the program
                    // string s as the receiver.
                    os2 = (Object[]) c.getMethod(s4, cs).invoke(s, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                // The conversion loop leaves the interpreter index untouched; i3 starts it
                // explicitly at 0 once the array is filled.
                int i2 = 0;
                while (true) {
                    if (i2 < os2.length) {
                        Object o = os2[i2];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s4 = (short) 189;
                            short s5 = (short) (s4 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s4, s5, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s6 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s6, (short) (s6 - 4), (byte) 74, os5);
                            String s7 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key1 = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s1, (short) (key1 & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s7, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s4, s5, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key1 - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i2] = intValue;
                        i2++;
                        continue;
                    }
                    int i3 = 0;
                    while (true) {
                        // i4 is the following index. Labels l4, l5 and l6 separate three outcomes:
                        // a failure (l4), advancing to the next index (l5), and execute(13) with
                        // the int just computed (end of l6).
                        int i4 = i3 + 1;
                        Throwable e1;
                        l4: {
                            l5: {
                                l6: {
                                    short s4;
                                    short s5;
                                    try {
                                        switch (frame.execute(is[i3])) {
                                            case -17:
                                                i3 = 37;
                                                continue;
                                            case -16:
                                                {
                                                    // -16: a non-zero result from execute(23) jumps to
                                                    // index 24, and zero jumps to index 12.
                                                    frame.execute(23);
                                                    if (frame.intResult != 0) {
                                                        i3 = 24;
                                                        continue;
                                                    }
                                                    i3 = 12;
                                                    continue;
                                                }
                                            case -15:
                                                i3 = 1;
                                                continue;
                                            case -14:
                                                i3 = 36;
                                                continue;
                                            case -13:
                                                {
                                                    frame.execute(18);
                                                    if (frame.intResult == 0) {
                                                        i3 = 35;
                                                        continue;
                                                    }
                                                    break l5;
                                                }
                                            case -12:
                                                {
                                                    frame.execute(12);
                                                    throw (Throwable) frame.objectResult;
                                                }
                                            case -11:
                                                i3 = 38;
                                                continue;
                                            case -10:
                                                i3 = 40;
                                                continue;
                                            case -9:
                                                {
                                                    frame.execute(18);
                                                    if (frame.intResult == 0) {
                                                        i3 = 22;
                                                        continue;
                                                    }
                                                    break l5;
                                                }
                                            case -8:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(17);
                                                    guardState = frame.intResult;
                                                    break l5;
                                                }
                                            // -7 skips the reflective block. It only sets
                                            // intOperand to guardToggle, which execute(13) then
                                            // receives at the end of l6.
                                            case -7:
                                                frame.intOperand = guardToggle;
                                                break l6;
                                            case -6:
                                                {
                                                    // -6 is the only return in this program. The int
                                                    // returned to the platform is read after
                                                    // execute(54).
                                                    frame.execute(54);
                                                    return frame.intResult;
                                                }
                                            case -5:
                                                i3 = 27;
                                                continue;
                                            case -4:
                                                i3 = 14;
                                                continue;
                                            // -3 chooses the class offset 1579 and length key 190,
                                            // giving an 18-character class name, and falls into
                                            // the block below. That block calls a static
                                            // no-argument method returning Integer and passes the
                                            // value through execute(13).
                                            case -3:
                                                s4 = (short) 1579;
                                                s5 = (short) 190;
                                                break;
                                            case -2:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    // -2 copies the subclass's simpleName into the frame
                                                    // through execute(4).
                                                    frame.objectOperand = ((AbstractCotsService) frame.objectResult).simpleName;
                                                    frame.execute(4);
                                                    break l5;
                                                }
                                            case -1:
                                                i3 = 8;
                                                continue;
                                            default:
                                                break l5;
                                        }
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                    int intValue;
                                    try {
                                        // The seed here is dataKey >>> 2, which is 53 for dataKey
                                        // 213. The method name comes from offset 1596, seeded by
                                        // the table byte at 720, with s3's five characters.
                                        byte b2 = (byte) (AbstractCotsService.dataKey >>> 2);
                                        Object[] os3 = new Object[1];
                                        decode(s4, s5, b2, os3);
                                        Class<?> c = Class.forName((String) os3[0]);
                                        byte b3 = (byte) encodedData[720];
                                        Object[] os4 = new Object[1];
                                        decode((short) 1596, s3, b3, os4);
                                        intValue = (Integer) c.getMethod((String) os4[0], null).invoke(null, null);
                                    } catch (Throwable e2) {
                                        // An exception from the static call is replaced by its
                                        // cause when it has one, then joins the range check like
                                        // any other failure.
                                        try {
                                            Throwable cause = e2.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e2;
                                        } catch (Throwable e3) {
                                            e1 = e3;
                                            break l4;
                                        }
                                    }
                                    try {
                                        frame.intOperand = intValue;
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                }
                                try {
                                    frame.execute(13);
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l4;
                                }
                            }
                            try {
                                i3 = i4;
                                continue;
                            } catch (Throwable e2) {
                                e1 = e2;
                            }
                        }
                        // Handled indexes here are 24 to 26 (i4 from 25 to 27). Such failures go
                        // to the frame through execute(28), and execution resumes at index 23.
                        if (i4 < 25 || i4 > 27) {
                            throw e1;
                        }
                        frame.objectOperand = e1;
                        frame.execute(28);
                        i3 = 23;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Runs the onUnbind program with a frame holding the service and the Intent. Case -7 returns
     * whether frame.intResult is non-zero after execute(54), and case -4 calls stopSelf on the
     * frame's service. The loop has no index-range handler: failures in execute leave through
     * rethrow$, while the reflective call in case -3 is unwrapped first.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        try {
            VmFrame frame = new VmFrame(this, intent);
            byte[] bs = encodedData;
            // The length key is the negated table byte at index 458, so this program string has
            // 208 + bs[458] characters, read from offset 1263.
            short s = (short) -bs[458];
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            decode((short) 1263, s, b, os);
            int i = 0;
            String s1 = (String) os[0];
            short s2 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s2, (short) 207, b1, os1);
            String s3 = (String) os1[0];
            Throwable e;
            l1: {
                short s4;
                Object[] os2;
                try {
                    Object[] os3 = {s3};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    // s4 (185) is kept for case -3, where it becomes the length key of a class
                    // name decoded at offset 1425, giving 23 characters.
                    s4 = (short) 185;
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode(s4, (short) 203, b3, os5);
                    String s5 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s5, cs).invoke(s1, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i1 = 0;
                l2: while (true) {
                    if (i1 < os2.length) {
                        Object o = os2[i1];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s5 = (short) 189;
                            short s6 = (short) (s5 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s5, s6, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s7 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s7, (short) (s7 - 4), (byte) 74, os5);
                            String s8 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s2, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s8, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s5, s6, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i1] = intValue;
                        i1++;
                        i = 0;
                        continue;
                    }
                    while (true) {
                        int i2 = i + 1;
                        // Jumps here either assign i and continue, or assign i2 and break, leaving
                        // the common i = i2 line to apply them; both forms reach the chosen index.
                        // For example, -19 continues at 49.
                        switch (frame.execute(is[i])) {
                            case -19:
                                i2 = 49;
                                break;
                            case -18:
                                {
                                    frame.execute(23);
                                    // -18: a non-zero result from execute(23) continues at index
                                    // 38, and zero continues at index 1.
                                    i2 = frame.intResult != 0 ? 38 : 1;
                                    break;
                                }
                            case -17:
                                i2 = 50;
                                break;
                            case -16:
                                i = 52;
                                continue;
                            case -15:
                                {
                                    // -15 jumps to index 37 only when execute(18) gives 0;
                                    // otherwise i2 stays at the next index.
                                    frame.execute(18);
                                    if (frame.intResult == 0) {
                                        i2 = 37;
                                    }
                                    break;
                                }
                            case -14:
                                {
                                    frame.intOperand = 1;
                                    frame.execute(2);
                                    frame.execute(17);
                                    guardState = frame.intResult;
                                    break;
                                }
                            case -13:
                                {
                                    frame.intOperand = guardToggle;
                                    frame.execute(13);
                                    break;
                                }
                            case -12:
                                i = 16;
                                continue;
                            case -11:
                                i = 27;
                                continue;
                            case -10:
                                {
                                    frame.execute(22);
                                    if (frame.intResult == 0) {
                                        i = 26;
                                        continue;
                                    }
                                    break;
                                }
                            case -9:
                                {
                                    frame.intOperand = 1;
                                    frame.execute(2);
                                    frame.execute(17);
                                    guardToggle = frame.intResult;
                                    break;
                                }
                            case -8:
                                {
                                    frame.intOperand = guardState;
                                    frame.execute(13);
                                    break;
                                }
                            case -7:
                                {
                                    // The Boolean result tells the platform whether to call
                                    // onRebind later. Any non-zero frame int counts as true.
                                    frame.execute(54);
                                    return frame.intResult != 0;
                                }
                            case -6:
                                i = 28;
                                continue;
                            case -5:
                                i = 18;
                                continue;
                            case -4:
                                {
                                    // -4 stops the service that the frame supplies. The loop keeps
                                    // running afterwards, so later opcodes still execute in the
                                    // same call.
                                    frame.intOperand = 1;
                                    frame.execute(2);
                                    frame.execute(3);
                                    ((AbstractCotsService) frame.objectResult).stopSelf();
                                    break;
                                }
                            case -3:
                                {
                                    // -3 reads two floats from the frame in the order execute(52)
                                    // yields them and passes them, in that order, to a static
                                    // (float, float) method returning Float. The result goes back
                                    // through floatOperand and execute(53). A failing call breaks
                                    // to l2 and is unwrapped at the end of the method.
                                    frame.intOperand = 2;
                                    frame.execute(2);
                                    frame.execute(52);
                                    float f = frame.floatResult;
                                    frame.execute(52);
                                    float f1 = frame.floatResult;
                                    float floatValue;
                                    try {
                                        Object[] os3 = new Object[2];
                                        os3[1] = f1;
                                        os3[0] = f;
                                        byte b2 = (byte) (AbstractCotsService.dataKey >>> 2);
                                        Object[] os4 = new Object[1];
                                        decode((short) 1425, s4, b2, os4);
                                        Class<?> c = Class.forName((String) os4[0]);
                                        byte b3 = (byte) encodedData[240];
                                        Object[] os5 = new Object[1];
                                        decode((short) 1447, (short) 202, b3, os5);
                                        floatValue = (Float) c.getMethod((String) os5[0], float.class, float.class)
                                                .invoke(null, os3);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l2;
                                    }
                                    frame.floatOperand = floatValue;
                                    frame.execute(53);
                                    break;
                                }
                            case -2:
                                {
                                    frame.intOperand = 1;
                                    frame.execute(2);
                                    frame.execute(3);
                                    frame.objectOperand = ((AbstractCotsService) frame.objectResult).simpleName;
                                    frame.execute(4);
                                    break;
                                }
                            case -1:
                                i = 12;
                                continue;
                            default:
                                break;
                        }
                        i = i2;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Runs the onDestroy program with a frame holding only the service. Case -11 returns,
            // and cases -10 and -3 make static reflective calls. Failures at indexes 52 to 56 are
            // given to the frame and resume at index 50.
            VmFrame frame = new VmFrame(this);
            byte[] bs = encodedData;
            // The length key is the table byte at index 5, the same byte that seeds the
            // one-character string below. The program string is read from offset 911.
            short s = (short) bs[5];
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            decode((short) 911, s, b, os);
            String s1 = (String) os[0];
            short s2 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s2, (short) 207, b1, os1);
            String s3 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s3};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s4 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s4, cs).invoke(s1, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i = 0;
                while (true) {
                    if (i < os2.length) {
                        Object o = os2[i];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s4 = (short) 189;
                            short s5 = (short) (s4 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s4, s5, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s6 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s6, (short) (s6 - 4), (byte) 74, os5);
                            String s7 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s2, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s7, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s4, s5, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i] = intValue;
                        i++;
                        continue;
                    }
                    int i1 = 0;
                    while (true) {
                        int i2 = i1 + 1;
                        Throwable e1;
                        l4: {
                            l5: {
                                l6: {
                                    Object o;
                                    Object o1;
                                    int i3;
                                    Object o2;
                                    l7: {
                                        int i4;
                                        try {
                                            switch (frame.execute(is[i1])) {
                                                case -27:
                                                    i1 = 62;
                                                    continue;
                                                case -26:
                                                    {
                                                        frame.execute(23);
                                                        // -26 keeps the result of execute(23) in i4. After
                                                        // the switch, an i4 of 1 jumps to index 40 and any
                                                        // other value leaves by l5, which continues at index
                                                        // 15.
                                                        i4 = frame.intResult;
                                                        break;
                                                    }
                                                case -25:
                                                    i1 = 57;
                                                    continue;
                                                case -24:
                                                    {
                                                        frame.execute(23);
                                                        // -24: a result of 1 jumps to index 13. Any other
                                                        // value breaks out of l6, and because i2 was set to
                                                        // 51 first, execution continues at index 51 rather
                                                        // than at the next opcode.
                                                        int i6 = frame.intResult;
                                                        i2 = 51;
                                                        if (i6 != 0 && i6 == 1) {
                                                            i1 = 13;
                                                            continue;
                                                        }
                                                        break l6;
                                                    }
                                                case -23:
                                                    {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        // -23 passes the hash code of a frame object into
                                                        // execute(13); a null object throws and takes the
                                                        // range check.
                                                        frame.intOperand = frame.objectResult.hashCode();
                                                        frame.execute(13);
                                                        break l6;
                                                    }
                                                case -22:
                                                    {
                                                        frame.execute(12);
                                                        throw (Throwable) frame.objectResult;
                                                    }
                                                case -21:
                                                    i1 = 58;
                                                    continue;
                                                case -20:
                                                    i1 = 60;
                                                    continue;
                                                case -19:
                                                    {
                                                        frame.execute(22);
                                                        if (frame.intResult == 0) {
                                                            i1 = 49;
                                                            continue;
                                                        }
                                                        break l6;
                                                    }
                                                case -18:
                                                    i1 = 24;
                                                    continue;
                                                case -17:
                                                    i1 = 39;
                                                    continue;
                                                case -16:
                                                    {
                                                        frame.execute(22);
                                                        if (frame.intResult == 0) {
                                                            i1 = 38;
                                                            continue;
                                                        }
                                                        break l6;
                                                    }
                                                case -15:
                                                    {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(17);
                                                        guardToggle = frame.intResult;
                                                        break l6;
                                                    }
                                                case -14:
                                                    {
                                                        frame.intOperand = guardState;
                                                        frame.execute(13);
                                                        break l6;
                                                    }
                                                case -13:
                                                    // -13 leaves by l5, which always continues at index
                                                    // 15.
                                                    break l5;
                                                case -12:
                                                    i1 = 1;
                                                    continue;
                                                case -11:
                                                    return;
                                                case -10:
                                                    {
                                                        // -10 takes four values from the frame in the order
                                                        // object, object, int, object. The block after l7
                                                        // passes them in the same order to a static
                                                        // four-parameter method and discards its return
                                                        // value.
                                                        frame.intOperand = 4;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        o = frame.objectResult;
                                                        frame.execute(3);
                                                        o1 = frame.objectResult;
                                                        frame.execute(17);
                                                        i3 = frame.intResult;
                                                        frame.execute(3);
                                                        o2 = frame.objectResult;
                                                        break l7;
                                                    }
                                                case -9:
                                                    {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        frame.objectOperand = frame.objectResult;
                                                        frame.execute(4);
                                                        break l6;
                                                    }
                                                case -8:
                                                    i1 = 29;
                                                    continue;
                                                case -7:
                                                    i1 = 63;
                                                    continue;
                                                case -6:
                                                    i1 = 65;
                                                    continue;
                                                case -5:
                                                    {
                                                        // -5 uses execute(5) as its test; a zero result
                                                        // jumps to index 12.
                                                        frame.execute(5);
                                                        if (frame.intResult == 0) {
                                                            i1 = 12;
                                                            continue;
                                                        }
                                                        break l6;
                                                    }
                                                case -4:
                                                    {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        // -4 moves deferredHandler into the frame; this is
                                                        // null if onCreate's program has not stored it.
                                                        frame.objectOperand = ((AbstractCotsService) frame.objectResult).deferredHandler;
                                                        frame.execute(4);
                                                        break l6;
                                                    }
                                                case -3:
                                                    {
                                                        // -3 reads two ints and passes them, in that order,
                                                        // to a static (int, int) method returning Integer;
                                                        // the result goes back through execute(13). A
                                                        // reflective failure is unwrapped to its cause and,
                                                        // being inside the try, reaches the range check.
                                                        frame.intOperand = 2;
                                                        frame.execute(2);
                                                        frame.execute(17);
                                                        int i7 = frame.intResult;
                                                        frame.execute(17);
                                                        int i9 = frame.intResult;
                                                        int intValue;
                                                        try {
                                                            Object[] os3 = new Object[2];
                                                            os3[1] = i9;
                                                            os3[0] = i7;
                                                            short s4 = (short) 191;
                                                            Object[] os4 = new Object[1];
                                                            // The seed is 191 & 0x75, which is 53, and the class
                                                            // name has 208 - 191 = 17 characters, read from
                                                            // offset 1118.
                                                            decode((short) 1118, s4, (byte) (s4 & 0x75), os4);
                                                            Class<?> c = Class.forName((String) os4[0]);
                                                            byte b2 = (byte) encodedData[587];
                                                            Object[] os5 = new Object[1];
                                                            decode((short) 1134, (short) 187, b2, os5);
                                                            intValue = (Integer) c.getMethod((String) os5[0], int.class,
                                                                    int.class).invoke(null, os3);
                                                        } catch (Throwable e2) {
                                                            Throwable cause = e2.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw e2;
                                                        }
                                                        frame.intOperand = intValue;
                                                        frame.execute(13);
                                                        break l6;
                                                    }
                                                case -2:
                                                    {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        frame.objectOperand = ((AbstractCotsService) frame.objectResult).simpleName;
                                                        frame.execute(4);
                                                        break l6;
                                                    }
                                                case -1:
                                                    i1 = 19;
                                                    continue;
                                                default:
                                                    break l6;
                                            }
                                        } catch (Throwable e2) {
                                            e1 = e2;
                                            break l4;
                                        }
                                        if (i4 != 0 && i4 == 1) {
                                            i1 = 40;
                                            continue;
                                        }
                                        break l5;
                                    }
                                    try {
                                        Object[] os3 = new Object[4];
                                        os3[3] = o2;
                                        os3[2] = i3;
                                        os3[1] = o1;
                                        os3[0] = o;
                                        byte[] bs1 = encodedData;
                                        byte b2 = (byte) (bs1[240] - 1);
                                        Object[] os4 = new Object[1];
                                        decode((short) 1154, (short) 173, b2, os4);
                                        Class<?> c = Class.forName((String) os4[0]);
                                        byte b3 = (byte) bs1[587];
                                        Object[] os5 = new Object[1];
                                        decode((short) 1188, (short) 194, b3, os5);
                                        String s4 = (String) os5[0];
                                        Class[] cs = new Class[4];
                                        byte b4 = (byte) (bs1[240] - 1);
                                        Object[] os6 = new Object[1];
                                        decode((short) 1201, (short) 186, b4, os6);
                                        cs[0] = Class.forName((String) os6[0]);
                                        byte b5 = (byte) bs1[518];
                                        Object[] os7 = new Object[1];
                                        decode((short) 1222, (short) 166, b5, os7);
                                        cs[1] = Class.forName((String) os7[0]);
                                        cs[2] = int.class;
                                        // key & 0x3e0 is 192 for dataKey 213, so the fourth
                                        // parameter's class name, decoded at offset 583, has 16
                                        // characters. The third parameter is the primitive int.
                                        short s5 = (short) (AbstractCotsService.dataKey & 0x3e0);
                                        byte b6 = (byte) bs1[518];
                                        Object[] os8 = new Object[1];
                                        decode((short) 583, s5, b6, os8);
                                        cs[3] = Class.forName((String) os8[0]);
                                        c.getMethod(s4, cs).invoke(null, os3);
                                    } catch (Throwable e2) {
                                        try {
                                            Throwable cause = e2.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e2;
                                        } catch (Throwable e3) {
                                            e1 = e3;
                                            break l4;
                                        }
                                    }
                                }
                                i1 = i2;
                                continue;
                            }
                            try {
                                i1 = 15;
                                continue;
                            } catch (Throwable e2) {
                                e1 = e2;
                            }
                        }
                        // Failures at indexes 52 to 56 (i2 from 53 to 57) go to the frame through
                        // execute(28) and resume at index 50; failures at other indexes leave
                        // through rethrow$.
                        if (i2 < 53 || i2 > 57) {
                            throw e1;
                        }
                        frame.objectOperand = e1;
                        frame.execute(28);
                        i1 = 50;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Runs the onCreate program with a frame holding the service. Its cases build objects
     * reflectively and pass them into the frame, case -10 stores deferredHandler, and case -13
     * returns. There is no index-range handler: reflective failures in cases -9, -6, -4 and -3
     * break to l2 and are unwrapped at the end, while other failures leave through rethrow$.
     */
    @Override
    public void onCreate() {
        try {
            VmFrame frame = new VmFrame(this);
            byte[] bs = encodedData;
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            // This program string is read from offset 598 and has 208 - 103 = 105 characters.
            decode((short) 598, (short) 103, b, os);
            int i = 0;
            String s = (String) os[0];
            short s1 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s1, (short) 207, b1, os1);
            String s2 = (String) os1[0];
            Throwable e;
            l1: {
                short s3;
                Object[] os2;
                try {
                    Object[] os3 = {s2};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    s3 = (short) 203;
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, s3, b3, os5);
                    String s4 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s4, cs).invoke(s, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i1 = 0;
                l2: while (true) {
                    if (i1 < os2.length) {
                        Object o = os2[i1];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s4 = (short) 189;
                            short s5 = (short) (s4 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s4, s5, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s6 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s6, (short) (s6 - 4), (byte) 74, os5);
                            String s7 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s1, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s7, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s4, s5, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i1] = intValue;
                        i1++;
                        i = 0;
                        continue;
                    }
                    while (true) {
                        int i2 = i + 1;
                        l4: {
                            Object o;
                            // Cases that leave a value in o break out of the switch and reach the
                            // shared objectOperand = o; execute(4) at the end of l4. Cases that
                            // finish their own work break l4 and skip that step.
                            switch (frame.execute(is[i])) {
                                case -18:
                                    i = 22;
                                    continue;
                                case -17:
                                    i = 33;
                                    continue;
                                case -16:
                                    {
                                        frame.execute(18);
                                        if (frame.intResult == 0) {
                                            i = 32;
                                            continue;
                                        }
                                        break l4;
                                    }
                                case -15:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(17);
                                        guardState = frame.intResult;
                                        break l4;
                                    }
                                case -14:
                                    {
                                        frame.intOperand = guardToggle;
                                        frame.execute(13);
                                        break l4;
                                    }
                                case -13:
                                    return;
                                case -12:
                                    i = 1;
                                    continue;
                                case -11:
                                    i = 24;
                                    continue;
                                case -10:
                                    {
                                        frame.intOperand = 2;
                                        frame.execute(2);
                                        frame.execute(3);
                                        // -10 takes the service and then a second frame value, in
                                        // that order, and stores the second in deferredHandler. A
                                        // value that is not a Deferred fails the cast.
                                        AbstractCotsService service = (AbstractCotsService) frame.objectResult;
                                        frame.execute(3);
                                        service.deferredHandler = (Deferred) frame.objectResult;
                                        break l4;
                                    }
                                case -9:
                                    {
                                        // -9 reads six values from the frame (four objects, an
                                        // int, an object) and calls a static six-parameter method
                                        // with them in that order. Its result goes back through
                                        // execute(4).
                                        frame.intOperand = 6;
                                        frame.execute(2);
                                        frame.execute(3);
                                        Object o1 = frame.objectResult;
                                        frame.execute(3);
                                        Object o2 = frame.objectResult;
                                        frame.execute(3);
                                        Object o3 = frame.objectResult;
                                        frame.execute(3);
                                        Object o4 = frame.objectResult;
                                        frame.execute(17);
                                        int i9 = frame.intResult;
                                        frame.execute(3);
                                        Object o5 = frame.objectResult;
                                        Object o6;
                                        try {
                                            Object[] os3 = new Object[6];
                                            os3[5] = o5;
                                            os3[4] = i9;
                                            os3[3] = o4;
                                            os3[2] = o3;
                                            os3[1] = o2;
                                            os3[0] = o1;
                                            byte[] bs1 = encodedData;
                                            byte b2 = (byte) (bs1[240] - 1);
                                            Object[] os4 = new Object[1];
                                            decode((short) 475, (short) 179, b2, os4);
                                            Class<?> c = Class.forName((String) os4[0]);
                                            int key = AbstractCotsService.dataKey;
                                            Object[] os5 = new Object[1];
                                            // This method name is seeded with dataKey >>> 2 (53)
                                            // and has 208 - 195 = 13 characters, read from offset
                                            // 835.
                                            decode((short) 835, (short) 195, (byte) (key >>> 2), os5);
                                            String s4 = (String) os5[0];
                                            Class[] cs = new Class[6];
                                            short s5 = (short) 175;
                                            byte b3 = (byte) (bs1[240] - 1);
                                            Object[] os6 = new Object[1];
                                            decode((short) 847, s5, b3, os6);
                                            cs[0] = Class.forName((String) os6[0]);
                                            byte b4 = (byte) (bs1[240] - 1);
                                            Object[] os7 = new Object[1];
                                            decode((short) 521, (short) 174, b4, os7);
                                            cs[1] = Class.forName((String) os7[0]);
                                            byte b5 = (byte) (bs1[240] - 1);
                                            Object[] os8 = new Object[1];
                                            decode((short) 879, s5, b5, os8);
                                            cs[2] = Class.forName((String) os8[0]);
                                            byte b6 = (byte) (bs1[240] - 1);
                                            Object[] os9 = new Object[1];
                                            decode((short) 554, (short) 178, b6, os9);
                                            cs[3] = Class.forName((String) os9[0]);
                                            cs[4] = int.class;
                                            byte b7 = (byte) bs1[518];
                                            Object[] os10 = new Object[1];
                                            decode((short) 583, (short) (key & 0x3e0), b7, os10);
                                            cs[5] = Class.forName((String) os10[0]);
                                            o6 = c.getMethod(s4, cs).invoke(null, os3);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l2;
                                        }
                                        frame.objectOperand = o6;
                                        frame.execute(4);
                                        break l4;
                                    }
                                case -8:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(3);
                                        o = frame.objectResult;
                                        break;
                                    }
                                case -7:
                                    {
                                        // -7 builds an object from a cached two-parameter
                                        // constructor (AbstractCotsService, Continuation), passing
                                        // the frame's service and continuation in that order. The
                                        // new object becomes o.
                                        frame.intOperand = 2;
                                        frame.execute(2);
                                        frame.execute(3);
                                        AbstractCotsService service = (AbstractCotsService) frame.objectResult;
                                        frame.execute(3);
                                        Continuation continuation = (Continuation) frame.objectResult;
                                        try {
                                            Object[] os3 = new Object[2];
                                            os3[1] = continuation;
                                            os3[0] = service;
                                            Object o1 = ReflectionCache.lookup(-690514933);
                                            if (o1 == null) {
                                                // On a cache miss, the load arguments are computed
                                                // from platform values. The thread time is turned
                                                // into -1 when below -1, 0 when exactly -1 and 1
                                                // otherwise, and that is added to 19603 before the
                                                // cast to char.
                                                int i6 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 62;
                                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                o1 = ReflectionCache.load(i6,
                                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 19603),
                                                        AndroidCharacter.getMirror('0') + 15192, 2146230962, false,
                                                        null,
                                                        new Class[]{AbstractCotsService.class, Continuation.class});
                                            }
                                            o = ((Constructor) o1).newInstance(os3);
                                            break;
                                        } catch (Throwable e1) {
                                            // This failure is unwrapped here but not caught, so
                                            // unlike cases -6 and -4 it skips the final unwrap and
                                            // leaves the method through rethrow$.
                                            Throwable cause = e1.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e1;
                                        }
                                    }
                                case -6:
                                    {
                                        // -6 passes one frame object to a static one-parameter
                                        // method and keeps the result as o.
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(3);
                                        Object o1 = frame.objectResult;
                                        try {
                                            Object[] os3 = {o1};
                                            byte[] bs1 = encodedData;
                                            byte b2 = (byte) (bs1[240] - 1);
                                            Object[] os4 = new Object[1];
                                            decode((short) 788, (short) 173, b2, os4);
                                            Class<?> c = Class.forName((String) os4[0]);
                                            byte b3 = (byte) -bs1[456];
                                            Object[] os5 = new Object[1];
                                            decode((short) 822, (short) 194, b3, os5);
                                            String s4 = (String) os5[0];
                                            Class[] cs = new Class[1];
                                            byte b4 = (byte) (bs1[240] - 1);
                                            Object[] os6 = new Object[1];
                                            decode((short) 521, (short) 174, b4, os6);
                                            cs[0] = Class.forName((String) os6[0]);
                                            o = c.getMethod(s4, cs).invoke(null, os3);
                                            break;
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l2;
                                        }
                                    }
                                case -5:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(3);
                                        frame.objectOperand = frame.objectResult;
                                        frame.execute(4);
                                        break l4;
                                    }
                                case -4:
                                    {
                                        // -4 calls a static no-argument method. Its class is
                                        // decoded at offset 755 with length key 755 & 0x1be = 178,
                                        // giving 30 characters, and its method name reuses s3
                                        // (203), giving five characters.
                                        short s4 = (short) 755;
                                        short s5 = (short) (s4 & 0x1be);
                                        try {
                                            byte[] bs1 = encodedData;
                                            byte b2 = (byte) (bs1[240] - 1);
                                            Object[] os3 = new Object[1];
                                            decode(s4, s5, b2, os3);
                                            Class<?> c = Class.forName((String) os3[0]);
                                            byte b3 = (byte) bs1[531];
                                            Object[] os4 = new Object[1];
                                            decode((short) 784, s3, b3, os4);
                                            o = c.getMethod((String) os4[0], null).invoke(null, null);
                                            break;
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l2;
                                        }
                                    }
                                case -3:
                                    {
                                        // -3 takes a long from execute(37), passes it to a static
                                        // (long) method returning Integer, and hands the int back
                                        // through execute(13). The class name's length key is 702
                                        // >>> 2 = 175, giving 33 characters.
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(37);
                                        long l = frame.longResult;
                                        int intValue;
                                        try {
                                            Object[] os3 = {l};
                                            short s4 = (short) 702;
                                            byte b2 = (byte) (AbstractCotsService.dataKey >>> 2);
                                            Object[] os4 = new Object[1];
                                            decode(s4, (short) (s4 >>> 2), b2, os4);
                                            Class<?> c = Class.forName((String) os4[0]);
                                            byte b3 = (byte) encodedData[531];
                                            Object[] os5 = new Object[1];
                                            decode((short) 734, (short) 186, b3, os5);
                                            intValue = (Integer) c.getMethod((String) os5[0], long.class)
                                                    .invoke(null, os3);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l2;
                                        }
                                        frame.intOperand = intValue;
                                        frame.execute(13);
                                        break l4;
                                    }
                                case -2:
                                    {
                                        frame.intOperand = 1;
                                        frame.execute(2);
                                        frame.execute(3);
                                        frame.objectOperand = ((AbstractCotsService) frame.objectResult).simpleName;
                                        frame.execute(4);
                                        break l4;
                                    }
                                case -1:
                                    i = 18;
                                    continue;
                                default:
                                    break l4;
                            }
                            frame.objectOperand = o;
                            frame.execute(4);
                        }
                        i = i2;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Runs the onBind program with a frame holding the service and the Intent. Case -11 returns
     * frame.objectResult as the IBinder. Other cases move rpcStub or a frame value into the frame,
     * construct a (service, continuation) object, or make static reflective calls. Failures at
     * indexes 35 to 38 go to the frame and resume at index 34.
     */
    @Override
    public IBinder onBind(Intent intent) {
        try {
            VmFrame frame = new VmFrame(this, intent);
            byte[] bs = encodedData;
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            // This program string is read from offset 308 and has 208 - 74 = 134 characters.
            decode((short) 308, (short) 74, b, os);
            String s = (String) os[0];
            short s1 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s1, (short) 207, b1, os1);
            String s2 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s2};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s3 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s1, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s3, cs).invoke(s, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i = 0;
                while (true) {
                    if (i < os2.length) {
                        Object o = os2[i];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s3 = (short) 189;
                            short s4 = (short) (s3 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s3, s4, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s5 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s5, (short) (s5 - 4), (byte) 74, os5);
                            String s6 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s1, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s6, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s3, s4, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i] = intValue;
                        i++;
                        continue;
                    }
                    int i1 = 0;
                    while (true) {
                        int i2 = i1 + 1;
                        l4: {
                            Throwable e1;
                            l5: {
                                l6: {
                                    Object o;
                                    l7: {
                                        l8: {
                                            l9: {
                                                l10: {
                                                    l11: {
                                                        try {
                                                            switch (frame.execute(is[i1])) {
                                                                case -19:
                                                                    i1 = 39;
                                                                    continue;
                                                                case -18:
                                                                    {
                                                                        // -18 presets i1 to 23 and changes it to 35 when
                                                                        // execute(23) is non-zero, so both outcomes continue
                                                                        // from the same statement.
                                                                        i1 = 23;
                                                                        frame.execute(23);
                                                                        if (frame.intResult != 0) {
                                                                            i1 = 35;
                                                                        }
                                                                        continue;
                                                                    }
                                                                case -17:
                                                                    {
                                                                        frame.execute(12);
                                                                        throw (Throwable) frame.objectResult;
                                                                    }
                                                                case -16:
                                                                    i1 = 40;
                                                                    continue;
                                                                case -15:
                                                                    i1 = 42;
                                                                    continue;
                                                                case -14:
                                                                    {
                                                                        frame.execute(18);
                                                                        if (frame.intResult == 0) {
                                                                            i1 = 33;
                                                                            continue;
                                                                        }
                                                                        break l4;
                                                                    }
                                                                case -13:
                                                                    {
                                                                        frame.intOperand = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(17);
                                                                        guardState = frame.intResult;
                                                                        break l4;
                                                                    }
                                                                case -12:
                                                                    {
                                                                        frame.intOperand = guardToggle;
                                                                        frame.execute(13);
                                                                        break l4;
                                                                    }
                                                                case -11:
                                                                    {
                                                                        frame.execute(12);
                                                                        // -11 is the only return. frame.objectResult must be
                                                                        // an IBinder or null, or the cast fails and the
                                                                        // failure takes the range check.
                                                                        return (IBinder) frame.objectResult;
                                                                    }
                                                                case -10:
                                                                    i1 = 1;
                                                                    continue;
                                                                case -9:
                                                                    i1 = 25;
                                                                    continue;
                                                                case -8:
                                                                    {
                                                                        frame.intOperand = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(3);
                                                                        o = frame.objectResult;
                                                                        break l7;
                                                                    }
                                                                case -7:
                                                                    {
                                                                        frame.intOperand = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(3);
                                                                        // -7 moves rpcStub, built in the constructor, to the
                                                                        // frame through the shared objectOperand = o;
                                                                        // execute(4) after l7.
                                                                        o = ((AbstractCotsService) frame.objectResult).rpcStub;
                                                                        break l7;
                                                                    }
                                                                // The nested labels send each case to its block: -6
                                                                // to the static four-argument call after l9, -5 to
                                                                // copying objectResult after l11, and -4 to the
                                                                // constructor block right after the switch. Each of
                                                                // these paths finishes with execute(4).
                                                                case -6:
                                                                    break l9;
                                                                case -5:
                                                                    break l11;
                                                                case -4:
                                                                    break;
                                                                case -3:
                                                                    {
                                                                        // -3 reads one int from the frame, passes it to a
                                                                        // static (int) method returning Integer, and hands
                                                                        // the value back through execute(13). Its reflective
                                                                        // failures are unwrapped inside the try and so reach
                                                                        // the range check.
                                                                        frame.intOperand = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(17);
                                                                        int i5 = frame.intResult;
                                                                        int intValue;
                                                                        try {
                                                                            Object[] os3 = {i5};
                                                                            int key = AbstractCotsService.dataKey;
                                                                            Object[] os4 = new Object[1];
                                                                            decode((short) 441, (short) 179,
                                                                                    (byte) (key >>> 2), os4);
                                                                            Class<?> c = Class.forName((String) os4[0]);
                                                                            byte b2 = (byte) encodedData[531];
                                                                            Object[] os5 = new Object[1];
                                                                            // key | 0x100 is 469 for dataKey 213; that is the
                                                                            // offset of a seven-character method name (length
                                                                            // key 201).
                                                                            decode((short) (key | 0x100), (short) 201,
                                                                                    b2, os5);
                                                                            intValue = (Integer) c.getMethod((String) os5[0],
                                                                                    int.class).invoke(null, os3);
                                                                        } catch (Throwable e2) {
                                                                            Throwable cause = e2.getCause();
                                                                            if (cause != null) {
                                                                                throw cause;
                                                                            }
                                                                            throw e2;
                                                                        }
                                                                        frame.intOperand = intValue;
                                                                        frame.execute(13);
                                                                        break l4;
                                                                    }
                                                                case -2:
                                                                    {
                                                                        frame.intOperand = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(3);
                                                                        frame.objectOperand = ((AbstractCotsService) frame.objectResult).simpleName;
                                                                        frame.execute(4);
                                                                        break l4;
                                                                    }
                                                                case -1:
                                                                    i1 = 19;
                                                                    continue;
                                                                default:
                                                                    break l4;
                                                            }
                                                        } catch (Throwable e2) {
                                                            e1 = e2;
                                                            break l6;
                                                        }
                                                        try {
                                                            frame.intOperand = 2;
                                                            frame.execute(2);
                                                            frame.execute(3);
                                                            AbstractCotsService service = (AbstractCotsService) frame.objectResult;
                                                            frame.execute(3);
                                                            Continuation continuation = (Continuation) frame.objectResult;
                                                            Object o1;
                                                            try {
                                                                Object[] os3 = new Object[2];
                                                                os3[1] = continuation;
                                                                os3[0] = service;
                                                                // Same construction pattern as onCreate's case -7,
                                                                // but with its own cache key. The new object becomes
                                                                // objectOperand and reaches the frame through
                                                                // execute(4).
                                                                Object o2 = ReflectionCache.lookup(-1400933349);
                                                                if (o2 == null) {
                                                                    o2 = ReflectionCache.load(61 - KeyEvent.normalizeMetaState(0),
                                                                            (char) (ViewConfiguration.getTouchSlop()
                                                                            >> 8),
                                                                            TextUtils.getCapsMode("", 0, 0) + 15179,
                                                                            88343202, false, null,
                                                                            new Class[]{AbstractCotsService.class,
                                                                            Continuation.class});
                                                                }
                                                                o1 = ((Constructor) o2).newInstance(os3);
                                                            } catch (Throwable e2) {
                                                                Throwable cause = e2.getCause();
                                                                if (cause != null) {
                                                                    throw cause;
                                                                }
                                                                throw e2;
                                                            }
                                                            frame.objectOperand = o1;
                                                            break l10;
                                                        } catch (Throwable e2) {
                                                            e1 = e2;
                                                            break l8;
                                                        }
                                                    }
                                                    try {
                                                        frame.intOperand = 1;
                                                        frame.execute(2);
                                                        frame.execute(3);
                                                        frame.objectOperand = frame.objectResult;
                                                    } catch (Throwable e2) {
                                                        e1 = e2;
                                                        break l8;
                                                    }
                                                }
                                                try {
                                                    frame.execute(4);
                                                    break l4;
                                                } catch (Throwable e2) {
                                                    e1 = e2;
                                                    break l8;
                                                }
                                            }
                                            Object o1;
                                            Object o2;
                                            int i3;
                                            Object o3;
                                            try {
                                                // The four values arrive in the order object,
                                                // object, int, object, as in onDestroy's case -10.
                                                // Here, though, the static method's return value
                                                // becomes o and is passed on.
                                                frame.intOperand = 4;
                                                frame.execute(2);
                                                frame.execute(3);
                                                o1 = frame.objectResult;
                                                frame.execute(3);
                                                o2 = frame.objectResult;
                                                frame.execute(17);
                                                i3 = frame.intResult;
                                                frame.execute(3);
                                                o3 = frame.objectResult;
                                            } catch (Throwable e2) {
                                                e1 = e2;
                                                break l8;
                                            }
                                            try {
                                                Object[] os3 = new Object[4];
                                                os3[3] = o3;
                                                os3[2] = i3;
                                                os3[1] = o2;
                                                os3[0] = o1;
                                                byte[] bs1 = encodedData;
                                                byte b2 = (byte) (bs1[240] - 1);
                                                Object[] os4 = new Object[1];
                                                decode((short) 475, (short) 179, b2, os4);
                                                Class<?> c = Class.forName((String) os4[0]);
                                                int key = AbstractCotsService.dataKey;
                                                // The method name is read from offset key | 0x122
                                                // (503 for dataKey 213), has 208 - 189 = 19
                                                // characters, and is seeded by the negated table
                                                // byte at index 1591.
                                                byte b3 = (byte) -bs1[1591];
                                                Object[] os5 = new Object[1];
                                                decode((short) (key | 0x122), (short) 189, b3, os5);
                                                String s3 = (String) os5[0];
                                                Class[] cs = new Class[4];
                                                byte b4 = (byte) (bs1[240] - 1);
                                                Object[] os6 = new Object[1];
                                                decode((short) 521, (short) 174, b4, os6);
                                                cs[0] = Class.forName((String) os6[0]);
                                                byte b5 = (byte) (bs1[240] - 1);
                                                Object[] os7 = new Object[1];
                                                decode((short) 554, (short) 178, b5, os7);
                                                cs[1] = Class.forName((String) os7[0]);
                                                cs[2] = int.class;
                                                byte b6 = (byte) bs1[518];
                                                Object[] os8 = new Object[1];
                                                decode((short) 583, (short) (key & 0x3e0), b6, os8);
                                                cs[3] = Class.forName((String) os8[0]);
                                                o = c.getMethod(s3, cs).invoke(null, os3);
                                                break l7;
                                            } catch (Throwable e2) {
                                                try {
                                                    Throwable cause = e2.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e2;
                                                } catch (Throwable e3) {
                                                    e1 = e3;
                                                }
                                            }
                                        }
                                        break l5;
                                    }
                                    try {
                                        frame.objectOperand = o;
                                        frame.execute(4);
                                        break l4;
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                    }
                                }
                            }
                            // Only failures at indexes 35 to 38 (i2 from 36 to 39) are given to
                            // the frame through execute(28) and resume at index 34; others
                            // propagate through rethrow$.
                            if (i2 < 36 || i2 > 39) {
                                throw e1;
                            }
                            frame.objectOperand = e1;
                            frame.execute(28);
                            i1 = 34;
                            continue;
                        }
                        i1 = i2;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Runs a short opcode program with an empty frame and returns nothing. Its only exit is case
     * -4, and its other cases just move the guard counters through the frame, branch on
     * execute(18), or jump.
     */
    private static void getAidlRpcRawMessageHandler$annotations() {
        try {
            VmFrame frame = new VmFrame();
            int key = AbstractCotsService.dataKey;
            // With dataKey 213, the offset is 213 | 0x2a = 255 and the length key is 255 & 0x39a =
            // 154, so this program string has 54 characters.
            short s = (short) (key | 0x2a);
            byte[] bs = encodedData;
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            decode(s, (short) (s & 0x39a), b, os);
            int i = 0;
            String s1 = (String) os[0];
            short s2 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s2, (short) 207, b1, os1);
            String s3 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s3};
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s4 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s2, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s4, cs).invoke(s1, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i1 = 0;
                while (true) {
                    if (i1 < os2.length) {
                        Object o = os2[i1];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s4 = (short) 189;
                            short s5 = (short) (s4 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s4, s5, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s6 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s6, (short) (s6 - 4), (byte) 74, os5);
                            String s7 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key1 = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s2, (short) (key1 & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s7, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s4, s5, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key1 - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i1] = intValue;
                        i1++;
                        i = 0;
                        continue;
                    }
                    while (true) {
                        int i2 = i + 1;
                        // There is no try around this loop, so any failure from execute goes
                        // straight to the outer catch and rethrow$.
                        switch (frame.execute(is[i])) {
                            case -9:
                                i = 5;
                                continue;
                            case -8:
                                i = 18;
                                continue;
                            case -7:
                                {
                                    frame.execute(18);
                                    if (frame.intResult == 0) {
                                        i = 17;
                                        continue;
                                    }
                                    break;
                                }
                            case -6:
                                {
                                    frame.intOperand = 1;
                                    frame.execute(2);
                                    frame.execute(17);
                                    guardState = frame.intResult;
                                    break;
                                }
                            case -5:
                                {
                                    frame.intOperand = guardToggle;
                                    frame.execute(13);
                                    break;
                                }
                            case -4:
                                return;
                            case -3:
                                i = 1;
                                continue;
                            case -2:
                                i = 7;
                                continue;
                            case -1:
                                i = 2;
                                continue;
                            default:
                                break;
                        }
                        i = i2;
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Computes the value that access$getAidlRpcRawMessageHandler passes back. Its program reads
     * deferredHandler into the frame (case -2), can call a no-argument method on a frame object
     * and pass the result back (case -7), and returns frame.objectResult at case -11.
     */
    private final Object getAidlRpcRawMessageHandler() {
        try {
            VmFrame frame = new VmFrame(this);
            byte[] bs = encodedData;
            // Both the offset and the length key come from table bytes (indexes 42 and 1259), so
            // where this program string sits depends entirely on the table contents.
            short s = (short) bs[42];
            short s1 = (short) bs[1259];
            byte b = (byte) bs[10];
            Object[] os = new Object[1];
            decode(s, s1, b, os);
            String s2 = (String) os[0];
            short s3 = (short) 170;
            byte b1 = (byte) bs[5];
            Object[] os1 = new Object[1];
            decode(s3, (short) 207, b1, os1);
            String s4 = (String) os1[0];
            Throwable e;
            l1: {
                Object[] os2;
                try {
                    Object[] os3 = {s4};
                    int key = AbstractCotsService.dataKey;
                    byte b2 = (byte) bs[518];
                    Object[] os4 = new Object[1];
                    decode(s3, (short) (key & 0x3e0), b2, os4);
                    Class<?> c = Class.forName((String) os4[0]);
                    byte b3 = (byte) bs[0];
                    Object[] os5 = new Object[1];
                    decode((short) 185, (short) 203, b3, os5);
                    String s5 = (String) os5[0];
                    Class[] cs = new Class[1];
                    byte b4 = (byte) bs[518];
                    Object[] os6 = new Object[1];
                    decode(s3, (short) (key & 0x3e0), b4, os6);
                    cs[0] = Class.forName((String) os6[0]);
                    os2 = (Object[]) c.getMethod(s5, cs).invoke(s2, os3);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int[] is = new int[os2.length];
                int i = 0;
                while (true) {
                    if (i < os2.length) {
                        Object o = os2[i];
                        int intValue;
                        try {
                            Object[] os3 = {o};
                            short s5 = (short) 189;
                            short s6 = (short) (s5 + 2);
                            byte[] bs1 = encodedData;
                            byte b2 = (byte) bs1[518];
                            Object[] os4 = new Object[1];
                            decode(s5, s6, b2, os4);
                            Class<?> c = Class.forName((String) os4[0]);
                            short s7 = (short) 205;
                            Object[] os5 = new Object[1];
                            decode(s7, (short) (s7 - 4), (byte) 74, os5);
                            String s8 = (String) os5[0];
                            Class[] cs = new Class[1];
                            int key = AbstractCotsService.dataKey;
                            byte b3 = (byte) bs1[518];
                            Object[] os6 = new Object[1];
                            decode(s3, (short) (key & 0x3e0), b3, os6);
                            cs[0] = Class.forName((String) os6[0]);
                            Object o1 = c.getMethod(s8, cs).invoke(null, os3);
                            byte b4 = (byte) bs1[518];
                            Object[] os7 = new Object[1];
                            decode(s5, s6, b4, os7);
                            Class<?> c1 = Class.forName((String) os7[0]);
                            byte b5 = (byte) -bs1[569];
                            Object[] os8 = new Object[1];
                            decode((short) (key - 2), (short) 200, b5, os8);
                            intValue = (Integer) c1.getMethod((String) os8[0], null).invoke(o1, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        is[i] = intValue;
                        i++;
                        continue;
                    }
                    int i1 = 0;
                    while (true) {
                        int i2 = i1 + 1;
                        Throwable e1;
                        l4: {
                            l5: {
                                Object o;
                                l6: {
                                    Object o1;
                                    try {
                                        int i3;
                                        switch (frame.execute(is[i1])) {
                                            case -26:
                                                i1 = 48;
                                                continue;
                                            case -25:
                                                {
                                                    frame.execute(23);
                                                    if (frame.intResult != 0) {
                                                        i1 = 29;
                                                        continue;
                                                    }
                                                    i1 = 17;
                                                    continue;
                                                }
                                            case -24:
                                                i1 = 43;
                                                continue;
                                            case -23:
                                                {
                                                    frame.execute(23);
                                                    int i5 = frame.intResult;
                                                    // The test reduces to i5 == 86: that value jumps to
                                                    // index 7, and any other value jumps to index 10.
                                                    if (i5 != 85 && i5 == 86) {
                                                        i1 = 7;
                                                        continue;
                                                    }
                                                    i1 = 10;
                                                    continue;
                                                }
                                            case -22:
                                                i1 = 1;
                                                continue;
                                            case -21:
                                                i1 = 42;
                                                continue;
                                            case -20:
                                                {
                                                    frame.execute(22);
                                                    if (frame.intResult == 0) {
                                                        i1 = 41;
                                                        continue;
                                                    }
                                                    break l5;
                                                }
                                            case -19:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(17);
                                                    guardToggle = frame.intResult;
                                                    break l5;
                                                }
                                            case -18:
                                                {
                                                    i3 = guardState;
                                                    frame.intOperand = i3;
                                                    frame.execute(13);
                                                    break l5;
                                                }
                                            case -17:
                                                {
                                                    frame.execute(12);
                                                    throw (Throwable) frame.objectResult;
                                                }
                                            case -16:
                                                i1 = 49;
                                                continue;
                                            case -15:
                                                i1 = 51;
                                                continue;
                                            case -14:
                                                {
                                                    frame.execute(18);
                                                    if (frame.intResult == 0) {
                                                        i1 = 27;
                                                        continue;
                                                    }
                                                    break l5;
                                                }
                                            case -13:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(17);
                                                    guardState = frame.intResult;
                                                    break l5;
                                                }
                                            case -12:
                                                {
                                                    i3 = guardToggle;
                                                    frame.intOperand = i3;
                                                    frame.execute(13);
                                                    break l5;
                                                }
                                            case -11:
                                                {
                                                    frame.execute(12);
                                                    return frame.objectResult;
                                                }
                                            case -10:
                                                i1 = 33;
                                                continue;
                                            case -9:
                                                i1 = 19;
                                                continue;
                                            case -8:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    o = frame.objectResult;
                                                    break l6;
                                                }
                                            case -7:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    o1 = frame.objectResult;
                                                    break;
                                                }
                                            case -6:
                                                i1 = 10;
                                                continue;
                                            case -5:
                                                i1 = 44;
                                                continue;
                                            case -4:
                                                i1 = 46;
                                                continue;
                                            case -3:
                                                {
                                                    frame.execute(5);
                                                    if (frame.intResult == 0) {
                                                        i1 = 6;
                                                        continue;
                                                    }
                                                    break l5;
                                                }
                                            case -2:
                                                {
                                                    frame.intOperand = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    frame.objectOperand = ((AbstractCotsService) frame.objectResult).deferredHandler;
                                                    frame.execute(4);
                                                    break l5;
                                                }
                                            case -1:
                                                i1 = 13;
                                                continue;
                                            default:
                                                break l5;
                                        }
                                    } catch (Throwable e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                    try {
                                        // The class comes from offset dataKey + 5 (218) with 208 -
                                        // 181 = 27 characters. The method name comes from offset
                                        // 244 with length key 244 & 0x3cf = 196, giving 12
                                        // characters. The method is invoked on o1 with no
                                        // arguments, and its result becomes o.
                                        short s5 = (short) (AbstractCotsService.dataKey + 5);
                                        byte[] bs1 = encodedData;
                                        byte b2 = (byte) (bs1[240] - 1);
                                        Object[] os3 = new Object[1];
                                        decode(s5, (short) 181, b2, os3);
                                        Class<?> c = Class.forName((String) os3[0]);
                                        short s6 = (short) 244;
                                        byte b3 = (byte) bs1[531];
                                        Object[] os4 = new Object[1];
                                        decode(s6, (short) (s6 & 0x3cf), b3, os4);
                                        o = c.getMethod((String) os4[0], null).invoke(o1, null);
                                    } catch (Throwable e2) {
                                        try {
                                            Throwable cause = e2.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e2;
                                        } catch (Throwable e3) {
                                            e1 = e3;
                                            break l4;
                                        }
                                    }
                                }
                                try {
                                    frame.objectOperand = o;
                                    frame.execute(4);
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l4;
                                }
                            }
                            try {
                                i1 = i2;
                                continue;
                            } catch (Throwable e2) {
                                e1 = e2;
                            }
                        }
                        // Failures at indexes 29 to 32 (i2 from 30 to 33) are handled here: i1 is
                        // set to 28 before execute(28) receives the exception, and the loop
                        // resumes there. Failures at other indexes leave through rethrow$.
                        if (i2 < 30 || i2 > 33) {
                            throw e1;
                        }
                        frame.objectOperand = e1;
                        i1 = 28;
                        frame.execute(28);
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable unexpected) {
            throw rethrow$(unexpected);
        }
    }

    /**
     * Throws any Throwable without wrapping it. The cast to the erased type parameter T is not
     * checked at run time, so a checked exception passes Java's checked-exception rule without a
     * throws clause. The declared RuntimeException is never returned; callers write throw
     * rethrow$(...) only so that the code path visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
