package editor

/** Plain interface ([screens]): told when the PDF edit tool bar's action is clicked (ActionClickListener 3); [pdf-annotate] implements it. */
interface EditActionListener {
    fun onActionClicked()
}
