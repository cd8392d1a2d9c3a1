package com.artifex.mupdf.fitz;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * Stand-in for MuPDF's Page. MuPDF's page space has its origin at the top-left of the (rotated)
 * crop box with y pointing down; PDF user space has y pointing up: fromPdf and toPdf convert.
 */
public abstract class Page {
    final PDFDocument doc;
    final int index;

    Page(PDFDocument doc, int index) {
        this.doc = doc;
        this.index = index;
    }

    /** Looked up on every use, so that the page follows the document after an undo. */
    PDPage pdPage() {
        return doc.pdf.getPage(index);
    }

    public Rect getBounds() {
        PDRectangle box = pdPage().getCropBox();
        int rotation = rotation();
        return rotation == 90 || rotation == 270
                ? new Rect(0, 0, box.getHeight(), box.getWidth())
                : new Rect(0, 0, box.getWidth(), box.getHeight());
    }

    /**
     * Draws the page, scaled by ctm, into the device's Bitmap (white background). A highlight's
     * appearance multiplies its colour into the page, a blend mode that pdfbox-android draws opaque:
     * highlights are left to the end and their quads multiplied in here, so the text stays readable.
     */
    public void run(Device dev, Matrix ctm, Cookie cookie) {
        Canvas canvas = new Canvas(dev.bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-dev.xOrigin, -dev.yOrigin);
        // pdfbox-android fills the page with this paint before drawing on it.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        PDFRenderer renderer = new PDFRenderer(doc.pdf);
        renderer.setAnnotationsFilter(annot -> !"Highlight".equals(annot.getSubtype()));
        Paint multiply = new Paint(Paint.ANTI_ALIAS_FLAG);
        multiply.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        try {
            int saved = canvas.save();
            // Only the scale entries a and d of ctm are used and cookie is ignored, whereas MuPDF
            // applies the whole matrix, rotation and translation included, and uses the cookie to
            // report progress and to abort.
            renderer.renderPageToGraphics(index, paint, canvas, ctm.a, ctm.d);
            canvas.restoreToCount(saved);
            for (PDFAnnotation annot : ((PDFPage) this).getAnnotations()) {
                PDColor color = annot.annot.getColor();
                if (annot.getType() != PDFAnnotation.TYPE_HIGHLIGHT || color == null) continue;
                // Multiplying by 1 - a * (1 - c) is the colour c multiplied in at opacity a.
                float a = annot.annot.getCOSObject().getFloat(COSName.CA, 1f);
                float[] c = color.getColorSpace().toRGB(color.getComponents());
                for (int i = 0; i < 3; i++) c[i] = 255 * (1 - a * (1 - c[i]));
                multiply.setColor(Color.rgb((int) c[0], (int) c[1], (int) c[2]));
                for (Quad q : annot.getQuadPoints()) {
                    Path path = new Path();
                    path.moveTo(q.ul_x * ctm.a, q.ul_y * ctm.d);
                    path.lineTo(q.ur_x * ctm.a, q.ur_y * ctm.d);
                    path.lineTo(q.lr_x * ctm.a, q.lr_y * ctm.d);
                    path.lineTo(q.ll_x * ctm.a, q.ll_y * ctm.d);
                    canvas.drawPath(path, multiply);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + index, e);
        }
    }

    public StructuredText toStructuredText() {
        try {
            return new StructuredText(doc.pdf, index);
        } catch (IOException e) {
            throw new RuntimeException("cannot extract text of page " + index, e);
        }
    }

    private int rotation() {
        return (pdPage().getRotation() % 360 + 360) % 360;
    }

    Point fromPdf(float x, float y) {
        PDRectangle box = pdPage().getCropBox();
        float u = x - box.getLowerLeftX();
        float v = box.getUpperRightY() - y;
        switch (rotation()) {
            case 90:
                return new Point(box.getHeight() - v, u);
            case 180:
                return new Point(box.getWidth() - u, box.getHeight() - v);
            case 270:
                return new Point(v, box.getWidth() - u);
            default:
                return new Point(u, v);
        }
    }

    float[] toPdf(float px, float py) {
        PDRectangle box = pdPage().getCropBox();
        float u;
        float v;
        switch (rotation()) {
            case 90:
                u = py;
                v = box.getHeight() - px;
                break;
            case 180:
                u = box.getWidth() - px;
                v = box.getHeight() - py;
                break;
            case 270:
                u = box.getWidth() - py;
                v = px;
                break;
            default:
                u = px;
                v = py;
        }
        return new float[] {u + box.getLowerLeftX(), box.getUpperRightY() - v};
    }
}
