package expo.modules.epsonprinter;

public final class R {
    private R() {
    }
}
