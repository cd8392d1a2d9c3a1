/*
 * Callback contract for page changes and for the outcome of a permission request.
 */
package app.scan.flow;

public interface HomeActionCallbacks {
    void onPageSelected(int position);

    void onPermissionDenied();

    void onPermissionGranted();
}
