package gesture

/** A view the selection and ink gestures work on (a marker: the reader view does the work). */
interface SelectItem
