/*
 * Converts ints to zero-padded binary text; the pattern matches strings made only of 0 and 1,
 * including the empty one.
 */
package app.gpp;

import java.util.regex.Pattern;

public abstract class BinaryStrings {
    public static final Pattern BINARY_PATTERN = Pattern.compile("^[0-1]*$", Pattern.CASE_INSENSITIVE);

    // Binary digits of a positive value, left-padded with zeros to the given length
    public static String toPaddedBinary(int target, int bitLength) {

        StringBuilder binary = new StringBuilder();
        int uintTarget = target;
        // Zero or a negative target adds no digits, so the result is bitLength zeros; 5 with
        // length 6 gives 101, then 000101, and digits beyond bitLength are kept, not cut.
        while (uintTarget > 0) {
            if ((uintTarget & 1) == 1) {
                binary.insert(0, "1");
            } else {
                binary.insert(0, "0");
            }
            uintTarget = (uintTarget >> 1);
        }

        while (binary.length() < bitLength) {
            binary.insert(0, "0");
        }
        return binary.toString();
    }

}
