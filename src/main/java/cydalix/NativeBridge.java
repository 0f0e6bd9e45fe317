/*
 * Gives native code its start-up entry point and provides private static helpers that read
 * packaged assets. init keeps a weak reference to the context's AssetManager, initializes
 * DeviceGuard and enables the native side, so it must run before any helper, which would otherwise
 * meet a null reference. The asset helpers look up InputStream methods by names that decodeString
 * builds from slices of encodedChars. It passes each character through static methods that are
 * resolved by reflection and cached in ReflectionCache. Checked exceptions from those reflective
 * calls leave every helper unchecked through sneakyThrow, and no helper is called from the Java
 * shown.
 */
package cydalix;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.ReflectionCache;
import com.s.decoding.DecoderState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class NativeBridge
{
    /**
     * Passed unchanged into every second-stage call of decodeString, so changing it changes every
     * decoded name.
     */
    private static long key = -3581846056367954751L;
    /**
     * Holds 18 characters. Each decodeString caller picks a start and a length, and start plus
     * length must not exceed 18, or the read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars = new char[]{'\uc4c6', '\ue4b7', '\u840a', '\ua5fc', '\u4553', '\u6538', '\u06a1', '\u2601',
            '\uc7f2', '\u0454', '\u243d', '\u4494', '\u6576', '\u85ca', '\uc4d5', '\ue4a4', '\u840a', '\ua5f1'};
    /**
     * Held weakly, so the bridge does not keep the AssetManager alive. Once it is collected, get()
     * returns null and every helper fails with a NullPointerException, which the IOException
     * handlers do not catch.
     */
    private static WeakReference<AssetManager> assets;

    public static void init (Context context)
    {
        assets = new WeakReference<>(context.getAssets());
        DeviceGuard.initGuard(context);
        enableNative();
    }

    private static native void enableNative ();

    // Decodes len characters of encodedChars, starting at seed3, into str[0]
    private static void decodeString (char methodID, int len, int seed3, Object[] str)
    {
        // Makes two passes with a LoopState counter: the first turns each encoded character into a
        // long through two reflective calls, and the second narrows each long to a char. A length
        // of 0 yields an empty string.
        try
        {
            DecoderState enc = new DecoderState();
            long[] longs = new long[len];

            enc.index = 0;
            while (enc.index < len)
            {
                int pos = enc.index;
                char c = encodedChars[seed3 + pos];

                long a;
                try
                {
                    Object[] args = {(int) c};
                    Object method = ReflectionCache.cached(-1612256142);
                    if (method == null)
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ReflectionCache.resolve(33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                25540 - ExpandableListView.getPackedPositionChild(0L), 920492747, false, "x",
                                new Class[]{int.class});
                    }
                    // The result is cast to Long, so the resolved method must return a long; the
                    // char is widened to int to match its single int parameter.
                    a = (Long) ((Method) method).invoke(null, args);
                }
                catch (Throwable throwable)
                {
                    // Reflection wraps an exception from the invoked method in
                    // InvocationTargetException. Rethrowing its cause passes the original
                    // exception on, and the outer catch rethrows it unchecked.
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                        throw cause;
                    throw throwable;
                }

                long mixed;
                try
                {
                    Object[] args = new Object[4];
                    // The four arguments, filled from the end, are the first result, the position,
                    // key and methodID. So the same character decodes differently at another
                    // position or with another methodID.
                    args[3] = (int) methodID;
                    args[2] = key;
                    args[1] = (long) pos;
                    args[0] = a;
                    Object method = ReflectionCache.cached(-679306827);
                    if (method == null)
                    {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ReflectionCache.resolve(19
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22346),
                                Color.argb(0, 0, 0, 0) + 25764, 2126114572, false, "v",
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                }
                catch (Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                        throw cause;
                    throw throwable;
                }
                longs[pos] = mixed;

                // Advances enc.index
                try
                {
                    // Nothing else changes enc.index, so without this call the loop never ends.
                    // The counter object is passed as both arguments.
                    Object[] args = new Object[2];
                    args[1] = enc;
                    args[0] = enc;
                    Object method = ReflectionCache.cached(-308186618);
                    if (method == null)
                    {
                        method = ReflectionCache.resolve((android.os.Process.myPid() >> 22) + 66,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), Color.red(0) + 7485, 1150944447,
                                false, "B", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                }
                catch (Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                        throw cause;
                    throw throwable;
                }
            }

            char[] chars = new char[len];
            // The counter is reset because the first pass left it at len.
            enc.index = 0;
            while (enc.index < len)
            {
                // The cast keeps only the low 16 bits of each mixed value.
                chars[enc.index] = (char) (int) longs[enc.index];

                // Advances enc.index
                try
                {
                    Object[] args = new Object[2];
                    args[1] = enc;
                    args[0] = enc;
                    Object method = ReflectionCache.cached(-308186618);
                    if (method == null)
                    {
                        int first = Color.alpha(0) + 66;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ReflectionCache.resolve(first,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                - 1), 7485 - (ViewConfiguration.getTapTimeout() >> 16), 1150944447, false, "B",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                }
                catch (Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                        throw cause;
                    throw throwable;
                }
            }
            str[0] = new String(chars);
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    private static byte[] readAssetBytes (String s)
    {
        // Reads the whole asset into memory in 64 KiB chunks and returns its bytes. It returns
        // null when opening or reading throws an IOException, as it does for a missing asset.
        try
        {
            // Access mode 3 is AssetManager.ACCESS_BUFFER.
            try (InputStream input = assets.get().open(s, 3))
            {
                byte[] buffer = new byte[65536];

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                while (true)
                {
                    int size;
                    try
                    {
                        Object[] args = new Object[3];
                        args[2] = 65536;
                        args[1] = 0;
                        args[0] = buffer;
                        char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int count = (ViewConfiguration.getWindowTouchSlop() >> 8) + 4;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int start = 15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        Object[] name = new Object[1];
                        // The method name is decoded again for every chunk, with decodeString
                        // arguments computed from device calls.
                        decodeString(c, count, start, name);
                        // The resolved method receives the buffer, offset 0 and length 65536 and
                        // returns an Integer count.
                        size = (Integer) InputStream.class
                                .getMethod((String) name[0], byte[].class, int.class, int.class).invoke(input, args);
                    }
                    catch (Throwable throwable)
                    {
                        Throwable cause = throwable.getCause();
                        if (cause != null)
                            throw cause;
                        throw throwable;
                    }
                    // Any result of zero or less ends the loop. For example, results of 65536,
                    // 34464 and then -1 give a 100000-byte array.
                    if (size <= 0)
                        return output.toByteArray();
                    output.write(buffer, 0, size);
                }
            }
            catch (IOException e)
            {
                return null;
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    private static int checkAsset (String s)
    {
        // Opens the named asset and returns the Integer result of a no-argument InputStream method
        // looked up by a decoded name. If opening or that call throws an IOException, it returns
        // 0.
        try
        {
            InputStream input = null;
            try
            {
                input = assets.get().open(s, 3);

                try
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char c = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int count = 9 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int start = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                    Object[] name = new Object[1];
                    decodeString(c, count, start, name);
                    return (Integer) InputStream.class.getMethod((String) name[0]).invoke(input);
                }
                catch (Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                        throw cause;
                    throw throwable;
                }
            }
            catch (IOException e)
            {
            }
            finally
            {
                // The finally block also runs on the return path and invokes a second decoded
                // no-argument method on the stream. An IOException from it is ignored, while any
                // other failure replaces the pending return and leaves through sneakyThrow.
                if (input != null)
                {
                    try
                    {
                        char c = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 49296);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int count = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 5;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int start = 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] name = new Object[1];
                        decodeString(c, count, start, name);
                        InputStream.class.getMethod((String) name[0]).invoke(input);
                    }
                    catch (Throwable throwable)
                    {
                        try
                        {
                            Throwable cause = throwable.getCause();
                            if (cause != null)
                                throw cause;
                            throw throwable;
                        }
                        catch (IOException ignore)
                        {
                        }
                    }
                }
            }
            // Reached only after an IOException, since a successful call returns inside the try.
            return 0;
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Bit 0 of dir allows a lower version, bit 1 a higher one; the closest allowed one wins
    private static int findNearestVersion (String url, int version, int dir)
    {
        // Returns 0 when no allowed version exists or listing throws an IOException. A url without
        // '/' makes substring(0, -1) throw StringIndexOutOfBoundsException, which is not caught
        // here.
        try
        {
            // The url is split at its last '/': for "a/b/v" the directory listed is "lm/a/b" and
            // the prefix is "v".
            String path = url.substring(0, url.lastIndexOf('/'));
            String prefix = url.substring(url.lastIndexOf('/') + 1);
            String[] vList = assets.get().list("lm/" + path);
            int preLen = prefix.length();
            int preVer = 0;
            int nxtVer = 0;
            for (int i = 0; i < vList.length; i++)
            {
                if (vList[i].startsWith(prefix))
                {
                    try
                    {
                        // Names whose remainder after the prefix is not an integer are skipped,
                        // and an exact match returns at once.
                        int ver = Integer.parseInt(vList[i].substring(preLen));
                        if (ver == version) return version;
                        // preVer keeps the largest version below the target and nxtVer the
                        // smallest above it. 0 means none, so a version of 0 or below is never
                        // picked as the lower one.
                        if (ver < version && ver > preVer) preVer = ver;
                        if (ver > version && (nxtVer == 0 || ver < nxtVer))
                            nxtVer = ver;
                    }
                    catch (NumberFormatException e)
                    {
                    }
                }
            }
            if ((dir & 0x1) == 0)
                preVer = 0;
            if ((dir & 0x2) == 0)
                nxtVer = 0;
            if (preVer != 0)
            {
                // Ties go to the lower version. For version 5 with entries v3, v6 and v8 and dir
                // 3, 5 minus 3 is 2 and 6 minus 5 is 1, so 6 is returned; with dir 1 the result is
                // 3.
                if (nxtVer == 0 || version - preVer <= nxtVer - version)
                    return preVer;
            }
            else
            {
                if (nxtVer == 0)
                    return 0;
            }
            return nxtVer;
        }
        catch (IOException e)
        {
        }
        return 0;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. Declaring a
        // RuntimeException return lets callers write throw sneakyThrow(t), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
