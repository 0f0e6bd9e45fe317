package cydalix;

/** A window or device state that makes touch entry unsafe, with the code queued for native code. */
enum GuardError {
    TEE_ERROR_WINDOW_OBSCURED(-1),
    TEE_ERROR_WINDOW_PARTIALLY_OBSCURED(-2),
    TEE_ERROR_FLAG_SECURE_DISABLED(-3),
    TEE_ERROR_DEVELOPER_MODE_ENABLED(-4),
    TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED(-5),
    TEE_ERROR_ACCESSIBILITY_ENABLED(-6);

    private final int code;

    GuardError(int code) {
        this.code = code;
    }

    int code() {
        return code;
    }
}
