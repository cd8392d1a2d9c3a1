package app.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Plain ([pdf-annotate] completes it): the layer over a page that holds the movable elements (signatures, text). */
open class PageContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
