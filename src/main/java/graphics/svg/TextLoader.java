/*
 * Loads a plain-text stream into a TextDocument with one section, where each input line becomes a
 * paragraph and lines longer than 500 characters are split into several paragraphs. getModel
 * builds the document on its first call and returns the same one afterwards. dispose drops the
 * document, source and listener. charOffset counts the characters written so far and gives every
 * segment, line and the section its start and end.
 */
package graphics.svg;

import androidx.annotation.NonNull;

import loader.BaseModelLoader;
import loader.DataSource;
import loader.Listener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import textmodel.TextBuilder;
import textmodel.TextLine;
import textmodel.TextSegment;

import textdoc.TextDocument;

public final class TextLoader extends BaseModelLoader {

    /**
     * Charset used to decode the stream; when it is null, getModel returns an empty document.
     */
    public final String charsetName;
    public DataSource source;
    public TextDocument document;
    /**
     * Characters appended so far, including the "\n" added to each line or chunk; it is never
     * reset.
     */
    public long charOffset;

    public TextLoader(Listener listener, DataSource dataSource, String charsetName) {
        this.listener = listener;
        this.source = dataSource;
        this.charsetName = charsetName;
    }

    @Override

    @NonNull

    public final Object getModel() throws IOException {

        if (document != null) {

            return document;
        }

        document = new TextDocument();

        String line;

        StringBuilder sb;

        if (charsetName != null) {
            // Default section attributes.
            TextBuilder builder = new TextBuilder();
            builder.attributes.setValue(11906, (short) 8192);
            builder.attributes.setValue(16838, (short) 8193);
            builder.attributes.setValue(1800, (short) 8194);
            builder.attributes.setValue(1800, (short) 8195);
            builder.attributes.setValue(1440, (short) 8196);
            builder.attributes.setValue(1440, (short) 8197);
            // The section starts at the current offset, and its end is set when reading stops.
            builder.start = charOffset;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(source.getInputStream(), charsetName));
            while (true) {
                line = reader.readLine();
                // Stop at the end of a non-empty stream or when cancelled.
                if (line == null && charOffset != 0L || cancelled) {
                    reader.close();
                    builder.end = charOffset;
                    document.appendSection(builder);
                    break;
                }
                sb = new StringBuilder();
                // An empty stream returns null while charOffset is still 0, so a single "\n"
                // paragraph is added and the next pass ends the loop.
                if (line == null) {
                    sb.append("\n");
                } else {
                    sb.append(line)
                            .append("\n");
                }
                // Tabs become single spaces, so each tab counts as one character in the offsets.
                String text = sb.toString()
                        .replace('\t', ' ');
                int len = text.length();
                // Long lines are split into a first chunk of 200 characters and then chunks of
                // 100, with a shorter last one, and each chunk gets its own "\n". Example: a
                // 650-character text gives chunks 0-200, 200-300, 300-400, 400-500, 500-600 and
                // 600-650, which makes six paragraphs.
                if (len > 500) {
                    int beginIndex = 0;
                    int step = 100;
                    for (int endIndex = 200; endIndex <= len; step = 100) {
                        // Split long lines into chunks.
                        String linePart = text.substring(beginIndex, endIndex)
                                .concat("\n");
                        TextLine textLine = new TextLine();
                        textLine.start = charOffset;
                        TextSegment textSegment = new TextSegment(linePart);
                        textSegment.start = charOffset;
                        charOffset += linePart.length();
                        textSegment.end = charOffset;
                        textLine.addSegment(textSegment);
                        textLine.end = charOffset;
                        document.appendParagraph(textLine, 0);
                        if (endIndex == len) {
                            break;
                        }
                        beginIndex = endIndex;
                        endIndex += step;
                        if (endIndex > len) {
                            endIndex = len;
                        }
                    }
                } else {
                    // A short line becomes one paragraph holding one segment that spans the whole
                    // text, including its newline.
                    TextLine textLine = new TextLine();
                    textLine.start = charOffset;
                    TextSegment textSegment = new TextSegment(text);
                    textSegment.start = charOffset;
                    charOffset += text.length();
                    textSegment.end = charOffset;
                    textLine.addSegment(textSegment);
                    textLine.end = charOffset;
                    document.appendParagraph(textLine, 0);
                }
            }
        }

        return document;
    }

    @Override
    public final void dispose() {
        document = null;
        source = null;
        listener = null;
    }
}
