/*
 * Rewrites each byte of a string's default-charset encoding as one or two chars. mapByte looks the
 * byte up in a range table, and convert emits either the two halves of the mapped code or a single
 * fallback char.
 */
package app.encoding;

import android.util.Pair;

public class CharsetConverter {

    // Maps a byte to a two-byte code; first is true when no row of the table matches.
    public static Pair<Boolean, Integer> mapByte (byte input) {
        int [][] table = new int [][] {
                //line 1
                {-128, -48, 0x21, 0xa4},
                //line 2
                {-47, 32, 0x22, 0x53},
                //line 3
                {33, 35, 0xff, 0},
                //line 4
                {127, 127, 0x23, -91},
        };

        for (int i =0; i < table.length; i++) {
            int [] item = table[i];
            // Rows are {low, high, high byte, addend} over signed byte values. Input 0 hits the
            // second row and gives (0x22<<8)+0x53+0 = 0x2253.
            if (item[0] <= (int) input && item[1] >= (int)input) {
                // A high byte of 0xff means the input itself is used as the high byte.
                int base = item[2] == 0xff ? (int) input : item[2];
                return new Pair<Boolean, Integer>(false, (base << 8) + item[3] + input);
            }
        }

            return new Pair<Boolean, Integer>(true, -1);
    }

    public static String convert(String str) {
        byte [] bytes = str.getBytes();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            Pair<Boolean, Integer> ret = mapByte(bytes[i]);
            int retValue = ret.second;
            if (ret.first) {
                // An unmatched byte such as 65 becomes 0xA2 minus the byte: 162-65 = 97.
                builder.append((char)(0xA2 - bytes[i]));
            }
            else {
                builder.append((char)((retValue & 0xff00) >> 8));
                builder.append((char)(retValue & 0xff));

            }
        }
        return builder.toString();
    }

}
