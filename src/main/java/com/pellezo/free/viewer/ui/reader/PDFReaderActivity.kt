package com.pellezo.free.viewer.ui.reader

import androidx.appcompat.app.AppCompatActivity

/** Plain screen: its issue ([pdf-reader]) completes it. Opened by OpenPdfAction with the PDF as data. */
class PDFReaderActivity : AppCompatActivity()
