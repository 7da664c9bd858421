/*
 * Static helpers that build strings from text, numbers, booleans, classes and objects, mostly
 * through StringBuilder. Some take the caller's builder and append to it in place, so text already
 * in that builder stays at the front of the result. Other helpers remove or store single
 * SharedPreferences entries and store a JSON object's text, pick a list element counted from the
 * end, put two ints into a map, and mix a string hash with two ints. The logging helpers pass a
 * tag, a numeric code and exception text to OTLogger.do_. The class is abstract and has only
 * static members, so it is called without an instance.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

//GAP import app.prefs.split.AppPreferencesStore;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared static helpers for string building, preference access and logging.
 */
public abstract class ConsentUtils {

    // ========== String Operations ==========

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntThenStrings(String s, int i, String a, String b) {
        return new StringBuilder(s).append(i).append(a).append(b).toString();
    }

    public static String appendFourStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendInt(String s, int i) {
        return new StringBuilder(s).append(i).toString();
    }

    /**
     * Returns the whole builder contents, not just the new text: sb "a", text "b", c ';' gives
     * "ab;", and sb keeps "ab;" afterwards.
     */
    public static String appendCharSuffix(StringBuilder sb, String text, char c) {
        sb.append(text);
        sb.append(c);
        return sb.toString();
    }


    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; ("n=", 3, "!")
     * gives a builder holding "n=3!".
     */
    public static StringBuilder buildWithIntSuffix(String s, int i, String suffix) {
        return new StringBuilder(s).append(i).append(suffix);
    }

    public static StringBuilder buildThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The class is appended through its toString, which yields forms such as "class x.Y", and a
     * null class appends "null".
     */
    public static String concatClass(String s, Class cls) {
        return new StringBuilder(s).append(cls).toString();
    }

    public static String appendString(String s, String text) {
        return new StringBuilder(s).append(text).toString();
    }

    public static String concatObject(String s, Object value) {
        return new StringBuilder(s).append(value).toString();
    }

    /**
     * A null message is appended as the text "null".
     */
    public static String appendException(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder appendLong(String s, long v, String suffix) {
        return new StringBuilder(s).append(v).append(suffix);
    }

    // ========== SharedPreferences Operations ==========

    //GAP public static SharedPreferences getPreferences(Context context) {
        //GAP // Builds a new store on every call.
        //GAP return new AppPreferencesStore(context).getSharedPreferences();
    //GAP }

    public static void removePreference(SharedPreferences prefs, String key) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no success or failure.
        prefs.edit().remove(key).apply();
    }

    public static void putPreference(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Applying the caller's editor also applies any edits already pending on it, not only this
     * key.
     */
    public static void saveJson(JSONObject json, SharedPreferences.Editor editor, String key) {
        editor.putString(key, json.toString()).apply();
    }

    // ========== Object/Collection Operations ==========

    public static Object getFromEnd(ArrayList list, int offset) {
        // An offset of 1 gives the last element; size 5 with offset 2 reads index 3. An offset of
        // 0, or one larger than the size, throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    // Fails for any non-null value.
    public static void rejectNonNull(Object value) {
        if (value != null) throw new ClassCastException();
    }

    public static void putTwoInts(int val1, HashMap map, String key1, int val2, String key2) {
        // The ints are boxed to Integer, and if key1 equals key2 then val2 replaces val1.
        map.put(key1, val1);
        map.put(key2, val2);
    }

    public static int hashCombine(String s, int mod, int mul) {
        // Int arithmetic wraps silently on overflow; "a" has hash 97, so mod 1 and mul 31 give (97
        // + 1) * 31 = 3038.
        return ((s.hashCode() + mod) * mul);
    }

    //GAP public static boolean getBooleanPref(Boolean def, SharedPreferences prefs, String key) {
        //GAP // When the key is absent, the default's text form is parsed, so a null default throws. A
        //GAP // stored non-string value makes getString throw ClassCastException.
        //GAP return ViewStyler.parseBoolean(prefs.getString(key, def.toString()));
    //GAP }

    // ========== Exception Handling ==========

    public static void logException(JSONException e, StringBuilder sb, int code, String tag) {
        // The message is left in the caller's builder after logging, so reusing that builder
        // carries it forward.
        sb.append(e.getMessage());
        OTLogger.do_(code, tag, sb.toString());
    }

    public static void logExceptionText(JSONException e, StringBuilder sb, int code, String tag) {
        // Uses toString, so the logged text holds the exception's class name as well as its
        // message.
        sb.append(e.toString());
        OTLogger.do_(code, tag, sb.toString());
    }

    public static void logPrefixedException(String prefix, JSONException e, int code, String tag) {
        // Builds a fresh builder, so no caller state changes; appending e uses its toString.
        OTLogger.do_(code, tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logError(Exception e, StringBuilder sb, int code, String tag) {
        sb.append(e.getMessage());
        OTLogger.do_(code, tag, sb.toString());
    }
}
