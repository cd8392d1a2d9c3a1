package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.util.DateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for MuPDF's PDFAnnotation on a pdfbox-android PDAnnotation. Geometry is in MuPDF page
 * space (top-left origin); the dictionary holds PDF user space. Two objects for the same PDF
 * annotation are equal and hash alike, as in MuPDF.
 */
public class PDFAnnotation {
    public static final int TYPE_FREE_TEXT = 2;
    public static final int TYPE_HIGHLIGHT = 8;
    public static final int TYPE_UNDERLINE = 9;
    public static final int TYPE_STRIKE_OUT = 11;
    public static final int TYPE_STAMP = 13;
    public static final int TYPE_INK = 15;

    /** PDF subtypes in the order of MuPDF's annotation type numbers. */
    static final List<String> SUBTYPES = Arrays.asList("Text", "Link", "FreeText", "Line", "Square",
            "Circle", "Polygon", "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Redact",
            "Stamp", "Caret", "Ink", "Popup", "FileAttachment", "Sound", "Movie", "RichMedia", "Widget",
            "Screen", "PrinterMark", "TrapNet", "Watermark", "3D", "Projection");

    final PDFPage page;
    final PDAnnotation annot;
    private final COSDictionary dict;

    PDFAnnotation(PDFPage page, PDAnnotation annot) {
        this.page = page;
        this.annot = annot;
        this.dict = annot.getCOSObject();
    }

    public int getType() {
        return SUBTYPES.indexOf(annot.getSubtype());
    }

    public Rect getRect() {
        PDRectangle r = annot.getRectangle();
        Point a = page.fromPdf(r.getLowerLeftX(), r.getLowerLeftY());
        Point b = page.fromPdf(r.getUpperRightX(), r.getUpperRightY());
        return new Rect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    public void setRect(Rect rect) {
        float[] a = page.toPdf(rect.x0, rect.y0);
        float[] b = page.toPdf(rect.x1, rect.y1);
        annot.setRectangle(new PDRectangle(Math.min(a[0], b[0]), Math.min(a[1], b[1]),
                Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1])));
    }

    /** /QuadPoints holds each quad as upper-left, upper-right, lower-left, lower-right. */
    public Quad[] getQuadPoints() {
        float[] v = floats(dict.getCOSArray(COSName.QUADPOINTS));
        Quad[] quads = new Quad[v.length / 8];
        for (int i = 0; i < quads.length; i++) {
            Point ul = page.fromPdf(v[i * 8], v[i * 8 + 1]);
            Point ur = page.fromPdf(v[i * 8 + 2], v[i * 8 + 3]);
            Point ll = page.fromPdf(v[i * 8 + 4], v[i * 8 + 5]);
            Point lr = page.fromPdf(v[i * 8 + 6], v[i * 8 + 7]);
            quads[i] = new Quad(ul.x, ul.y, ur.x, ur.y, ll.x, ll.y, lr.x, lr.y);
        }
        return quads;
    }

    public void setQuadPoints(Quad[] quads) {
        COSArray array = new COSArray();
        for (Quad q : quads) {
            add(array, q.ul_x, q.ul_y);
            add(array, q.ur_x, q.ur_y);
            add(array, q.ll_x, q.ll_y);
            add(array, q.lr_x, q.lr_y);
        }
        dict.setItem(COSName.QUADPOINTS, array);
    }

    public Point[][] getInkList() {
        COSArray strokes = dict.getCOSArray(COSName.INKLIST);
        Point[][] ink = new Point[strokes == null ? 0 : strokes.size()][];
        for (int i = 0; i < ink.length; i++) {
            float[] v = floats((COSArray) strokes.getObject(i));
            ink[i] = new Point[v.length / 2];
            for (int j = 0; j < ink[i].length; j++) {
                ink[i][j] = page.fromPdf(v[j * 2], v[j * 2 + 1]);
            }
        }
        return ink;
    }

    public void setInkList(Point[][] ink) {
        COSArray strokes = new COSArray();
        for (Point[] stroke : ink) {
            COSArray array = new COSArray();
            for (Point p : stroke) {
                add(array, p.x, p.y);
            }
            strokes.add(array);
        }
        dict.setItem(COSName.INKLIST, strokes);
    }

    /** The epoch when the annotation has no (readable) /M, as MuPDF answers. */
    public Date getModificationDate() {
        Calendar date = DateConverter.toCalendar(annot.getModifiedDate());
        return date == null ? new Date(0) : date.getTime();
    }

    public void setModificationDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        annot.setModifiedDate(calendar);
    }

    public void setAuthor(String author) {
        dict.setString(COSName.T, author);
    }

    public String getContents() {
        return annot.getContents();
    }

    public void setContents(String contents) {
        annot.setContents(contents);
    }

    /** Parses /DA ("/Helv 12 Tf 0 0 1 rg"); without one, MuPDF's default Helv 12 black. */
    public DefaultAppearance getDefaultAppearance() {
        DefaultAppearance da = new DefaultAppearance();
        da.font = "Helv";
        da.size = 12;
        da.color = new float[] {0};
        String text = dict.getString(COSName.DA);
        if (text == null) {
            return da;
        }
        List<String> tokens = new ArrayList<>();
        for (String token : text.trim().split("\\s+")) {
            int n = tokens.size();
            if (token.equals("Tf") && n >= 2) {
                da.font = tokens.get(n - 2).replace("/", "");
                da.size = Float.parseFloat(tokens.get(n - 1));
            } else if (token.equals("g") || token.equals("rg") || token.equals("k")) {
                int count = token.equals("g") ? 1 : token.equals("rg") ? 3 : 4;
                da.color = new float[count];
                for (int i = 0; i < count; i++) {
                    da.color[i] = Float.parseFloat(tokens.get(n - count + i));
                }
            }
            tokens.add(token);
        }
        return da;
    }

    /** color has 1 (gray), 3 (RGB) or 4 (CMYK) components, 0..1. */
    public void setDefaultAppearance(String font, float size, float[] color) {
        StringBuilder da = new StringBuilder("/" + font + " " + size + " Tf");
        if (color != null && (color.length == 1 || color.length == 3 || color.length == 4)) {
            for (float c : color) {
                da.append(' ').append(c);
            }
            da.append(color.length == 1 ? " g" : color.length == 3 ? " rg" : " k");
        }
        dict.setString(COSName.DA, da.toString());
    }

    /** The stroke colour: 1 (gray) or 3 (RGB) components, 0..1; a text markup needs one to show. */
    public void setColor(float[] color) {
        // Any length other than 1 is read as RGB, whereas MuPDF also takes 0 components (no
        // colour) and 4 (CMYK).
        annot.setColor(new PDColor(color, color.length == 1 ? PDDeviceGray.INSTANCE : PDDeviceRGB.INSTANCE));
    }

    /** /CA, 0 (transparent) to 1 (opaque). */
    public void setOpacity(float opacity) {
        dict.setFloat(COSName.CA, opacity);
    }

    /** The line width (/BS /W), e.g. of ink strokes. */
    public void setBorder(float width) {
        COSDictionary border = new COSDictionary();
        border.setFloat(COSName.W, width);
        dict.setItem(COSName.BS, border);
    }

    /** Makes the image, stretched over the annotation's rect, its normal appearance. */
    public void setAppearance(Image image) {
        PDRectangle rect = annot.getRectangle();
        PDAppearanceStream stream = new PDAppearanceStream(page.doc.pdf);
        stream.setBBox(new PDRectangle(rect.getWidth(), rect.getHeight()));
        stream.setResources(new PDResources());
        try (PDPageContentStream content = new PDPageContentStream(page.doc.pdf, stream)) {
            content.drawImage(LosslessFactory.createFromImage(page.doc.pdf, image.bitmap), 0, 0, rect.getWidth(), rect.getHeight());
        } catch (IOException e) {
            throw new RuntimeException("cannot draw image appearance", e);
        }
        PDAppearanceDictionary appearance = new PDAppearanceDictionary();
        appearance.setNormalAppearance(stream);
        annot.setAppearance(appearance);
    }

    /**
     * Rebuilds the appearance stream from the annotation's current properties; as in MuPDF, a
     * text markup's or ink's rect becomes the bounds of its quads or strokes.
     */
    public void update() {
        List<Point> points = new ArrayList<>();
        for (Quad q : getQuadPoints()) {
            points.add(new Point(q.ul_x, q.ul_y));
            points.add(new Point(q.lr_x, q.lr_y));
        }
        for (Point[] stroke : getInkList()) {
            points.addAll(Arrays.asList(stroke));
        }
        if (!points.isEmpty()) {
            Rect r = new Rect(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (Point p : points) {
                r = new Rect(Math.min(r.x0, p.x), Math.min(r.y0, p.y), Math.max(r.x1, p.x), Math.max(r.y1, p.y));
            }
            setRect(r);
        }
        annot.constructAppearances(page.doc.pdf);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PDFAnnotation && ((PDFAnnotation) other).dict == dict;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(dict);
    }

    private void add(COSArray array, float x, float y) {
        float[] p = page.toPdf(x, y);
        array.add(new COSFloat(p[0]));
        array.add(new COSFloat(p[1]));
    }

    private static float[] floats(COSArray array) {
        return array == null ? new float[0] : array.toFloatArray();
    }
}
