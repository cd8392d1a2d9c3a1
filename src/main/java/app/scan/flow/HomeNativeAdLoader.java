/*
 * Shows the home screen's native ad in the binding's container when a stored long value is
 * positive and the shared eligibility check allows it. The value is read from the lazily created
 * key-value store, and any read failure counts as zero. The ad view is built once and reused, and
 * the listener created in the constructor reloads the ad whenever it is closed.
 */
package app.scan.flow;

import android.text.TextUtils;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ads.AdEligibility;
import ads.AdsSettings;
import ads.NativeAdPresenter;
import ads.ThemedNativeAdView;
import ads.load.AdState;
import billing.AdHelper;
import app.billing.MmkvHolder;
import app.databinding.HomeBinding;
import config.AppConfig;
import storage.MmkvInitializer;

public final class HomeNativeAdLoader {
  @NotNull
  public final HomeBinding binding;
  @NotNull
  public final ReaderHomeActivity activity;
  /**
   * Created on the first load that passes both checks and reused afterwards; null until then.
   */
  public ThemedNativeAdView nativeAdHolder;
  @NotNull
  public final AdHelper.Listener adListener;

  public final void loadNativeAd(boolean preloaded) {
    AdsSettings adsSettings = AdsSettings.INSTANCE;
    long storedValue;
    if (!TextUtils.isEmpty("f2_y3SstF")) {
      try {
        // Double-checked lazy creation of the shared store, locked on the initializer class so
        // that two threads seeing null do not both initialize it.
        if (MmkvHolder.mmkv == null) {
          synchronized (MmkvInitializer.class) {
            if (MmkvHolder.mmkv == null) {
              MmkvInitializer.initialize();
              MmkvHolder.mmkv = MMKV.i();
            }
            Unit unit = Unit.INSTANCE;
          }
        }
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv != null) {
          // A missing key reads as the default 0, which, like a null store or a thrown error,
          // stops the load below.
          storedValue = mmkv.f(0L, "f2_y3SstF");
        } else {
          storedValue = 0L;
        }
      } catch (Throwable e) {
        storedValue = 0L;
      }
    } else {
      storedValue = 0L;
    }
    // Only a strictly positive stored value allows an ad; zero or a negative value returns with
    // nothing shown.
    if (!(storedValue > 0L)) {
      return;
    }
    ReaderHomeActivity activity = this.activity;
    HomeBinding binding = this.binding;
    if (!AdEligibility.canShow()) {
      return;
    }
    ThemedNativeAdView holder = this.nativeAdHolder;
    if (holder == null) {
      holder = new ThemedNativeAdView(activity);
      this.nativeAdHolder = holder;
    }
    // 0 is View.VISIBLE; the container is shown before the presenter fills it.
    binding.nativeAdContainer.setVisibility(0);
    // preloaded is passed through unchanged; the listener's own reload passes false.
    NativeAdPresenter.showNativeAd(activity, binding.nativeAdContainer, holder, "home_native", preloaded, adListener);
  }

  public HomeNativeAdLoader(@NotNull HomeBinding homeBinding, @NotNull ReaderHomeActivity readerHomeActivity) {
    binding = homeBinding;
    activity = readerHomeActivity;
    this.adListener = new AdHelper.Listener(2) {
      @Override
      public final void onAdClosed() {
        loadNativeAd(false);
      }

      @Override
      public final void onAdFailed(@NotNull String s, String message) {
        super.onAdFailed(s, message);
      }

      @Override
      public final void onStateChange(@NotNull String s, @NotNull AdState state, int i, String s1) {
        super.onStateChange(s, state, i, s1);
      }
    };
  }
}
