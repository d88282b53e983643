package unnamed;

import java.util.Arrays;

public final class JsonStringUtil {
    public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Byte forms of the hex digits, filled below. All are ASCII, so the cast keeps each value.
     */
    public final static byte[] HEX_DIGITS_BYTES = new byte[HEX_DIGITS.length];
    static {
        for (int i = 0, len = HEX_DIGITS.length; i < len; ++i) {
            HEX_DIGITS_BYTES[i] = (byte) HEX_DIGITS[i];
        }
    }

    public final static int[] HEX_VALUES;

    /**
     * Per-byte flags: -1 needs a backslash-u escape, 1 a two-char backslash form, 0 none.
     */
    public final static int[] ASCII_ESCAPE_FLAGS = new int[256];
    static {
        // control chars need generic escape sequence
        for (int i = 0; i < 32; ++i) {
            ASCII_ESCAPE_FLAGS[i] = -1;
        }
        // and we also have 2-char (prefixed) alternatives for these
        ASCII_ESCAPE_FLAGS['"'] = 1;
        ASCII_ESCAPE_FLAGS['\\'] = 1;
    }

    public final static int[] UTF8_SEQUENCE_LENGTHS = new int[256];
    static {
        // This block must stay after the one filling ASCII_ESCAPE_FLAGS, because static blocks run
        // in text order and this one copies that table.
        int[] table = ASCII_ESCAPE_FLAGS;

        System.arraycopy(table, 0, UTF8_SEQUENCE_LENGTHS, 0, table.length);

        // Lead-byte patterns: 0xC3 & 0xE0 is 0xC0, so its length is 2. Continuation bytes such as
        // 0x80 match no pattern and get -1.
        for (int c = 128; c < 256; ++c) {
            int code;

            if ((c & 0xE0) == 0xC0) { // 2-byte UTF-8
                code = 2;
            } else if ((c & 0xF0) == 0xE0) { // 3-byte UTF-8
                code = 3;
            } else if ((c & 0xF8) == 0xF0) { // 4-byte UTF-8
                code = 4;
            } else {
                // error marker
                code = -1;
            }
            UTF8_SEQUENCE_LENGTHS[c] = code;
        }
    }

    /**
     * Lookup table used for determining which characters are
     * allowed in names without escaping
     */
    public final static int[] IDENTIFIER_FLAGS = new int[256];
    static {
        // -1 marks a byte not allowed unescaped in names. Bytes 0 to 32 keep it.
        Arrays.fill(IDENTIFIER_FLAGS, -1);
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                IDENTIFIER_FLAGS[i] = 0;
            }
        }
        // add '@', '#' and '*' which are not by default seen as Java identifier chars
        IDENTIFIER_FLAGS['@'] = 0;
        IDENTIFIER_FLAGS['#'] = 0;
        IDENTIFIER_FLAGS['*'] = 0;
        // '-' and '+' are accepted as well.
        IDENTIFIER_FLAGS['-'] = 0;
        IDENTIFIER_FLAGS['+'] = 0;
    }

    public final static int[] IDENTIFIER_COPY_FLAGS;
    public final static int[] ESCAPE_OUTPUT_CODES;

    static {
        IDENTIFIER_COPY_FLAGS = new int[256];
        System.arraycopy(IDENTIFIER_FLAGS, 0, IDENTIFIER_COPY_FLAGS, 0, IDENTIFIER_FLAGS.length);
        Arrays.fill(IDENTIFIER_COPY_FLAGS, 128, 128, 0);
    }

    public final static int[] UNESCAPE_FLAGS;

    static {
        UNESCAPE_FLAGS = new int[256];
        // High bytes take the UTF-8 sequence lengths
        System.arraycopy(UTF8_SEQUENCE_LENGTHS, 128, UNESCAPE_FLAGS, 128, 128);
        // By default, chars under 32 (whitespace) are not allowed
        Arrays.fill(UNESCAPE_FLAGS, 0, 32, -1);
        // And some other white space char have special meaning
        UNESCAPE_FLAGS['\t'] = 0;
        // Newline, carriage return and '*' map to their own char codes. Tab maps to 0.
        UNESCAPE_FLAGS['\n'] = '\n';
        UNESCAPE_FLAGS['\r'] = '\r';
        UNESCAPE_FLAGS['*'] = '*';
    }

    /**
     * These getters return the shared arrays themselves; only the hex getters return copies.
     */
    public static int[] getUnescapeFlags() {
        return UNESCAPE_FLAGS;
    }

    public static int[] getUtf8Lengths() {
        return UTF8_SEQUENCE_LENGTHS;
    }

    public static char[] copyHexChars() {
        return HEX_DIGITS.clone();
    }

    public static byte[] copyHexBytes() {
        return HEX_DIGITS_BYTES.clone();
    }

    public static int[] getAsciiEscapeFlags() {
        return ASCII_ESCAPE_FLAGS;
    }

    public static int[] getEscapeOutputCodes() {
        return ESCAPE_OUTPUT_CODES;
    }

    public static int[] getIdentifierCopyFlags() {
        return IDENTIFIER_COPY_FLAGS;
    }

    public static int[] getIdentifierFlags() {
        return IDENTIFIER_FLAGS;
    }

    public static int hexValue(int h) {
        // Only codes 0 to 127 index the table. Larger codes and non-hex chars give -1.
        return h > 0x7F ? -1 : HEX_VALUES[h];
    }

    static {
        // Only 128 entries, so appendEscaped writes every char at or above 128 unescaped.
        ESCAPE_OUTPUT_CODES = new int[128];
        // control chars need a generic escape
        Arrays.fill(ESCAPE_OUTPUT_CODES, 0, 32, -1);

        // And quotes
        ESCAPE_OUTPUT_CODES['"'] = '"';
        ESCAPE_OUTPUT_CODES['\\'] = '\\';

        // And other white space chars with shorter equivalents
        ESCAPE_OUTPUT_CODES['\b'] = 'b';
        ESCAPE_OUTPUT_CODES['\t'] = 't';
        ESCAPE_OUTPUT_CODES['\f'] = 'f';
        ESCAPE_OUTPUT_CODES['\n'] = 'n';
        ESCAPE_OUTPUT_CODES['\r'] = 'r';
    }

    static {
        // Both letter cases give the same value, e.g. 'b' and 'B' both give 11.
        int[] hv = new int[128];
        Arrays.fill(hv, -1);
        for (int i = 0; i < 10; ++i) { // 0 - 9
            hv['0' + i] = i;
        }
        for (int i = 0; i < 6; ++i) { // a - f
            hv['a' + i] = 10 + i;
        }
        for (int i = 0; i < 6; ++i) { // A - F
            hv['A' + i] = 10 + i;
        }
        HEX_VALUES = hv;
    }

    public static void appendEscaped(StringBuilder sb, String value) {

        int[] escCodes = JsonStringUtil.getEscapeOutputCodes();
        int escCodeCount = escCodes.length;
        final int inputLen = value.length();

        for (int i = 0; i < inputLen; ++i) {
            char c = value.charAt(i);
            // Chars past the table, or with code 0, are copied unchanged.
            if (c >= escCodeCount || escCodes[c] == 0) {
                sb.append(c);
                continue;
            }
            sb.append('\\');
            int escCode = escCodes[c];
            if (escCode < 0) { // generic quoting (hex pair)
                // Example: char 0x1F becomes a backslash, 'u', '0', '0', '1', 'F'.
                sb.append('u');
                sb.append('0');
                sb.append('0');
                int charCode = c;
                // We know it's a control char, so only the last 2 chars are non-0
                sb.append(HEX_DIGITS[charCode >> 4]);
                sb.append(HEX_DIGITS[charCode & 0xF]);
            } else { // "named", i.e. prefixed with slash
                // Example: a newline becomes a backslash followed by 'n'.
                sb.append((char) escCode);
            }
        }
    }
}
