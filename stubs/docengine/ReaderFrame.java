package docengine;

import android.content.Context;

import java.io.File;

import widgets.ReaderComponent;

/**
 * Stand-in for the office engine's frame: the callbacks the app implements (DocsReaderCallbacks).
 * DocumentControl calls getContext, createComponent, getDefaultIndex, showProgress, setReady,
 * onLoadComplete, updatePageNumber, onPageChanged, onError and onClose; the others are declared
 * for the implementer only.
 */
public interface ReaderFrame {
    void onPageChanged();

    void onZoomChanged();

    void setReady(boolean ready);

    void onScrollStart();

    void showMessage(String msg);

    void onScrollEnd();

    void onTouchDown();

    void cancelMessage();

    void onTouchUp();

    void onSelectionChanged();

    void onSearchStart();

    Context getContext();

    void getPageListViewMovingPosition();

    void onSearchFinish();

    void onEditStart();

    void onEditFinish();

    void onUndo();

    void onLoadComplete();

    void showProgress(boolean visible);

    void onRedo();

    ReaderComponent createComponent(Context ctx);

    void onFullScreenChanged();

    File getStorageDirectory();

    void onThumbnailClick();

    void onError(Throwable error);

    void onPrint();

    void onShare();

    void onSave();

    void updatePageNumber();

    void onClose();

    Integer getDefaultIndex();

    boolean isReady();
}
