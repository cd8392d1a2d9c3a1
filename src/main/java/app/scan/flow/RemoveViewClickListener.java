/*
 * Removes the stored highlight view from its container when clicked, whichever view received the
 * click.
 */
package app.scan.flow;

import android.view.View;
import android.view.ViewGroup;

import app.reader.annot.HighlightView;

public final class RemoveViewClickListener implements View.OnClickListener {
        public final HighlightView view;
        public final ViewGroup container;

        public RemoveViewClickListener(ViewGroup viewGroup, HighlightView closeView) {
            this.container = viewGroup;
            this.view = closeView;
        }

        @Override
        public final void onClick(View view) {
            // The clicked view parameter shadows the field, so this.view is needed to remove the
            // highlight instead of the tapped view.
            container.removeView(this.view);
        }
    }
