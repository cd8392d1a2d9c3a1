package app.sticker

/** Plain ([pdf-annotate] completes it): a screen that places text and signature boxes on pages. */
interface BoxViewHost {
    fun registerLayoutListener()
}
