package app.crypto;

import android.util.Base64;

import com.dormevan.security.appsecrets.PredefinedChoice;
import com.dormevan.security.obfuscation.ObfuscatedSymbol;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.provider.d;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.p_2;

public final class ObfuscatedSymbolAesDecryptor implements PredefinedChoice {
    public final List entries;

    /**
     * Starts with an empty growable list; calling decrypt before filling it fails the 16-byte key
     * check, because the rebuilt key string is empty.
     */
    public ObfuscatedSymbolAesDecryptor() {
        this.entries = new ArrayList();
    }

    /**
     * Precondition: encryptedMessage is Base64 of a 16-byte IV followed by AES-CBC ciphertext with
     * PKCS5 padding, and entries spell, in order, the Base64 form of a 16-byte key.
     */
    public String decrypt(String encryptedMessage) {
        try {
            List<ObfuscatedSymbol> secretSymbols = this.entries;
            // The capacity equals the symbol count because each symbol appends exactly one
            // character.
            StringBuilder keyBuilder = new StringBuilder(secretSymbols.size());
            for (ObfuscatedSymbol secretSymbol : secretSymbols) {
                ObfuscatedSymbol.Companion companion = ObfuscatedSymbol.Companion;
                String c;
                // The getClass call does not affect the result; only the switch below picks the
                // character.
                companion.getClass();
                // A null element makes this enum switch throw NullPointerException before anything
                // is appended for it.
                switch (secretSymbol) {
                    case UPPERCASE_A:
                        c = "A";
                        break;
                    case UPPERCASE_B:
                        c = "B";
                        break;
                    case UPPERCASE_C:
                        c = "C";
                        break;
                    case UPPERCASE_D:
                        c = "D";
                        break;
                    case UPPERCASE_E:
                        c = "E";
                        break;
                    case UPPERCASE_F:
                        c = "F";
                        break;
                    case UPPERCASE_G:
                        c = "G";
                        break;
                    case UPPERCASE_H:
                        c = "H";
                        break;
                    case UPPERCASE_I:
                        c = "I";
                        break;
                    case UPPERCASE_J:
                        c = "J";
                        break;
                    case UPPERCASE_K:
                        c = "K";
                        break;
                    case UPPERCASE_L:
                        c = "L";
                        break;
                    case UPPERCASE_M:
                        c = "M";
                        break;
                    case UPPERCASE_N:
                        c = "N";
                        break;
                    case UPPERCASE_O:
                        c = "O";
                        break;
                    case UPPERCASE_P:
                        c = "P";
                        break;
                    case UPPERCASE_Q:
                        c = "Q";
                        break;
                    case UPPERCASE_R:
                        c = "R";
                        break;
                    case UPPERCASE_S:
                        c = "S";
                        break;
                    case UPPERCASE_T:
                        c = "T";
                        break;
                    case UPPERCASE_U:
                        c = "U";
                        break;
                    case UPPERCASE_V:
                        c = "V";
                        break;
                    case UPPERCASE_W:
                        c = "W";
                        break;
                    case UPPERCASE_X:
                        c = "X";
                        break;
                    case UPPERCASE_Y:
                        c = "Y";
                        break;
                    case UPPERCASE_Z:
                        c = "Z";
                        break;
                    case LOWERCASE_A:
                        c = "a";
                        break;
                    case LOWERCASE_B:
                        c = "b";
                        break;
                    case LOWERCASE_C:
                        c = "c";
                        break;
                    case LOWERCASE_D:
                        c = "d";
                        break;
                    case LOWERCASE_E:
                        c = "e";
                        break;
                    case LOWERCASE_F:
                        c = "f";
                        break;
                    case LOWERCASE_G:
                        c = "g";
                        break;
                    case LOWERCASE_H:
                        c = "h";
                        break;
                    case LOWERCASE_I:
                        c = "i";
                        break;
                    case LOWERCASE_J:
                        c = "j";
                        break;
                    case LOWERCASE_K:
                        c = "k";
                        break;
                    case LOWERCASE_L:
                        c = "l";
                        break;
                    case LOWERCASE_M:
                        c = "m";
                        break;
                    case LOWERCASE_N:
                        c = "n";
                        break;
                    case LOWERCASE_O:
                        c = "o";
                        break;
                    case LOWERCASE_P:
                        c = "p";
                        break;
                    case LOWERCASE_Q:
                        c = "q";
                        break;
                    case LOWERCASE_R:
                        c = "r";
                        break;
                    case LOWERCASE_S:
                        c = "s";
                        break;
                    case LOWERCASE_T:
                        c = "t";
                        break;
                    case LOWERCASE_U:
                        c = "u";
                        break;
                    case LOWERCASE_V:
                        c = "v";
                        break;
                    case LOWERCASE_W:
                        c = "w";
                        break;
                    case LOWERCASE_X:
                        c = "x";
                        break;
                    case LOWERCASE_Y:
                        c = "y";
                        break;
                    case LOWERCASE_Z:
                        c = "z";
                        break;
                    case N0:
                        c = "0";
                        break;
                    case N1:
                        c = "1";
                        break;
                    case N2:
                        c = "2";
                        break;
                    case N3:
                        c = "3";
                        break;
                    case N4:
                        c = "4";
                        break;
                    case N5:
                        c = "5";
                        break;
                    case N6:
                        c = "6";
                        break;
                    case N7:
                        c = "7";
                        break;
                    case N8:
                        c = "8";
                        break;
                    case N9:
                        c = "9";
                        break;
                    case SPACE:
                        c = " ";
                        break;
                    case DASH:
                        c = "-";
                        break;
                    case COMMA:
                        c = ",";
                        break;
                    case SEMICOLON:
                        c = ";";
                        break;
                    case COLON:
                        c = ":";
                        break;
                    case APOSTROPHE:
                        c = "'";
                        break;
                    case QUOTATION:
                        c = "\"";
                        break;
                    case PLUS:
                        c = "+";
                        break;
                    case EQUALS:
                        c = "=";
                        break;
                    case PAREN_LEFT:
                        c = "(";
                        break;
                    case PAREN_RIGHT:
                        c = ")";
                        break;
                    case ASTERISK:
                        c = "*";
                        break;
                    case AMPERSAND:
                        c = "&";
                        break;
                    case CARET:
                        c = "^";
                        break;
                    case PERCENT:
                        c = "%";
                        break;
                    case DOLLAR:
                        c = "$";
                        break;
                    case POUND:
                        c = "#";
                        break;
                    case AT:
                        c = "@";
                        break;
                    case EXCLAMATION:
                        c = "!";
                        break;
                    case QUESTION_MARK:
                        c = "?";
                        break;
                    case BACK_SLASH:
                        c = "\\";
                        break;
                    case FORWARD_SLASH:
                        c = "/";
                        break;
                    case CURLY_LEFT:
                        c = "{";
                        break;
                    case CURLY_RIGHT:
                        c = "}";
                        break;
                    case BRACKET_LEFT:
                        c = "[";
                        break;
                    case BRACKET_RIGHT:
                        c = "]";
                        break;
                    case BAR:
                        c = "|";
                        break;
                    case LESS_THAN:
                        c = "<";
                        break;
                    case GREATER_THAN:
                        c = ">";
                        break;
                    case UNDERSCORE:
                        c = "_";
                        break;
                    case DOT:
                        c = ".";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Characters are appended in list order, so for example UPPERCASE_Q, LOWERCASE_B
                // and EQUALS produce "Qb=", and reordering entries changes the key.
                keyBuilder.append(c);
            }
            String keyBase64 = keyBuilder.toString();
            Charset charset = StandardCharsets.UTF_8;
            // Flag 2 is Base64.NO_WRAP. A 16-byte key has a padded Base64 form of 24 characters
            // ending in "==", so a valid entries list normally has 24 symbols with the last two
            // EQUALS; 32 symbols would decode to 24 bytes and be rejected below.
            byte[] key = Base64.decode(keyBase64.getBytes(charset), 2);
            // The message is decoded before the key length is checked, so malformed Base64 here
            // throws IllegalArgumentException even when the key is also wrong.
            byte[] ivAndEncryptedMessage = Base64.decode(encryptedMessage.getBytes(charset), 2);
            // Bytes 0 to 16 and 16 to the end are passed to p_2.C and used as the IV and the
            // ciphertext. With a 48-byte decoded message, the ranges are 0..16 for the IV and
            // 16..48 (32 bytes) for the ciphertext, and CBC needs that second part to be a
            // multiple of 16.
            byte[] iv = p_2.C(0, 16, ivAndEncryptedMessage);
            byte[] encryptedMessageBytes = p_2.C(16, ivAndEncryptedMessage.length, ivAndEncryptedMessage);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The check runs only after both decodes and getInstance, so their failures surface
            // first; an empty entries list yields a 0-byte key and ends here.
            if (key.length != 16) {
                throw new RuntimeException("SecretKey length is not 16 chars");
            }
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or damaged ciphertext normally shows up
            // as BadPaddingException from doFinal, not here.
            cipher.init(2, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] plainText = cipher.doFinal(encryptedMessageBytes);
            // The plaintext is read as UTF-8, the same charset used to turn both Base64 inputs
            // into bytes.
            Charset forName = Charset.forName("UTF-8");
            return new String(plainText, forName);
        } catch (Throwable thrown) {
            // Every Throwable, including checked cipher exceptions, leaves unwrapped through
            // sneakyThrow; because that method never returns normally, this throw itself is never
            // reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes are
     * seen by both decrypt and findFactory.
     */
    public ObfuscatedSymbolAesDecryptor(List entries) {
        this.entries = entries;
    }

    public ObfuscatedSymbolAesDecryptor(int type) {
        // Type 1 or 2 falls through to an empty growable list, and any other value takes the
        // branch below.
        if (type != 1) {
            if (type != 2) {
                this.entries = Collections.singletonList("asid");
                return;
            }
        }
        this.entries = new ArrayList();
    }

    /**
     * Returns the if_ of the first element in list order whose do_ accepts the given class. It
     * returns null when no element matches or the list is empty. The method is synchronized on
     * this instance, but decrypt and direct writes to the public field do not take that lock.
     */
    public synchronized m_2 findFactory(Class type) {
        List list;
        list = this.entries;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            d entry = (d) list.get(i);
            // isAssignableFrom lets a lookup for a subclass match an element registered for its
            // superclass or interface, so an earlier, broader element shadows a later, narrower
            // one.
            if (entry.do_.isAssignableFrom(type)) {
                return entry.if_;
            }
        }
        return null;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged and
        // the method never returns a value.
        throw (T) thrown;
    }
}
