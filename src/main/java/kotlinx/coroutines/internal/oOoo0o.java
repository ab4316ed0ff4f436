package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class oOoo0o {
    public static long OO00O00(String s, long l, long l1, long l2, int i, Object o) {
        return oO000000.oOooooo0(s, l, l1, l2, i, o);
    }

    public static int o00o0OOO(String s, int i, int i1, int i2, int i3, Object o) {
        return oO000000.o0oOOooo(s, i, i1, i2, i3, o);
    }

    @Nullable
    public static final String o0oOOooo(@NotNull String s) {
        return oooo0.ooO0OooO(s);
    }

    public static final boolean oOooooo0(@NotNull String s, boolean z) {
        return oO000000.ooO0O0o0(s, z);
    }

    public static final int oo00ooO0() {
        return oooo0.oo00ooO0();
    }

    public static final long ooO0O0o0(@NotNull String s, long l, long l1, long l2) {
        return oO000000.ooO0OooO(s, l, l1, l2);
    }

    public static final int ooO0OooO(@NotNull String s, int i, int i1, int i2) {
        return oO000000.oo00ooO0(s, i, i1, i2);
    }
}
