/*
 * Computes a rectangle around a PDF annotation, choosing the method by its integer type code.
 * Three codes take the union of every quad point's corners, one code collects the ink stroke
 * points through getInkBounds, and two read the annotation's own rect. The two guarded reads send
 * any exception to Firebase Crashlytics and return null instead of throwing.
 */
package app.reader.ui;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;

import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

import kotlin.Result;

public final class AnnotationBounds {
    /**
     * Returns the bounds of an annotation, padded by 10 units for quad and ink based types.
     * Returns null for unsupported types or when the bounds could not be read.
     */
    public static final Rect getAnnotationBounds(@NotNull PDFAnnotation pdfAnnotation) {
        // Stays null for any type code not listed below, and in the two guarded cases when their
        // read throws.
        Rect bounds = null;
        switch (pdfAnnotation.getType()) {
            case 2:
                bounds = pdfAnnotation.getRect();
                break;
            case 8:
            case 9:
            case 11:
                // With an empty quad array the loop never runs, so the rectangle is built from the
                // starting sentinel values.
                Quad[] quadPoints = pdfAnnotation.getQuadPoints();
                int length = quadPoints.length;
                float minX = Float.MAX_VALUE;
                float minY = Float.MAX_VALUE;
                float maxX = Float.MIN_VALUE;
                float maxY = Float.MIN_VALUE;
                int index = 0;
                while (index < length) {
                    Quad quad = quadPoints[index];
                    index++;
                    // All four corners of each quad feed the running extremes, so the result
                    // covers every quad even when one is rotated or not axis-aligned.
                    minX = (float) Math.min(minX, Math.min(Math.min(quad.ul_x, quad.ur_x), Math.min(quad.ll_x, quad.lr_x)));
                    minY = (float) Math.min(minY, Math.min(Math.min(quad.ul_y, quad.ur_y), Math.min(quad.ll_y, quad.lr_y)));
                    maxX = (float) Math.max(maxX, Math.max(Math.max(quad.ul_x, quad.ur_x), Math.max(quad.ll_x, quad.lr_x)));
                    maxY = (float) Math.max(maxY, Math.max(Math.max(quad.ul_y, quad.ur_y), Math.max(quad.ll_y, quad.lr_y)));
                }
                // Example: one quad spanning x 5 to 20 and y 30 to 45 gives Rect(-5, 20, 30, 55).
                bounds = new Rect(minX - 10, minY - 10, maxX + 10, maxY + 10);
                break;
            case 13: {
                Object outcome;
                try {
                    // If getRect throws, bounds keeps its null value, and the failure is wrapped
                    // in a Result.Failure only to be unpacked and reported below.
                    bounds = pdfAnnotation.getRect();
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = new Result.Failure(th);
                }
                Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                break;
            }
            case 15: {
                Object outcome;
                try {
                    // getInkBounds throws on an empty ink list or an empty first stroke; that
                    // exception is caught here and reported, and the method returns null.
                    bounds = getInkBounds(pdfAnnotation);
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = new Result.Failure(th);
                }
                Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                break;
            }
        }
        return bounds;
    }

    @NotNull
    public static final Rect getInkBounds(@NotNull PDFAnnotation pdfAnnotation) {
        // Only the first stroke is checked for emptiness; a later empty stroke simply adds no
        // points.
        if (pdfAnnotation.getInkList().length == 0 || pdfAnnotation.getInkList()[0].length == 0) {
            throw new IllegalArgumentException("Point array cannot be null or empty");
        }
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        float maxY = Float.MIN_VALUE;
        // Every point of every stroke widens the running box; a single point (12, 40) yields
        // Rect(2, 30, 22, 50).
        for (Point[] stroke : pdfAnnotation.getInkList()) {
            for (Point point : stroke) {
                minX = Math.min(minX, point.x);
                minY = Math.min(minY, point.y);
                maxX = Math.max(maxX, point.x);
                maxY = Math.max(maxY, point.y);
            }
        }
        return new Rect(minX - 10, minY - 10, maxX + 10, maxY + 10);
    }
}
