/*
 * Contract for a page bar attached to a ReaderView: its top position, current page number,
 * visibility, and show, hide and reset.
 */
package pagebar;

import pdfview.ReaderView;

public interface PageBarView {
  public float getBarTop();
  public void setBarTop(float paramFloat);
  public void setPageNum(int paramInt);
  public void setVisibility(boolean paramBoolean);
  public void setupLayout(ReaderView paramReaderView);
    void show();

    void hide();

    void reset();
}
