package com.pellezo.free.viewer.ui.search

import androidx.appcompat.app.AppCompatActivity

/** Plain screen: its issue ([screens], the document search) completes it. Opened by home's search button. */
class DocSearchActivity : AppCompatActivity()
