package gesture

/** Plain ([pdf-annotate] completes it): a view the selection and ink gestures work on. */
interface SelectItem
