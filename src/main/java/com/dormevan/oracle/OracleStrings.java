/*
 * Integer constants for the string resources of a gift code redemption flow. They cover the cancel
 * and redeem buttons, titles, an item label, a message, success text, a generic error, and four
 * error texts numbered 820 to 823 in their names.
 */
package com.dormevan.oracle;

public abstract class OracleStrings {
    public static final int cancel = 2132017337;
    public static final int generic_error = 2132017536;
    public static final int gift_code = 2132017541;
    public static final int redeem = 2132018120;
    public static final int redeem_gift_code = 2132018121;
    public static final int redeem_gift_code_error_820 = 2132018122;
    public static final int redeem_gift_code_error_821 = 2132018123;
    public static final int redeem_gift_code_error_822 = 2132018124;
    public static final int redeem_gift_code_error_823 = 2132018125;
    public static final int redeem_gift_code_item = 2132018126;
    public static final int redeem_gift_code_message = 2132018127;
    public static final int redeem_gift_code_success = 2132018128;
}
