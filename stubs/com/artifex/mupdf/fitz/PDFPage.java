/*
 * Works on pdfbox-android's annotation list of the page, not on the MuPDF engine: each change
 * reads the list, edits it and sets it back on the PDPage, and each PDFAnnotation wraps one pdfbox
 * annotation.
 */
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in for MuPDF's PDFPage: the annotations of a page (links and form widgets excluded). */
public class PDFPage extends Page {
    PDFPage(PDFDocument doc, int index) {
        super(doc, index);
    }

    public PDFAnnotation[] getAnnotations() {
        List<PDFAnnotation> list = new ArrayList<>();
        for (PDAnnotation annot : annotations()) {
            String subtype = annot.getSubtype();
            if (!"Link".equals(subtype) && !"Widget".equals(subtype)) {
                list.add(new PDFAnnotation(this, annot));
            }
        }
        return list.toArray(new PDFAnnotation[0]);
    }

    /** Adds an annotation of a MuPDF type (PDFAnnotation.TYPE_...): printable, empty rect, dated now. */
    public PDFAnnotation createAnnotation(int type) {
        COSDictionary dict = new COSDictionary();
        dict.setItem(COSName.TYPE, COSName.ANNOT);
        dict.setName(COSName.SUBTYPE, PDFAnnotation.SUBTYPES.get(type));
        PDAnnotation annot;
        try {
            annot = PDAnnotation.createAnnotation(dict);
        } catch (IOException e) {
            throw new RuntimeException("cannot create annotation", e);
        }
        PDPage page = pdPage();
        annot.setPage(page);
        annot.setPrinted(true);
        annot.setRectangle(new PDRectangle());
        List<PDAnnotation> list = annotations();
        list.add(annot);
        page.setAnnotations(list);
        PDFAnnotation result = new PDFAnnotation(this, annot);
        result.setModificationDate(new Date());
        if (type == PDFAnnotation.TYPE_FREE_TEXT) {
            result.setDefaultAppearance("Helv", 12, new float[] {0});
        }
        return result;
    }

    public void deleteAnnotation(PDFAnnotation annot) {
        List<PDAnnotation> list = annotations();
        list.remove(annot.annot);
        pdPage().setAnnotations(list);
    }

    private List<PDAnnotation> annotations() {
        try {
            return pdPage().getAnnotations();
        } catch (IOException e) {
            throw new RuntimeException("cannot read annotations of page " + index, e);
        }
    }
}
