/*
 * Static helpers for bitmap memory sizing, null-tolerant equality and hashing, main-thread
 * detection, a lazily created main-thread Handler and validation of requested image dimensions.
 */
package util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Set;

public final class Util {
  public static final char[] hexDigits = "0123456789abcdef".toCharArray();
  public static final char[] scratchChars = new char[64];

  @Nullable
  public static volatile Handler mainHandler;

  public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
    // Two nulls count as equal; otherwise a's equals decides.
    return a == null ? b == null : a.equals(b);
  }

  public static int getBitmapByteSize(int width, int height, @Nullable Bitmap.Config config) {
    int bytesPerPixel;
    // A null config is sized as ARGB_8888, at four bytes per pixel.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }

    switch (config) {
      case ALPHA_8:
        bytesPerPixel = 1;
        break;
      case RGB_565:
      case ARGB_4444:
        bytesPerPixel = 2;
        break;
      case RGBA_F16:
        bytesPerPixel = 8;
        break;
      default:
        bytesPerPixel = 4;
    }

    // Example: 100 by 50 with RGB_565 gives 100 times 50 times 2, which is 10000 bytes.
    int pixelSize = bytesPerPixel;
    return width * height * pixelSize;
  }

  @TargetApi(19)
  public static int getBitmapSize(@NonNull Bitmap bitmap) {
    if (bitmap.isRecycled()) {
      throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
          + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
    }
    // If getAllocationByteCount throws NullPointerException, the size falls back to height times
    // row bytes.
    try {
      return bitmap.getAllocationByteCount();
    } catch (NullPointerException e) {
      // Fall back to the row-based size below.
    }

    return bitmap.getHeight() * bitmap.getRowBytes();
  }

  @NonNull
  public static <T> ArrayList<T> copyNonNull(@NonNull Set<T> collection) {
    // Drops null elements and keeps the set's iteration order; the list is presized to the full
    // set size.
    ArrayList list = new ArrayList(collection.size());
    for (Object o : collection) {
      if (o != null) {
        list.add(o);
      }
    }
    return list;
  }

  public static Handler getMainHandler() {
    // Double-checked locking: the outer check avoids locking once the handler exists, and the
    // inner one stops two racing threads from creating two handlers.
    if (mainHandler == null) {
      synchronized (Util.class) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }

    return mainHandler;
  }

  public static int updateHash(int hash, @Nullable Object object) {
    int hashCode = object == null ? 0 : object.hashCode();
    // Folds one value in with a multiplier of 31, with null counting as 0; updateHash(17, null)
    // gives 527.
    return 31 * hash + hashCode;
  }

  public static boolean isOnBackgroundThread() {
    // A thread without a looper gets null from myLooper, so it also counts as background.
    return !(Looper.myLooper() == Looper.getMainLooper());
  }

  // Integer.MIN_VALUE is accepted as a special size marker.
  public static boolean isValidDimensions(int width, int height) {
    // So (0, 10) is rejected, while (Integer.MIN_VALUE, 5) passes.
    return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
  }
}
