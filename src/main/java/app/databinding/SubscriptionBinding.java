/*
 * Gathers the subscription screen's views in one object. Either inflate builds the layout and
 * finds the four controls by id, or the public constructor takes views the caller already has.
 * getRoot hands back the root LinearLayout for attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;

/** The subscription screen: close, the plans to choose from, buy, and a line saying how a purchase went. */
public final class SubscriptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RadioGroup planGroup;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final TextView statusText;

    public SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull RadioGroup planGroup, @NonNull Button buyButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.planGroup = planGroup;
        this.buyButton = buyButton;
        this.statusText = statusText;
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes have no parent to build
        // params from and the view is attached nowhere. Whoever shows it decides its size.
        View root = inflater.inflate(R.layout.subscription, null, false);
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new SubscriptionBinding((LinearLayout) root, root.findViewById(R.id.close_button),
                root.findViewById(R.id.plan_group), root.findViewById(R.id.buy_button),
                root.findViewById(R.id.status_text));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
