/*
 * Gathers the system-property readers and the processor count under one class: each method
 * forwards its arguments unchanged to another class and returns what that class returns.
 */
package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemPropsKt {
    public static long systemProp$default(String s, long l, long l1, long l2, int i, Object o) {
        return SystemPropsKt__SystemProps_commonKt.systemProp$default(s, l, l1, l2, i, o);
    }

    public static int systemProp$default(String s, int i, int i1, int i2, int i3, Object o) {
        return SystemPropsKt__SystemProps_commonKt.systemProp$default(s, i, i1, i2, i3, o);
    }

    /**
     * The single-argument lookup and getAVAILABLE_PROCESSORS go to SystemPropsKt__SystemPropsKt,
     * and every other method goes to SystemPropsKt__SystemProps_commonKt; this lookup may return
     * null.
     */
    @Nullable
    public static final String systemProp(@NotNull String s) {
        return SystemPropsKt__SystemPropsKt.systemProp(s);
    }

    public static final boolean systemProp(@NotNull String s, boolean z) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(s, z);
    }

    public static final int getAVAILABLE_PROCESSORS() {
        return SystemPropsKt__SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    public static final long systemProp(@NotNull String s, long l, long l1, long l2) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(s, l, l1, l2);
    }

    public static final int systemProp(@NotNull String s, int i, int i1, int i2) {
        return SystemPropsKt__SystemProps_commonKt.systemProp(s, i, i1, i2);
    }
}
