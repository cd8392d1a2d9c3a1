/*
 * Declares a suspending call on the /shell/dinit path that yields an AdConfig3 through its
 * continuation.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public interface ShellInitApi {
    @is.o_2("/shell/dinit")
    Object fetchShellInit(@NotNull bl.d_2<? super AdConfig3> continuation);
}
