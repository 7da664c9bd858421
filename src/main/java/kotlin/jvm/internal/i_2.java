package kotlin.jvm.internal;

/**
 * The analytics SDK's name helper for Firebase: the spaces of a name ("Premium Screen Shown")
 * become underscores. A null stays null.
 */
public final class i_2 {

    private i_2() {
    }

    public static String toFirebaseName(String name) {
        return name == null ? null : name.replace(' ', '_');
    }
}
