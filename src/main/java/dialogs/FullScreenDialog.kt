package dialogs

/** Marks a BaseDialogFragment whose window fills the screen. */
interface FullScreenDialog
