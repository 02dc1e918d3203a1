/*
 * Converts between byte arrays and standard Base64 text (alphabet A–Z, a–z, 0–9, '+', '/', with
 * '=' padding) using two lookup tables built once in the static initializer. encode walks the
 * input in 3-byte groups, splits each 24 bits into four 6-bit indexes into ENCODE_TABLE, and pads
 * a final 1- or 2-byte remainder. decode first compacts out whitespace with stripWhitespace. It
 * then maps each character back through DECODE_TABLE, joins four 6-bit values into three bytes,
 * and handles padding only in the last group. Malformed input makes decode return null rather than
 * throw.
 */
package app.util3;

public final class Base64Codec {
    public static final int ENCODE_TABLE_SIZE = 64;
    public static final int DECODE_TABLE_SIZE = 128;
    public static final int BITS_PER_TRIPLE = 24;
    public static final int BITS_PER_BYTE = 8;
    public static final int BITS_16 = 16;
    public static final int CHARS_PER_QUAD = 4;
    // 填充符号
    public static char PAD_CHAR = '=';
    /**
     * Mask for a byte's sign bit (0x80); a nonzero result means the byte is negative, so an
     * arithmetic right shift will fill its top bits with ones.
     */
    public static final int HIGH_BIT = -128;
    // decode 映射表，ASCII字符集前128个字符，-1为不在base64字符指定内
    public static byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
    // encode 映射表
    public static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

    static {
        // 初始化 decode表，将所有值初始化-1
        for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
            // Entries left at -1 mark characters outside the alphabet, and isBase64Char depends on
            // this sentinel.
            DECODE_TABLE[i] = -1;
        }

        // 初始化 decode表
        for (int i = 'Z'; i >= 'A'; i--) {
            // Maps 'A'..'Z' to 0..25; the next loops map lowercase to 26..51 and digits to 52..61,
            // and loop direction has no effect on the result.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 初始化 encode表
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    /**
     * Characters at or above 128 are rejected before the table is indexed, so non-ASCII input
     * cannot cause an index error.
     */
    public static boolean isBase64Char(char c) {
        return (c < DECODE_TABLE_SIZE && DECODE_TABLE[c] != -1);
    }

    public static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    /**
     * base64 编码，将2进制数据，每6bit 转化为 base64字符集中的字符
     */
    public static String encode(byte[] in) {
        if (in == null)
            return null;

        int totalBits = in.length * BITS_PER_BYTE;
        if (totalBits == 0)
            return "";

        // pad is the leftover bit count, which can only be 0, 8 or 16, because totalBits is a
        // multiple of 8 taken mod 24.
        int pad = totalBits % BITS_PER_TRIPLE;

        // base64把3个字节分成四组, 每组6bit, 若in.length 不是3的倍数，那么就要多一组
        int n = totalBits / BITS_PER_TRIPLE;
        // Example: 4 bytes give 32 bits, so n = 1 and pad = 8, and charCount = 8 (one full quad
        // plus one padded quad).
        int charCount = pad == 0 ? n * CHARS_PER_QUAD : (n + 1) * CHARS_PER_QUAD;
        char[] out = new char[charCount];

        int i = 0, j = 0;
        for (int k = 0; k < n; k++) {

            // 取3个byte，共24bit
            byte b0 = in[i++];
            byte b1 = in[i++];
            byte b2 = in[i++];

            // Java中byte有符号, 右移时负数高位会补1, 需要清除这些高位
            // 0x03=00000011、0x0f=00001111、0xc0=11000000、0xf0=11110000、0xfc=11111100、0x7f=01111111、0x3f=00111111
            byte b3 = (byte) (b1 & 0x0f);
            // b4 keeps the low 2 bits of b0 and b3 the low 4 bits of b1; they become the high bits
            // of the second and third indexes.
            byte b4 = (byte) (b0 & 0x03);
            // out0 = 高位补0后，截取 b0 的前6位
            byte out0 = (byte) ((b0 & HIGH_BIT) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xc0);
            // out1 = 高位补0后，截取 b1 的前4位
            byte out1 = (byte) ((b1 & HIGH_BIT) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xf0);
            // out2 = 高位补0后，截取 b2 的前2位
            byte out2 = (byte) ((b2 & HIGH_BIT) == 0 ? b2 >> 6 : b2 >> 6 ^ 0xfc);
            // Trace for "Man" (77, 97, 110): out0 = 19 gives 'T'; b4 = 1 and out1 = 6 give index
            // 22 'W'; b3 = 1 and out2 = 1 give index 5 'F'; 110 & 0x3f = 46 gives 'u', so the
            // result is "TWFu".
            out[j++] = ENCODE_TABLE[out0];
            out[j++] = ENCODE_TABLE[(b4 << 4) | out1];
            out[j++] = ENCODE_TABLE[(b3 << 2) | out2];
            out[j++] = ENCODE_TABLE[b2 & 0x3f];
        }

        // 剩余 8bit
        if (pad == 8) {
            byte b0 = in[i++];
            byte b4 = (byte) (b0 & 0x03);
            byte out0 = (byte) ((b0 & HIGH_BIT) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xc0);
            out[j++] = ENCODE_TABLE[out0];
            // With one byte left, its low 2 bits fill the top of a 6-bit index whose other 4 bits
            // are zero, e.g. "M" encodes to "TQ==".
            out[j++] = ENCODE_TABLE[b4 << 4];
            out[j++] = PAD_CHAR;
            out[j++] = PAD_CHAR;
        }
        // 剩余 16bit
        else if (pad == 16) {
            byte b0 = in[i++];
            byte b1 = in[i++];
            byte b3 = (byte) (b1 & 0x0f);
            byte b4 = (byte) (b0 & 0x03);
            byte out0 = (byte) ((b0 & HIGH_BIT) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xc0);
            byte out1 = (byte) ((b1 & HIGH_BIT) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xf0);
            out[j++] = ENCODE_TABLE[out0];
            out[j++] = ENCODE_TABLE[(b4 << 4) | out1];
            // With two bytes left, b1's low 4 bits fill the top of the third index with 2 zero
            // bits below, e.g. "Ma" encodes to "TWE=".
            out[j++] = ENCODE_TABLE[b3 << 2];
            out[j++] = PAD_CHAR;
        }
        return new String(out);
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;
        // toCharArray gives a separate array, so stripping whitespace in place leaves the caller's
        // string untouched.
        char[] in = s.toCharArray();

        // 剔除空字符，再判断 base64Char是否为4的倍数
        int len = stripWhitespace(in);
        // The length is counted after whitespace removal; any count that is not a multiple of 4 is
        // rejected with null.
        if (len % CHARS_PER_QUAD != 0)
            return null; // 长度不为4的倍数 --> 数据异常

        int groups = len / CHARS_PER_QUAD;
        // Empty or whitespace-only input decodes to an empty array.
        if (groups == 0)
            return new byte[0];

        // 解码后每4个字符还原为 3byte , 那么解码后的字节长度 应为 groups * 3, 可能存在 '=' 填充字符
        byte[] out = new byte[groups * 3];

        int group = 0, i = 0, j = 0;
        // 处理前group-1个分组，每个分组还原3byte
        for (; group < groups - 1; group++) {
            // Only the last group may hold '=', so padding or any foreign character in an earlier
            // group returns null.
            if (!isBase64Char(in[j++]) || !isBase64Char(in[j++])
                    || !isBase64Char(in[j++]) || !isBase64Char(in[j++]))
                return null;

            byte b0 = DECODE_TABLE[in[j - 4]];
            byte b1 = DECODE_TABLE[in[j - 3]];
            byte b2 = DECODE_TABLE[in[j - 2]];
            byte b3 = DECODE_TABLE[in[j - 1]];

            // 强制转换为 byte 时，超出 8 位的高位将被丢弃
            out[i++] = (byte) ((b0 << 2) | (b1 >> 4));
            // The second byte joins b1's low 4 bits as its high nibble with b2's upper 4 bits as
            // its low nibble; decoded values are 0..63, so no sign bits enter these shifts.
            out[i++] = (byte) ((b2 >> 2 & 0x0f) | (b1 & 0x0f) << 4);
            out[i++] = (byte) ((b2 << 6) | b3);
        }

        // 最后一个分组4个字符，需要处理填充
        if (!isBase64Char(in[j++]) || !isBase64Char(in[j++]))
            return null;
        byte b0 = DECODE_TABLE[in[j - 2]];
        byte b1 = DECODE_TABLE[in[j - 1]];
        // The last two characters decide the case: two alphabet characters give 3 bytes, "=="
        // gives 1 and "x=" gives 2; any other mix, such as "=x", falls through to null.
        char n1 = in[j++];
        char n2 = in[j++];

        // xxxx, 24bit
        if (isBase64Char(n1) && isBase64Char(n2)) {
            byte b2 = DECODE_TABLE[n1];
            byte b3 = DECODE_TABLE[n2];
            out[i++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[i++] = (byte) ((b2 >> 2 & 0xf) | (b1 & 0xf) << 4);
            out[i++] = (byte) ((b2 << 6) | b3);
            return out;
        }
        // xx==, 8bit
        else if (isPadChar(n1) && isPadChar(n2)) {
            if ((b1 & 0x0f) != 0)
                return null; // last 4bit should be 0

            // The full-size out array is replaced by one trimmed to the bytes actually produced.
            // Trace for "TQ==": b0 = 19 and b1 = 16, the low nibble is 0 so the check passes, and
            // (19 << 2) | (16 >> 4) = 77, the byte 'M'.
            byte[] tmp = new byte[i + 1];
            System.arraycopy(out, 0, tmp, 0, i);
            tmp[i] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        }
        // xxx=, 16bit
        else if (isBase64Char(n1) && isPadChar(n2)) {
            byte b2 = DECODE_TABLE[n1];
            if ((b2 & 0x03) != 0)
                return null; // last 2bit should be 0

            byte[] tmp = new byte[i + 2];
            System.arraycopy(out, 0, tmp, 0, i);
            tmp[i] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[i + 1] = (byte) ((b2 >> 2 & 0xf) | (b1 & 0xf) << 4);
            return tmp;
        }
        return null;
    }

    /**
     * remove WhiteSpace from data in place, returns the new length.
     */
    public static int stripWhitespace(char[] data) {
        if (data == null)
            return 0;

        int index = 0, length = data.length;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(data[i])) {
                data[index++] = data[i];
            }
        }
        return index;
    }

    /**
     * check if character is whitespace (including CRLF)
     */
    public static boolean isWhitespace(char ch) {
        // Only space, CR, LF and tab count here; other whitespace is kept as input and then fails
        // the alphabet check in decode.
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

}
