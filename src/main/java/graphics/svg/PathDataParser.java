/*
 * Turns a path string made of letter commands and integer coordinates into android.graphics.Path
 * calls, adding arrow heads at the start and end when the segment style asks for them. A caller
 * reads a command with parseCommandType, reads its numbers with parseNumbers, and passes both to
 * applyCommand. All three share the position cursor and the pen points, so each instance works
 * through one string in that order. applyCommand shortens the first or last segment so the stroke
 * meets its arrow, and it leaves the arrow shapes in firstPath and secondPath.
 */
package graphics.svg;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import geometry.PathGeometry;

import ads.mediation.InterstitialListener;

import shape.PathSegmentStyle;

public final class PathDataParser {

    /**
     * Shared instance. Its cursor and pen state carry over between calls, and position is never
     * reset here, so the caller must reset it before starting a new string.
     */
    public static final PathDataParser instance = new PathDataParser();
    /**
     * command and prevCommand start as STATE_NONE. Here they are only compared, never reassigned,
     * so arrows appear only after the caller sets them.
     */
    public static final byte STATE_NONE = -1;
    public static final byte STATE_ACTIVE = 1;
    public static final byte STATE_CURVE = 2;

    /**
     * When this equals STATE_CURVE and the style has an end arrow, applyCommand builds an end
     * arrow and pulls back the last point.
     */
    public byte command;

    /**
     * A value of 0 turns on the start arrow for the segment being applied.
     */
    public byte prevCommand;

    /**
     * Read cursor shared by parseCommandType and parseNumbers; each one moves it past the
     * characters it consumed.
     */
    public int position;

    /**
     * Pen position before the last segment. Every drawing type updates it except the absolute move
     * (0) and close (3).
     */
    public final PointF previousPoint = new PointF();

    /**
     * Absolute cubics set this first control point; relative cubics move it by their deltas from
     * its own previous value.
     */
    public final PointF firstControl = new PointF();

    public final PointF secondControl = new PointF();

    /**
     * Pen position after the last command. Relative commands and the start arrow are measured from
     * it.
     */
    public final PointF currentPoint = new PointF();

    /**
     * Arrow-head shapes taken from the start and end arrows. They stay null until an arrow is
     * built and then keep the latest one.
     */
    public Path firstPath;
    public Path secondPath;

    // for parse
    public final StringBuilder numberBuffer = new StringBuilder();
    /**
     * Reused by every parseNumbers call and copied into the array it returns.
     */
    public final ArrayList numbers = new ArrayList<>();

    public PathDataParser() {
        command = STATE_NONE;
        prevCommand = STATE_NONE;
        firstPath = null;
        secondPath = null;
    }

    /**
     * Reads coordinate pairs from position up to the next letter or the end of the text. Each pair
     * is an integer, a comma and a second integer, and any missing part becomes 0, so the result
     * always has even length. Example: "10,20 -5,3L" from position 0 gives [10, 20, -5, 3] and
     * leaves position on L. A lone "7 " gives the pair 7, 0. A run such as "-" or "1-2", or a
     * number outside int range, makes Integer.parseInt throw NumberFormatException.
     */
    public final Integer[] parseNumbers(String text) {
        numbers.clear();
        // Stops at a letter, because that letter begins the next command.
        while ((position < text.length()) && !Character.isLetter(text.charAt(position))) {
            int[] values = new int[2];
            int start = position;
            numberBuffer.delete(0, numberBuffer.length());
            // Only digits and minus signs form a number, so "1.5" is read as the pairs 1, 0 and 5,
            // 0.
            while (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '-')) {
                numberBuffer.append(text.charAt(position++));
            }
            if (numberBuffer.length() > 0) {
                values[0] = Integer.parseInt(numberBuffer.toString());
            }
            char token = 0;
            if (position < text.length()) {
                token = text.charAt(position);
                if (token == ',') {
                    ++position;
                }
            }
            if (token != 0 && token == ',') {
                numberBuffer.delete(0, numberBuffer.length());
                while ((position < text.length()) && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '-'))
                    numberBuffer.append(text.charAt(position++));
                if (numberBuffer.length() > 0)
                    values[1] = Integer.parseInt(numberBuffer.toString());
            }
            // A comma after the second number is skipped so that the next pair starts on its first
            // digit.
            if (position < text.length() && (text.charAt(position) == ',')) {
                ++position;
            }
            // Nothing was consumed, for example at a space or a '.', so one character is skipped
            // and no pair is added; without this skip the loop would never advance.
            if (position == start) {
                ++position;
                continue;
            }
            numbers.add(values[0]);
            numbers.add(values[1]);
        }
        return (Integer[]) numbers.toArray(new Integer[numbers.size()]);
    }

    /**
     * Draws one command on path. commandType 0 moves, 1 draws lines, 2 draws cubics, 3 closes, 5
     * moves relatively, 6 draws relative lines and 7 draws relative cubics; numbers holds the
     * pairs from parseNumbers. Arrow setup runs before drawing because it reads currentPoint
     * before this command moves it. It may also rewrite the last pair of the caller's numbers
     * array so the stroke ends at the arrow. Type 4 and types 8 and above draw nothing.
     */
    public final void applyCommand(
            PathSegmentStyle segmentStyle,
            int colorArgb,
            Path path,
            final byte commandType,
            Integer[] numbers
    ) {
        // When an end arrow is built, x and y become the start of the last segment; for types 6
        // and 7 they are also the base that the last pair is added to.
        float x = 0;
        float y = 0;

        float x1;
        float y1;

        float x2;
        float y2;

        float x3;
        float y3;
        // Each arrow result holds its Path in list and, in listener, a PointF that adjustLineEnd
        // uses to move the line end.
        InterstitialListener startPoint = null;

        InterstitialListener endPoint = null;
        // Start arrow, used only after an initial move: it runs from the first target point back
        // to currentPoint, and cubics pass their points end first. Example: type 6 with
        // currentPoint (10, 10) and numbers [5, 0] gives an arrow from (15, 10) to (10, 10).
        if (prevCommand == 0 && segmentStyle.hasStartArrow()) {
            switch (commandType) {
                case 1:
                    startPoint = PathGeometry.createLineArrow(
                            (float) numbers[0],
                            (float) numbers[1],
                            currentPoint.x,
                            currentPoint.y,
                            segmentStyle.startArrow,
                            colorArgb
                    );
                    break;
                case 2:
                    startPoint = PathGeometry.createCurveArrow(
                            (float) numbers[4],
                            (float) numbers[5],
                            (float) numbers[2],
                            (float) numbers[3],
                            (float) numbers[0],
                            (float) numbers[1],
                            currentPoint.x,
                            currentPoint.y,
                            segmentStyle.startArrow,
                            colorArgb
                    );
                    break;
                case 6:
                    startPoint = PathGeometry.createLineArrow(
                            (float) numbers[0] + currentPoint.x,
                            (float) numbers[1] + currentPoint.y,
                            currentPoint.x,
                            currentPoint.y,
                            segmentStyle.startArrow,
                            colorArgb
                    );
                    break;
                case 7:
                    startPoint = PathGeometry.createCurveArrow(
                            (float) numbers[4] + currentPoint.x,
                            (float) numbers[5] + currentPoint.y,
                            (float) numbers[2] + currentPoint.x,
                            (float) numbers[3] + currentPoint.y,
                            (float) numbers[0] + currentPoint.x,
                            (float) numbers[1] + currentPoint.y,
                            currentPoint.x,
                            currentPoint.y,
                            segmentStyle.startArrow,
                            colorArgb
                    );
                    break;
            }

        }
        // End arrow: x and y are the start of the final segment, and x1 through y3 are its
        // remaining points, made absolute.
        if (command == STATE_CURVE && segmentStyle.hasEndArrow()) {

            final int length = numbers.length;
            switch (commandType) {
                case 1:
                    // With a single pair, length is 2 and the segment starts at currentPoint;
                    // otherwise it starts at the previous pair.
                    x = length > 2 ? (float) numbers[length - 4] : currentPoint.x;
                    y = length > 2 ? (float) numbers[length - 3] : currentPoint.y;
                    x1 = (float) numbers[length - 2];
                    y1 = (float) numbers[length - 1];
                    endPoint = PathGeometry.createLineArrow(
                            x,
                            y,
                            x1,
                            y1,
                            segmentStyle.endArrow,
                            colorArgb
                    );
                    break;
                case 2:
                    // A single cubic has six values, so it starts at currentPoint; otherwise it
                    // starts at the end point of the previous cubic, eight and seven values from
                    // the end.
                    x = length > 6 ? (float) numbers[length - 8] : currentPoint.x;
                    y = length > 6 ? (float) numbers[length - 7] : currentPoint.y;
                    x1 = (float) numbers[length - 6];
                    y1 = (float) numbers[length - 5];
                    x2 = (float) numbers[length - 4];
                    y2 = (float) numbers[length - 3];
                    x3 = (float) numbers[length - 2];
                    y3 = (float) numbers[length - 1];
                    endPoint = PathGeometry.createCurveArrow(
                            x,
                            y,
                            x1,
                            y1,
                            x2,
                            y2,
                            x3,
                            y3,
                            segmentStyle.endArrow,
                            colorArgb
                    );
                    break;
                case 6:
                    x = currentPoint.x;
                    y = currentPoint.y;
                    // Adds every delta except the last pair to currentPoint, which gives where the
                    // last line starts. Example: currentPoint (0, 0) with [10, 0, 0, 10] gives x,
                    // y = (10, 0) and x1, y1 = (10, 10).
                    for (int j = 0; j < length - 3; j += 2) {
                        x += numbers[j];
                        y += numbers[j + 1];
                    }
                    x1 = (float) numbers[length - 2] + x;
                    y1 = (float) numbers[length - 1] + y;
                    endPoint = PathGeometry.createLineArrow(
                            x,
                            y,
                            x1,
                            y1,
                            segmentStyle.endArrow,
                            colorArgb
                    );
                    break;
                case 7:
                    x = currentPoint.x;
                    y = currentPoint.y;
                    // Adds the end delta, at offsets 4 and 5, of each cubic except the last, which
                    // gives the last cubic's start; its controls and end are then made absolute
                    // from that point.
                    for (int j = 0; j < length - 6; j += 6) {
                        x += numbers[j + 4];
                        y += numbers[j + 5];
                    }
                    x1 = (float) numbers[length - 6] + x;
                    y1 = (float) numbers[length - 5] + y;
                    x2 = (float) numbers[length - 4] + x;
                    y2 = (float) numbers[length - 3] + y;
                    x3 = (float) numbers[length - 2] + x;
                    y3 = (float) numbers[length - 1] + y;
                    endPoint = PathGeometry.createCurveArrow(
                            x,
                            y,
                            x1,
                            y1,
                            x2,
                            y2,
                            x3,
                            y3,
                            segmentStyle.endArrow,
                            colorArgb
                    );
                    break;
            }
        }
        PointF newEndPoint;
        // The stroke restarts at the point adjustLineEnd derives from currentPoint, the arrow's
        // point and the arrow type, which is 0 when there is no start arrow. path.reset discards
        // whatever was drawn before.
        if (startPoint != null) {
            firstPath = (Path) startPoint.list;
            path.reset();

            PointF origin = PathGeometry.adjustLineEnd(
                    currentPoint.x,
                    currentPoint.y,
                    ((PointF) startPoint.listener).x,
                    ((PointF) startPoint.listener).y,
                    segmentStyle.startArrow != null ? segmentStyle.startArrow.type : 0
            );
            path.moveTo(origin.x, origin.y);
        }
        // The final end point is made absolute, passed through adjustLineEnd and written back into
        // the last pair, made relative again for types 6 and 7. The stored values are truncated to
        // int.
        if (endPoint != null) {
            secondPath = (Path) endPoint.list;
            float ox = (commandType == 6 || commandType == 7) ? x : 0;
            float oy = (commandType == 6 || commandType == 7) ? y : 0;
            float x4 = numbers[numbers.length - 2] + ox;
            float y4 = numbers[numbers.length - 1] + oy;
            newEndPoint = PathGeometry.adjustLineEnd(
                    x4,
                    y4,
                    ((PointF) endPoint.listener).x,
                    ((PointF) endPoint.listener).y,
                    segmentStyle.endArrow != null ? segmentStyle.endArrow.type : 0
            );
            numbers[numbers.length - 2] = (int) (newEndPoint.x - ox);
            numbers[numbers.length - 1] = (int) (newEndPoint.y - oy);
        }
        if (commandType != 0) { // MOVETO
            switch (commandType) {
                case 1:
                    // Each pair becomes one lineTo, and an odd trailing value is ignored.
                    for (int i = 0; i < numbers.length - 1; i += 2) {
                        path.lineTo(numbers[i], numbers[i + 1]);
                        previousPoint.set(currentPoint);
                        currentPoint.set((float) numbers[i], (float) numbers[i + 1]);
                    }
                    break;
                case 2:
                    // Each cubic takes six values, two control points and then the end point; a
                    // trailing group of fewer than six is ignored.
                    for (int j = 0; j < numbers.length - 5; j += 6) {
                        path.cubicTo(
                                numbers[j], numbers[j + 1],
                                numbers[j + 2], numbers[j + 3],
                                numbers[j + 4], numbers[j + 5]
                        );
                        previousPoint.set(currentPoint);
                        firstControl.set(numbers[j], numbers[j + 1]);
                        secondControl.set(numbers[j + 2], numbers[j + 3]);
                        currentPoint.set(numbers[j + 4], numbers[j + 5]);
                    }
                    break;
                case 3:
                    // A 'path' object must exist at this point.
                    path.close();
                    break;
                // Type 4 and any unknown type leave both the path and the pen unchanged.
                case 4:
                default:
                    break;
                case 5:
                    // Two values move the pen by (dx, dy) and one value by dx only; any other
                    // count still adds a zero relative move.
                    final int xmn = 0;
                    if (numbers.length == 2) {
                        path.rMoveTo((float) numbers[xmn], (float) numbers[xmn + 1]);
                        previousPoint.set(currentPoint);
                        currentPoint.offset((float) numbers[xmn], (float) numbers[xmn + 1]);
                        break;
                    }
                    if (numbers.length == 1) {
                        path.rMoveTo((float) numbers[xmn], 0);
                        previousPoint.set(currentPoint);
                        currentPoint.offset((float) numbers[xmn], 0);
                        break;
                    }
                    path.rMoveTo(0, 0);
                    previousPoint.set(currentPoint);
                    currentPoint.offset(0, 0);
                    break;
                case 6:
                    // Each pair is a delta from the pen, so currentPoint builds up their sum.
                    for (int j = 0; j < numbers.length - 1; j += 2) {
                        path.rLineTo(numbers[j], numbers[j + 1]);
                        previousPoint.set(currentPoint);
                        currentPoint.offset((float) numbers[j], (float) numbers[j + 1]);
                    }
                    break;
                case 7:
                    for (int j = 0; j < numbers.length - 5; j += 6) {
                        path.rCubicTo(
                                numbers[j], numbers[j + 1],
                                numbers[j + 2], numbers[j + 3],
                                numbers[j + 4], numbers[j + 5]
                        );
                        previousPoint.set(currentPoint);
                        // Both controls move by their deltas from their own previous values.
                        firstControl.offset((float) numbers[j], (float) numbers[j + 1]);
                        secondControl.offset((float) numbers[j + 2], (float) numbers[j + 3]);
                        currentPoint.offset((float) numbers[j + 4], (float) numbers[j + 5]);
                    }
                    break;
            }
        } else {
            // Only an array of exactly one or two values is read; any other length, including
            // several pairs, moves to (0, 0). previousPoint is left as it was.
            float x4 = 0;
            float y4 = 0;
            if (numbers.length == 2) {
                x4 = (float) numbers[0];
                y4 = (float) numbers[1];
            } else if (numbers.length == 1) {
                x4 = (float) numbers[0];
                y4 = 0;
            }
            path.moveTo(x4, y4);
            currentPoint.set(x4, y4);
        }
    }

    /**
     * Reads the run of letters at position and maps it, ignoring case, to a command code, or to -1
     * when nothing matches. The letters are consumed even when nothing matches. Example: at
     * "l10,20" it reads "l", returns 1 and leaves position on '1'.
     */
    public final byte parseCommandType(String value) {
        byte commandType = -1;
        numberBuffer.delete(0, numberBuffer.length());
        while ((position < value.length()) && Character.isLetter(value.charAt(position))) {
            numberBuffer.append(value.charAt(position++));
        }
        String command = numberBuffer.toString();
        // Example: "ahl" is cut to "l" and returns 1, while a lone "h" makes substring(2) throw
        // StringIndexOutOfBoundsException.
        if (command.contains("h")) {
            // Drop the two leading letters before matching.
            command = command.substring(2);
        }
        // Codes 8 to 18 are returned, but applyCommand draws nothing for them.
        if ("m".equalsIgnoreCase(command)) commandType = 0;
        else if ("l".equalsIgnoreCase(command)) commandType = 1;
        else if ("c".equalsIgnoreCase(command)) commandType = 2;
        else if ("x".equalsIgnoreCase(command)) commandType = 3;
        else if ("e".equalsIgnoreCase(command)) commandType = 4;
        else if ("t".equalsIgnoreCase(command)) commandType = 5;
        else if ("r".equalsIgnoreCase(command)) commandType = 6;
        else if ("v".equalsIgnoreCase(command)) commandType = 7;
        else if ("nf".equalsIgnoreCase(command)) commandType = 8;
        else if ("ns".equalsIgnoreCase(command)) commandType = 9;
        else if ("ae".equalsIgnoreCase(command)) commandType = 10;
        else if ("al".equalsIgnoreCase(command)) commandType = 11;
        else if ("at".equalsIgnoreCase(command)) commandType = 12;
        else if ("ar".equalsIgnoreCase(command)) commandType = 13;

        else if ("wa".equalsIgnoreCase(command)) commandType = 14;
        else if ("wr".equalsIgnoreCase(command)) commandType = 15;
        else if ("qx".equalsIgnoreCase(command)) commandType = 16;
        else if ("qy".equalsIgnoreCase(command)) commandType = 17;
        else if ("qb".equalsIgnoreCase(command)) commandType = 18;
        else {
            // A token containing 'x' closes the path; the letters after the first one are read again.
            if (command.contains("x") || command.contains("X")) {
                // Example: "xm" moves position back by one so that "m" is read by the next call,
                // and 3 is returned now.
                position -= command.length() - 1;
                commandType = 3;
            }
        }
        return commandType;
    }
}
