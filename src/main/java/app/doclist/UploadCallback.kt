package app.doclist

import com.pellezo.free.viewer.db.data.DocEntity

/** Plain: its issue ([cloud]) completes it with what an upload's end does to the list row. */
class UploadCallback(val entity: DocEntity, val fragment: DocListFragment)
