/*
 * Shows a bitmap full screen and turns one tracked touch pointer into events queued on its
 * DeviceGuard: 1 for down, 3 for move, and 2 for up or cancel, all timed on the wall clock. Before
 * it handles each touch, it rechecks window and device state and queues an error code at position
 * 0,0 for each failed check.
 */
package cydalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class CydaLixView extends View
{

	private DeviceGuard guard;
	private Bitmap surface;
	private Point surfaceSize;
	private long timeOffset;
	private boolean paused = false;
	private Integer activePointerId = null;

	@Override protected void onDraw (Canvas canvas)
	{
		List<Rect> excl = new ArrayList<>();
		// Each draw excludes the left and right eighths of the screen from system gestures. On a
		// 1080-pixel-wide screen that is x 0 to 135 and 945 to 1080.
		excl.add(new Rect(0, 0, guard.screenSize().x / 8, guard.screenSize().y));
		excl.add(new Rect(guard.screenSize().x - guard.screenSize().x / 8, 0, guard.screenSize().x, guard.screenSize().y));
		setSystemGestureExclusionRects(excl);

		canvas.drawBitmap(surface, 0, 0, null);
	}

	@Override public boolean onTouchEvent (MotionEvent event)
	{
		// Event times use the uptime clock; timeOffset, taken again for each event, moves them
		// onto the wall clock.
		timeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
		long eventTime = event.getEventTime() + timeOffset;
		int flags = event.getFlags();

		if ((flags & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0 ||
				(flags & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0)
		{
			// Only one code is queued when both flags are set, and full obscuring wins.
			sendEvent(((flags & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0 ? GuardError.TEE_ERROR_WINDOW_OBSCURED : GuardError.TEE_ERROR_WINDOW_PARTIALLY_OBSCURED).code(), 0, 0, eventTime);
		}

		// SECURITY: check secure capability
		guard.refresh();
		if (!DeviceGuard.isWindowSecure(guard))
		{
			sendEvent(GuardError.TEE_ERROR_FLAG_SECURE_DISABLED.code(), 0, 0, eventTime);
		}
		if (!DeviceGuard.isDeveloperModeOff(getContext()))
		{
			sendEvent(GuardError.TEE_ERROR_DEVELOPER_MODE_ENABLED.code(), 0, 0, eventTime);
		}
		if (!DeviceGuard.isScreenshotDisabled(getContext()))
		{
			sendEvent(GuardError.TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED.code(), 0, 0, eventTime);
		}
		if (!DeviceGuard.isAccessibilityDisabled(getContext()))
		{
			sendEvent(GuardError.TEE_ERROR_ACCESSIBILITY_ENABLED.code(), 0, 0, eventTime);
		}

		int actionIndex = event.getActionIndex();
		int pointerId = event.getPointerId(actionIndex);

		// While one pointer is tracked, events for any other pointer are not consumed, and the
		// checks above have already run for them.
		if (activePointerId != null && activePointerId != pointerId)
		{
			return false;
		}

		int action = event.getActionMasked();
		int x = (int) event.getX(actionIndex);
		int y = (int) event.getY(actionIndex);

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				activePointerId = pointerId;
				guard.queueEvent(1, x, y, eventTime);
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
				activePointerId = pointerId;
				guard.queueEvent(1, x, y, eventTime);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (activePointerId != null)
				{
					guard.queueEvent(3, x, y, eventTime);
					return true;
				}

				// No tracked pointer, so the event is not consumed
				return false;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (activePointerId != null)
				{
					activePointerId = null;
					guard.queueEvent(2, x, y, eventTime);
					return true;
				}

				// No tracked pointer, so the event is not consumed
				return false;
		}

		return false;
	}

	/**
	 * Returns a new blank bitmap at the current screen size and records that size, but does not
	 * replace the surface being shown.
	 */
	Bitmap getRenderSurface()
	{
		surfaceSize = guard.screenSize();
		return Bitmap.createBitmap(surfaceSize.x, surfaceSize.y, Bitmap.Config.ARGB_8888);
	}

	public CydaLixView (DeviceGuard context)
	{
		super(context);

		guard = context;
		surfaceSize = guard.screenSize();
		surface = Bitmap.createBitmap(surfaceSize.x, surfaceSize.y, Bitmap.Config.ARGB_8888);
		surface.eraseColor(Color.WHITE);

		timeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
	}

	void resume()
	{
		paused = false;
		// Clearing the tracked pointer stops a touch that never got its up event from blocking all
		// later touches.
		activePointerId = null;
		invalidate();
	}

	void destroy()
	{
		invalidate();
	}

	void pause()
	{
		paused = true;
		invalidate();
	}

	void sendEvent(int v, int x, int y, long y1)
	{
		guard.queueEvent(v, x, y, y1);
	}

	public void setSurface(Bitmap result)
	{
		// An immutable copy is kept, so the caller may change or recycle the bitmap it passed.
		surface = result.copy(result.getConfig(), false);
		invalidate();
	}
}
