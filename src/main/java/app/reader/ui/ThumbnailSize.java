/*
 * Shared fixed size, built from 100 and 150 through FixedSize, for thumbnails.
 */
package app.reader.ui;

import org.jetbrains.annotations.NotNull;

public final class ThumbnailSize extends FixedSize {
    @NotNull
    public static final ThumbnailSize THUMBNAIL = new ThumbnailSize();

    public ThumbnailSize() {
        super(100, 150);
    }
}
