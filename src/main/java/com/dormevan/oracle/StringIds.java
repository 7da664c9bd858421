/*
 * Holds integer string ids for experiment, gift-code redemption and user-deletion items as static
 * final fields. Most are assigned in the static block, so only the two given at declaration are
 * compile-time constants.
 */
package com.dormevan.oracle;

public abstract class StringIds {
    public static final int experiments_all_experiments_item = 2132017541;

    public static final int experiments_exclude_segmentation_item;

    public static final int experiments_item;

    public static final int experiments_reset_segmentation_item;

    public static final int experiments_set_segment_item = 2132017545;

    public static final int generic_error;

    public static final int gift_code;

    public static final int delete_user_item;

    public static final int cancel;

    public static final int redeem;

    public static final int redeem_gift_code;

    /**
     * The four error ids suffixed 820 to 823 take consecutive values in suffix order.
     */
    public static final int redeem_gift_code_error_820;

    public static final int redeem_gift_code_error_821;

    public static final int redeem_gift_code_error_822;

    public static final int redeem_gift_code_error_823;

    public static final int redeem_gift_code_item;

    public static final int redeem_gift_code_message;


    static {
        experiments_exclude_segmentation_item = 2132017542;

        experiments_item = 2132017543;

        experiments_reset_segmentation_item = 2132017544;

        generic_error = 2132017612;

        gift_code = 2132017617;
        // Unlike its neighbours, this id is copied from a field of R rather than given as a
        // literal, so its value depends on that class.
        delete_user_item = R.string.delete_user_item;

        cancel = 2132017338;
        redeem = 2132018216;

        redeem_gift_code = 2132018217;

        redeem_gift_code_error_820 = 2132018218;

        redeem_gift_code_error_821 = 2132018219;

        redeem_gift_code_error_822 = 2132018220;

        redeem_gift_code_error_823 = 2132018221;

        // This id is also copied from R instead of given as a literal.
        redeem_gift_code_item = R.string.redeem_gift_code_item;

        redeem_gift_code_message = 2132018223;
    }
}
