// Stands in for the attendance REST server the app talks to: a test/start stand-in, not the real server.
package attendanceserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A small multipart/form-data reader: splits a body on the boundary named in its Content-Type. */
final class Multipart {
    private static final Pattern PARAM = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

    /** One form part: its field name, its file name (null for a plain field) and its bytes. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    private Multipart() {
    }

    /** The parts of a multipart/form-data body, or null when the Content-Type names no boundary. */
    static List<Part> parse(String contentType, byte[] body) {
        String boundary = boundary(contentType);
        if (boundary == null) {
            return null;
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return parts;
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = pos + 2;
            int headEnd = indexOf(body, blank, pos);
            if (headEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) {
                break;
            }
            String head = new String(body, headStart, Math.max(0, headEnd - headStart), StandardCharsets.UTF_8);
            parts.add(part(head, Arrays.copyOfRange(body, headEnd + 4, end)));
            pos = end + next.length;
        }
        return parts;
    }

    private static Part part(String head, byte[] data) {
        String name = null;
        String filename = null;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                Matcher m = PARAM.matcher(line);
                while (m.find()) {
                    if (m.group(1).equalsIgnoreCase("name")) {
                        name = m.group(2);
                    } else if (m.group(1).equalsIgnoreCase("filename")) {
                        filename = m.group(2);
                    }
                }
            }
        }
        return new Part(name, filename, data);
    }

    private static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9).trim();
                if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) {
                    b = b.substring(1, b.length() - 1);
                }
                return b.isEmpty() ? null : b;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
