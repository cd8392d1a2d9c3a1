package app.reader.annot;

import org.jetbrains.annotations.NotNull;

import pdf.edit.PdfTextDto;

/**
 * Callback that receives changed sign text settings together with an index and update and save
 * flags.
 */
public interface SignSaveListener {
    void onSignChanged(@NotNull PdfTextDto pdfTextDto, int index, boolean update, boolean save);
}
