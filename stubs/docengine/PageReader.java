package docengine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;

/**
 * Part of the office engine stand-in: reads a document's text into pages. A .txt file is read as
 * UTF-8; any other file goes to Apache POI, which tells the format from the content (.doc, .docx,
 * .xls, .xlsx, .ppt, .pptx). Spreadsheets give one page per sheet (columns padded, monospace),
 * presentations one per slide. Word and text documents break at the document's page breaks (form
 * feeds in the text, paragraphs that start a page and, in .docx, Word's last rendered page
 * breaks) and every LINES lines, a line of more than LINE_CHARS characters counting as several.
 */
final class PageReader {
    private static final int LINES = 40;
    private static final int LINE_CHARS = 70;
    private static final int MAX_COLUMN = 24;

    final List<String> pages = new ArrayList<>();
    boolean monospace;

    PageReader(File file) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".txt")) {
            addText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } else {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                Object document = extractor.getDocument();
                if (document instanceof Workbook) {
                    readSheets((Workbook) document);
                } else if (document instanceof SlideShow) {
                    SlideShowExtractor slides = (SlideShowExtractor) extractor;
                    for (Object slide : ((SlideShow) document).getSlides()) {
                        pages.add(slides.getText((Slide) slide).trim());
                    }
                } else if (document instanceof XWPFDocument) {
                    addText(wordText((XWPFDocument) document));
                } else if (document instanceof HWPFDocument) {
                    addText(wordText((HWPFDocument) document));
                } else {
                    addText(extractor.getText());
                }
            }
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
    }

    private void readSheets(Workbook workbook) {
        monospace = true;
        DataFormatter formatter = new DataFormatter();
        formatter.setUseCachedValuesForFormulaCells(true);
        for (Sheet sheet : workbook) {
            List<String[]> rows = new ArrayList<>();
            int[] widths = new int[0];
            for (Row row : sheet) {
                String[] cells = new String[Math.max(row.getLastCellNum(), 0)];
                for (int c = 0; c < cells.length; c++) {
                    cells[c] = formatter.formatCellValue(row.getCell(c)).replace('\n', ' ');
                }
                if (cells.length > widths.length) {
                    widths = Arrays.copyOf(widths, cells.length);
                }
                for (int c = 0; c < cells.length; c++) {
                    widths[c] = Math.min(MAX_COLUMN, Math.max(widths[c], cells[c].length()));
                }
                rows.add(cells);
            }
            StringBuilder page = new StringBuilder(sheet.getSheetName()).append("\n\n");
            for (String[] cells : rows) {
                StringBuilder line = new StringBuilder();
                for (int c = 0; c < cells.length; c++) {
                    line.append(cells[c]);
                    for (int pad = cells[c].length(); pad < widths[c] + 2; pad++) {
                        line.append(' ');
                    }
                }
                page.append(line.toString().trim()).append('\n');
            }
            pages.add(page.toString().trim());
        }
    }

    private static String wordText(XWPFDocument document) {
        StringBuilder text = new StringBuilder();
        for (IBodyElement element : document.getBodyElements()) {
            if (element instanceof XWPFParagraph) {
                XWPFParagraph paragraph = (XWPFParagraph) element;
                if (paragraph.isPageBreak()) {
                    text.append('\f');
                }
                for (XWPFRun run : paragraph.getRuns()) {
                    CTR ctr = run.getCTR();
                    boolean pageBreak = ctr.sizeOfLastRenderedPageBreakArray() > 0;
                    for (CTBr br : ctr.getBrList()) {
                        pageBreak |= br.getType() == STBrType.PAGE;
                    }
                    if (pageBreak) {
                        text.append('\f');
                    }
                    text.append(run.text());
                }
                text.append('\n');
            } else if (element instanceof XWPFTable) {
                text.append(((XWPFTable) element).getText()).append('\n');
            }
        }
        return text.toString();
    }

    private static String wordText(HWPFDocument document) {
        StringBuilder text = new StringBuilder();
        Range range = document.getRange();
        for (int i = 0; i < range.numParagraphs(); i++) {
            Paragraph paragraph = range.getParagraph(i);
            if (paragraph.pageBreakBefore()) {
                text.append('\f');
            }
            if (paragraph.isInTable() && paragraph.isTableRowEnd()) {
                text.append('\n');
            } else {
                text.append(Range.stripFields(paragraph.text()));
            }
        }
        return text.toString();
    }

    /** Breaks text into pages; control characters other than tab, newline and form feed go. */
    private void addText(String text) {
        text = text.replace("\r\n", "\n").replace('\r', '\n').replace('\u000B', '\n').replace('\u0007', '\t')
                .replaceAll("[\\x00-\\x08\\x0E-\\x1F\\uFEFF]", "");
        for (String part : text.split("\f")) {
            StringBuilder page = new StringBuilder();
            int lines = 0;
            for (String line : part.split("\n", -1)) {
                int count = 1 + line.length() / LINE_CHARS;
                if (lines > 0 && lines + count > LINES) {
                    addPage(page);
                    page.setLength(0);
                    lines = 0;
                }
                page.append(line).append('\n');
                lines += count;
            }
            addPage(page);
        }
    }

    private void addPage(CharSequence page) {
        String text = page.toString().trim();
        if (!text.isEmpty()) {
            pages.add(text);
        }
    }
}
