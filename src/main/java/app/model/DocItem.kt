/*
 * Declares only a mutable name, which implementers must let callers set.
 */
package app.model

/** A row of the document lists: what a list row shows and a rename changes. */
interface DocItem {
    var name: String
}
