/*
 * Immutable wrapper around a single int set once in the constructor.
 */
package app.scan.flow;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder {
    @NotNull
    public final int value;

    public ValueHolder(@NotNull int value) {
        this.value = value;
    }
}
