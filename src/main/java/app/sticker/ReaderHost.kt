/*
 * Implemented by a screen; its one method gives a yes-or-no answer.
 */
package app.sticker

/** Plain: a screen that may ask for element bitmaps to be transformed (no screen asks). */
interface ReaderHost {
    fun shouldTransformBitmap(): Boolean
}
