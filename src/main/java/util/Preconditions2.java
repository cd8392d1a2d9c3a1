/*
 * Two argument guards: checkArgument throws IllegalArgumentException with the caller's message
 * when the expression is false, and checkNotNull throws NullPointerException with a fixed message
 * when the argument is null; neither returns a value.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preconditions2 {
  public static void checkArgument(boolean expression, @NonNull String message) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  @NonNull
  public static void checkNotNull(@Nullable Object arg) {
    if (arg == null) {
      throw new NullPointerException("Argument must not be null");
    }
  }
}
