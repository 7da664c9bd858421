/*
 * Holds one shared client, built by a lazy initializer on first access.
 */
package welvavik.sdkdevkit.android.persistenttransport;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ClientHolder {
    public static final Lazy client = LazyKt.lazy(BestAttemptPersistentHttpRequestKt$Instance$2.INSTANCE);
}
