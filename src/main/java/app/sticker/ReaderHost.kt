package app.sticker

/** Plain ([pdf-annotate] completes it): a screen that may ask for element bitmaps to be transformed. */
interface ReaderHost {
    fun shouldTransformBitmap(): Boolean
}
