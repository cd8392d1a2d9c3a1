/*
 * Screens implement it so shared code can reach their overlay layer and register its layout
 * listener.
 */
package app.sticker

/** A screen that places boxes (signatures) on its pages, on the layer getBoxViewGroup. */
interface BoxViewHost {
    fun registerLayoutListener()

    fun getBoxViewGroup(): PageContainer
}
