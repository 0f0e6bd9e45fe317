/*
 * The secure touch-entry screen that native code drives: a FLAG_SECURE window showing a CydaLixView, whose touch
 * events and guard errors it queues (type, x, y, wall-clock time) for native code to take in order.
 */
package cydalix;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayDeque;

public class DeviceGuard extends Activity {
    private final ArrayDeque<long[]> events = new ArrayDeque<>();
    private final Point size = new Point();
    private boolean windowSecure;

    /** The Java side keeps no state before the screen opens; each check reads the context it is handed. */
    static void initGuard(Context context) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        refresh();
        setContentView(new CydaLixView(this));
    }

    /** Reads the screen size and whether the window is still secure. */
    void refresh() {
        getWindowManager().getDefaultDisplay().getRealSize(size);
        windowSecure = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    Point screenSize() {
        return new Point(size);
    }

    static boolean isWindowSecure(DeviceGuard guard) {
        return guard.windowSecure;
    }

    static boolean isDeveloperModeOff(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 0;
    }

    static boolean isScreenshotDisabled(Context context) {
        DevicePolicyManager policy = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return policy != null && policy.getScreenCaptureDisabled(null);
    }

    static boolean isAccessibilityDisabled(Context context) {
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibility == null || !accessibility.isEnabled();
    }

    synchronized void queueEvent(int type, int x, int y, long time) {
        events.add(new long[]{type, x, y, time});
    }

    /** The oldest queued event, or null when there is none; native code takes them in order. */
    synchronized long[] takeEvent() {
        return events.poll();
    }
}
