package app.keyframes;

import static com.dormevan.security.obfuscation.ObfuscatedSymbol.*;

import android.util.Base64;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.j_2;
import com.airbnb.lottie.animation.keyframe.n_2;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.dormevan.security.appsecrets.AppSecretsProvider;
import com.dormevan.security.obfuscation.ObfuscatedSymbol;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.p_2;

public final class EncryptedKeyframes implements AnimatableValue, AppSecretsProvider {
    public List keyframes;

    public EncryptedKeyframes(List keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * The input must be Base64 of a 16-byte IV followed by the ciphertext. For example, 48 decoded
     * bytes give a 16-byte IV and two 16-byte cipher blocks, which yield at most 31 plaintext
     * bytes once the padding is stripped.
     */
    public String decrypt(String input) {
        try {
            ObfuscatedSymbol symbol;
            // Each symbol adds exactly one character, so the list size is the final length of the
            // key string.
            StringBuilder stringBuilder = new StringBuilder(keyframes.size());
            for (Iterator iterator = keyframes.iterator(); iterator.hasNext(); ) {
                // An element of any other type fails here with ClassCastException, which the catch
                // rethrows.
                symbol = (ObfuscatedSymbol) iterator.next();

                // Maps each constant to one character by identity comparison. A symbol with no
                // branch, or a null element, falls through every test and gives null.
                String character =

                        symbol == LOWERCASE_A ? "a"
                                : symbol == LOWERCASE_B ? "b"
                                : symbol == LOWERCASE_C ? "c"
                                : symbol == LOWERCASE_D ? "d"
                                : symbol == LOWERCASE_E ? "e"
                                : symbol == LOWERCASE_F ? "f"
                                : symbol == LOWERCASE_G ? "g"
                                : symbol == LOWERCASE_H ? "h"
                                : symbol == LOWERCASE_I ? "i"
                                : symbol == LOWERCASE_J ? "j"
                                : symbol == LOWERCASE_K ? "k"
                                : symbol == LOWERCASE_L ? "l"
                                : symbol == LOWERCASE_M ? "m"
                                : symbol == LOWERCASE_N ? "n"
                                : symbol == LOWERCASE_O ? "o"
                                : symbol == LOWERCASE_P ? "p"
                                : symbol == LOWERCASE_Q ? "q"
                                : symbol == LOWERCASE_R ? "r"
                                : symbol == LOWERCASE_S ? "s"
                                : symbol == LOWERCASE_T ? "t"
                                : symbol == LOWERCASE_U ? "u"
                                : symbol == LOWERCASE_V ? "v"
                                : symbol == LOWERCASE_W ? "w"
                                : symbol == LOWERCASE_X ? "x"
                                : symbol == LOWERCASE_Y ? "y"
                                : symbol == LOWERCASE_Z ? "z"
                                : symbol == UPPERCASE_A ? "A"
                                : symbol == UPPERCASE_B ? "B"
                                : symbol == UPPERCASE_C ? "C"
                                : symbol == UPPERCASE_D ? "D"
                                : symbol == UPPERCASE_E ? "E"
                                : symbol == UPPERCASE_F ? "F"
                                : symbol == UPPERCASE_G ? "G"
                                : symbol == UPPERCASE_H ? "H"
                                : symbol == UPPERCASE_I ? "I"
                                : symbol == UPPERCASE_J ? "J"
                                : symbol == UPPERCASE_K ? "K"
                                : symbol == UPPERCASE_L ? "L"
                                : symbol == UPPERCASE_M ? "M"
                                : symbol == UPPERCASE_N ? "N"
                                : symbol == UPPERCASE_O ? "O"
                                : symbol == UPPERCASE_P ? "P"
                                : symbol == UPPERCASE_Q ? "Q"
                                : symbol == UPPERCASE_R ? "R"
                                : symbol == UPPERCASE_S ? "S"
                                : symbol == UPPERCASE_T ? "T"
                                : symbol == UPPERCASE_U ? "U"
                                : symbol == UPPERCASE_V ? "V"
                                : symbol == UPPERCASE_W ? "W"
                                : symbol == UPPERCASE_X ? "X"
                                : symbol == UPPERCASE_Y ? "Y"
                                : symbol == UPPERCASE_Z ? "Z"
                                : symbol == N0 ? "0"
                                : symbol == N1 ? "1"
                                : symbol == N2 ? "2"
                                : symbol == N3 ? "3"
                                : symbol == N4 ? "4"
                                : symbol == N5 ? "5"
                                : symbol == N6 ? "6"
                                : symbol == N7 ? "7"
                                : symbol == N8 ? "8"
                                : symbol == N9 ? "9"
                                : symbol == SPACE ? " "
                                : symbol == DASH ? "-"

                                : symbol == COMMA ? ","
                                : symbol == SEMICOLON ? ";"
                                : symbol == COLON ? ":"
                                : symbol == APOSTROPHE ? "'"
                                : symbol == QUOTATION ? "\""

                                : symbol == PLUS ? "+"
                                : symbol == EQUALS ? "="
                                : symbol == PAREN_LEFT ? "("
                                : symbol == PAREN_RIGHT ? ")"
                                : symbol == ASTERISK ? "*"
                                : symbol == AMPERSAND ? "&"
                                : symbol == CARET ? "^"
                                : symbol == PERCENT ? "%"
                                : symbol == DOLLAR ? "$"
                                : symbol == POUND ? "#"
                                : symbol == AT ? "@"
                                : symbol == EXCLAMATION ? "!"
                                : symbol == QUESTION_MARK ? "?"
                                : symbol == BACK_SLASH ? "\\"
                                : symbol == FORWARD_SLASH ? "/"

                                : symbol == CURLY_LEFT ? "{"
                                : symbol == CURLY_RIGHT ? "}"
                                : symbol == BRACKET_LEFT ? "["
                                : symbol == BRACKET_RIGHT ? "]"
                                : symbol == BAR ? "|"
                                : symbol == LESS_THAN ? "<"
                                : symbol == GREATER_THAN ? ">"
                                : symbol == UNDERSCORE ? "_"
                                : symbol == DOT ? "."

                                : null;

                // Unmapped symbols stop decoding instead of silently skipping a character, which
                // would corrupt the key.
                if (character == null) {
                    throw new NoWhenBranchMatchedException();
                }
                stringBuilder.append(character);
            }
            String string = stringBuilder.toString();

            byte[] keyBytes = Base64.decode(string.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            // Both decodes use the NO_WRAP flag. Input that is not valid Base64 makes
            // Base64.decode throw IllegalArgumentException, which the catch rethrows.
            byte[] encryptedData = Base64.decode(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

            // Extract the IV from the encrypted data
            byte[] ivBytes = p_2.m(0, 16, encryptedData);
            // Taken as the end bound so that the slice below runs from offset 16 to the end of the
            // decoded data.
            int cipherTextSize = encryptedData.length;
            byte[] msgBytes = p_2.m(16, cipherTextSize, encryptedData);

            // Decrypt the data
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A 16-byte key selects AES-128. The check runs after Cipher.getInstance, so a
            // wrong-length key is reported only once a cipher instance exists.
            if (keyBytes.length != 16) throw new RuntimeException("SecretKey length is not 16 chars");
            SecretKeySpec sksSpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            // CBC mode requires the IV to be exactly one 16-byte AES block, matching the split at
            // offset 16.
            cipher.init(Cipher.DECRYPT_MODE, sksSpec, ivSpec);

            // A wrong key, a wrong IV or a truncated ciphertext usually ends in
            // BadPaddingException or IllegalBlockSizeException from doFinal.
            byte[] plainTextBytes = cipher.doFinal(msgBytes);
            // Decodes the plaintext as UTF-8, the same charset used for the Base64 inputs.
            Charset uTF8 = Charset.forName("UTF-8");
            return new String(plainTextBytes, uTF8);
        } catch (Throwable thrown) {
            // The throw keyword is never reached at run time, because sneakyThrow itself throws.
            // It tells the compiler that the method cannot return normally from this branch.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    /**
     * Picks an implementation from the first keyframe's isStatic flag alone. An empty list throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    @Override
    public BaseKeyframeAnimation createAnimation() {
        List list = keyframes;
        return ((Keyframe) list.get(0)).isStatic() ? new j_2(list, 1) : new n_2(list);
    }

    /**
     * True only for exactly one keyframe that is itself static. An empty list short-circuits to
     * false without reading element 0.
     */
    @Override
    public boolean isStatic() {
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }

    /**
     * Starts with an empty mutable list, so isStatic returns false and getKeyframes returns an
     * empty list.
     */
    public EncryptedKeyframes() {
        keyframes = new ArrayList<>();
    }

    // Variant 1 leaves the list unset
    public EncryptedKeyframes(int variant) {
        // Any value other than 1 gets a fresh empty list. With 1, the field stays null until
        // something assigns it.
        if (variant != 1) {
            keyframes = new ArrayList<>();
            return;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original Throwable is thrown as it is.
        // This lets checked exceptions leave decrypt without a throws clause or a wrapper.
        throw (T) thrown;
    }
}
