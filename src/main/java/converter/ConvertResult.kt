package converter

/** A file that a conversion made: its name and where it is. */
class ConvertResult(val name: String, val path: String)
