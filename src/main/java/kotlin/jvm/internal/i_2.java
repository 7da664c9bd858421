package kotlin.jvm.internal;

/**
 * The analytics SDK's name helper for Firebase, which takes names of letters, digits and
 * underscores only: every other character (the spaces of "Premium Screen Shown") becomes an
 * underscore. A null stays null.
 */
public final class i_2 {

    private i_2() {
    }

    public static String return_(String name) {
        return name == null ? null : name.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
