/*
 * Abstract ad slot with a fixed slot type and a listener that can be set. onMessage and show do
 * nothing unless a subclass overrides them.
 */
package ads.load;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

import ads.mediation.AdPlacement;


public abstract class AdSlot<T> {
    @NotNull
    public final int slotType;
    public AdListener2 listener;

    public AdSlot(@NotNull int slotType) {
        this.slotType = slotType;
    }

    public void onMessage(@NotNull String message) {}

    public void show(@NotNull Activity activity, @NotNull String id, @NotNull AdPlacement placement,
                     @NotNull AdCallback callback) {}
}
