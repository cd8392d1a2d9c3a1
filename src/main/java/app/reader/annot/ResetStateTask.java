/*
 * A Runnable that calls PdfSignFragment.resetState on its owner, so the reset can be posted to a
 * view and run later.
 */
package app.reader.annot;

public final class ResetStateTask implements Runnable {

    public final PdfSignFragment owner;

    public ResetStateTask(PdfSignFragment pdfSignFragment) {
        this.owner = pdfSignFragment;
    }

    @Override
    public final void run() {
        PdfSignFragment.resetState(this.owner);
    }
}
