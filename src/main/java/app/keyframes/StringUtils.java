package app.keyframes;

/**
 * String checks of the consent storage helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // Whitespace-only strings count as non-empty.
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
