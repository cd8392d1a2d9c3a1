package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's StructuredText: the characters of a page with their quads in page space,
 * grouped into lines and blocks (paragraphs) by pdfbox-android's PDFTextStripper.
 */
public class StructuredText {
    private final TextBlock[] blocks;

    StructuredText(PDDocument pdf, int index) throws IOException {
        Collector collector = new Collector();
        collector.setStartPage(index + 1);
        collector.setEndPage(index + 1);
        collector.getText(pdf);
        collector.endBlock();
        blocks = collector.blocks.toArray(new TextBlock[0]);
    }

    public TextBlock[] getBlocks() {
        return blocks;
    }

    /**
     * The text in reading order from point a to point b (either may come first); lines are
     * joined with newlines.
     */
    public String copy(Point a, Point b) {
        List<Integer> text = new ArrayList<>();
        int start = -1;
        int end = -1;
        for (TextBlock block : blocks) {
            for (TextLine line : block.lines) {
                if (!text.isEmpty()) {
                    text.add((int) '\n');
                }
                if (start < 0) {
                    start = position(line, a, text.size());
                }
                if (end < 0) {
                    end = position(line, b, text.size());
                }
                for (TextChar c : line.chars) {
                    text.add(c.c);
                }
            }
        }
        start = start < 0 ? text.size() : start;
        end = end < 0 ? text.size() : end;
        StringBuilder out = new StringBuilder();
        for (int i = Math.min(start, end); i < Math.max(start, end); i++) {
            out.appendCodePoint(text.get(i));
        }
        return out.toString();
    }

    /**
     * Where p falls in the text if it falls in or above this line (offset is the line's first
     * character), else -1.
     */
    private static int position(TextLine line, Point p, int offset) {
        if (p.y < line.bbox.y0) {
            return offset;
        }
        if (p.y > line.bbox.y1) {
            return -1;
        }
        int i = 0;
        while (i < line.chars.length && (line.chars[i].quad.ul_x + line.chars[i].quad.ur_x) / 2 <= p.x) {
            i++;
        }
        return offset + i;
    }

    public static class TextBlock {
        /**
         * MuPDF's TextBlock also carries a bbox; this one has only its lines, so a block's extent
         * has to be built from their bboxes.
         */
        public TextLine[] lines;
    }

    public static class TextLine {
        public Rect bbox;
        public TextChar[] chars;
    }

    public static class TextChar {
        public int c;
        public Quad quad;
    }

    /** Collects each character's position; the stripper calls these per word, line and paragraph. */
    private static final class Collector extends PDFTextStripper {
        final List<TextBlock> blocks = new ArrayList<>();
        private final List<TextLine> lines = new ArrayList<>();
        private final List<TextChar> chars = new ArrayList<>();

        Collector() throws IOException {
            setSortByPosition(true);
        }

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            for (TextPosition t : positions) {
                float x0 = t.getX();
                float x1 = x0 + t.getWidth();
                float y1 = t.getY();
                float y0 = y1 - t.getHeight();
                for (int c : t.getUnicode().codePoints().toArray()) {
                    addChar(c, new Quad(x0, y0, x1, y0, x0, y1, x1, y1));
                }
            }
        }

        /** The stripper adds no position for the space between words: an empty quad after the word. */
        @Override
        protected void writeWordSeparator() {
            if (!chars.isEmpty()) {
                Quad q = chars.get(chars.size() - 1).quad;
                addChar(' ', new Quad(q.ur_x, q.ur_y, q.ur_x, q.ur_y, q.lr_x, q.lr_y, q.lr_x, q.lr_y));
            }
        }

        @Override
        protected void writeLineSeparator() {
            endLine();
        }

        @Override
        protected void writeParagraphEnd() {
            endBlock();
        }

        private void addChar(int c, Quad quad) {
            TextChar ch = new TextChar();
            ch.c = c;
            ch.quad = quad;
            chars.add(ch);
        }

        private void endLine() {
            if (chars.isEmpty()) {
                return;
            }
            TextLine line = new TextLine();
            line.chars = chars.toArray(new TextChar[0]);
            line.bbox = new Rect(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (TextChar c : line.chars) {
                line.bbox.x0 = Math.min(line.bbox.x0, c.quad.ul_x);
                line.bbox.y0 = Math.min(line.bbox.y0, c.quad.ul_y);
                line.bbox.x1 = Math.max(line.bbox.x1, c.quad.lr_x);
                line.bbox.y1 = Math.max(line.bbox.y1, c.quad.lr_y);
            }
            lines.add(line);
            chars.clear();
        }

        void endBlock() {
            endLine();
            if (lines.isEmpty()) {
                return;
            }
            TextBlock block = new TextBlock();
            block.lines = lines.toArray(new TextLine[0]);
            blocks.add(block);
            lines.clear();
        }
    }
}
