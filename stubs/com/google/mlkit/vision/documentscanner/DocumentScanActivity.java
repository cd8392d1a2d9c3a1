package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for ML Kit's scanner screen; it finishes at once. The pages are image files on this
 * machine named by the system property "scanner.images" (comma-separated paths, in page order).
 * Each image is scaled to fit an A4 page of a PDF written with pdfbox-android into the app's cache
 * dir (cache/mlkit_docscan/), and the result is RESULT_OK with that PDF's file Uri. With no
 * property, or an image that can't be read, RESULT_CANCELED.
 */
public class DocumentScanActivity extends Activity {
    static final String EXTRA_PDF_URI = "scanner.pdf_uri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String setting = System.getProperty("scanner.images", "").trim();
        if (setting.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String[] paths = setting.split("\\s*,\\s*");
            try {
                File pdf = writePdf(paths);
                // Only the PDF comes back, under EXTRA_PDF_URI; ML Kit's scan result can also
                // carry each page as an image, which this screen never returns.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PDF_URI, Uri.fromFile(pdf)));
            } catch (IOException e) {
                Log.e("DocumentScanActivity", "scan failed", e);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private File writePdf(String[] paths) throws IOException {
        PDFBoxResourceLoader.init(getApplicationContext());
        File dir = new File(getCacheDir(), "mlkit_docscan");
        dir.mkdirs();
        File out = new File(dir, "scan_" + System.currentTimeMillis() + ".pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < paths.length; i++) {
                Bitmap bitmap;
                // decodeStream, not decodeFile: under Robolectric decodeFile needs java.io opened.
                try (FileInputStream in = new FileInputStream(paths[i])) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    throw new IOException("cannot read image " + paths[i]);
                }
                // Images go in as they are, with no edge detection, cropping or cleanup as ML
                // Kit's scanner does.
                PDImageXObject image = JPEGFactory.createFromImage(document, bitmap);
                PDRectangle box = PDRectangle.A4;
                float scale = Math.min(box.getWidth() / bitmap.getWidth(), box.getHeight() / bitmap.getHeight());
                float width = bitmap.getWidth() * scale;
                float height = bitmap.getHeight() * scale;
                PDPage page = new PDPage(box);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.drawImage(image, (box.getWidth() - width) / 2, (box.getHeight() - height) / 2, width, height);
                }
                bitmap.recycle();
            }
            document.save(out);
        }
        return out;
    }
}
