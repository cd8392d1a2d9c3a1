/*
 * Intercepts back presses while a signature bar view may be on screen. The first press detaches
 * the bar, and a later press with the bar gone passes back to the dispatcher. Both paths clear the
 * shared ScanFlags.active flag.
 */
package app.scan.flow;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import app.reader.annot.SignBarView;

public final class BackPressHandler extends OnBackPressedCallback {
  public final SignBarView view;
  public final ViewGroup container;
  public final OnBackPressedDispatcher dispatcher;

  public BackPressHandler(
      SignBarView signBarView, ViewGroup viewGroup, OnBackPressedDispatcher onBackPressedDispatcher) {
    // Starts enabled, so the dispatcher routes back presses here from the moment it is registered.
    super(true);
    this.view = signBarView;
    this.container = viewGroup;
    this.dispatcher = onBackPressedDispatcher;
  }

  @Override
  public final void handleOnBackPressed() {
    View view = this.view;
    // A non-null parent means the bar is still attached; removing it consumes this back press
    // without leaving the screen.
    if (view.getParent() != null) {
      ScanFlags.active = false;
      container.removeView(view);
    } else {
      // Disabling first stops the dispatcher from picking this callback again when onBackPressed
      // is called next, which would otherwise loop back here; after this the handler stays off.
      setEnabled(false);
      ScanFlags.active = false;
      dispatcher.onBackPressed();
    }
  }
}
