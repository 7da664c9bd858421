/*
 * Parses JSON Pointer strings into a list of unescaped tokens and renders them back, and the same
 * list also serves class lookups. The string and list constructors set kind 3, the only kind that
 * toString renders as a pointer. The int constructor sets kind to its argument and fills tokens
 * from e_2.j or with an empty list. findConverter and findAll cast entries to d and b, so they
 * need a list of those rather than strings.
 */
package json.pointer;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.j_2;
import com.bumptech.glide.load.resource.transcode.b;
import com.bumptech.glide.provider.d;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class JsonPointer {
    public final List tokens;
    public final int kind;

    public JsonPointer(String string) {
        this.kind = 3;
        if (string == null) {
            throw new NullPointerException("pointer cannot be null");
        }
        // An empty string or "#" points at the whole document and gives no tokens.
        if (!string.isEmpty() && !string.equals("#")) {
            // The fragment form is URL-decoded before splitting, so "#/a%2Fb" gives two tokens,
            // "a" and "b", and "#/a+b" gives "a b".
            if (string.startsWith("#/")) {
                String stringWithoutMarker = string.substring(2);
                try {
                    string = URLDecoder.decode(stringWithoutMarker, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            } else if (string.startsWith("/")) {
                // The plain form is not decoded, so "/a%20b" keeps the token "a%20b".
                string = string.substring(1);
            } else {
                throw new IllegalArgumentException("a JSON pointer should start with '/' or '#/'");
            }
            tokens = new ArrayList<>();
            int slashIdx = -1;
            // Each pass takes the text from just past the previous slash up to the next slash,
            // stopping once indexOf finds none. e.g. "/a//b/" gives "a", "", "b", "", and "/"
            // alone gives one empty token.
            do {
                int prevSlashIdx = slashIdx + 1;
                slashIdx = string.indexOf('/', prevSlashIdx);
                if (prevSlashIdx == slashIdx || prevSlashIdx == string.length()) {
                    // found 2 slashes in a row ( obj//next )
                    // or single slash at the end of a string ( obj/test/ )
                    tokens.add("");
                } else if (slashIdx >= 0) {
                    String token = string.substring(prevSlashIdx, slashIdx);
                    tokens.add(unescape(token));
                } else {
                    // last item after separator, or no separator at all.
                    String token = string.substring(prevSlashIdx);
                    tokens.add(unescape(token));
                }
            } while (slashIdx >= 0);
        } else {
            tokens = Collections.emptyList();
        }
    }

    public JsonPointer(List tokens) {
        this.kind = 3;
        this.tokens = new ArrayList<>(tokens);
    }

    public JsonPointer(int n) {
        this.kind = n;
        switch (n) {
            default: {
                this.tokens = e_2.j(new String[]{"asid", "lat", "tca", "tcs"});
                break;
            }
            case 2: {
                this.tokens = new ArrayList<String>();
                break;
            }
            case 1: {
                this.tokens = new ArrayList<String>();
                break;
            }
        }
    }

    /**
     * "~1" is replaced before "~0", so "~01" becomes "~1" and not "/". The last two steps undo the
     * quote and backslash escaping that toString adds.
     */
    public static String unescape(String string) {
        string = string.replace("~1", "/");
        string = string.replace("~0", "~");
        string = string.replace("\\\"", "\"");
        return string.replace("\\\\", "\\");
    }

    /**
     * Returns the if_ of the first entry, in list order, whose do_ is clazz or a supertype of it,
     * or null when none matches.
     */
    public final synchronized j_2 findConverter(Class<?> clazz) {
        int size = this.tokens.size();
        for (int i = 0; i < size; ++i) {
            d d2 = (d) this.tokens.get(i);
            if (!d2.do_.isAssignableFrom(clazz)) continue;
            return d2.if_;
        }
        return null;
    }

    /**
     * No tokens gives "#". Tokens get '~' escaping, then are URL-encoded, so ["a b"] gives "#/a+b".
     */
    public final String toUrlFragment() {
        try {
            StringBuilder sb = new StringBuilder("#");
            for (String string : (List<String>) this.tokens) {
                sb.append('/');
                // Escaping "~" first keeps "a/b" at "a~1b" instead of "a~01b". URLEncoder then
                // turns it into "a%7E1b", which the string constructor decodes and unescapes back
                // to "a/b".
                String escaped = string.replace("~", "~0").replace("/", "~1");
                sb.append(URLEncoder.encode(escaped, "utf-8"));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException(unsupportedEncodingException);
        }
    }

    /**
     * If clazz2 is already assignable from clazz, the result is just clazz2. Otherwise clazz2 is
     * added once for each entry whose do_ accepts clazz and whose if_ is clazz2 or a subtype, so
     * the list may repeat it or be empty.
     */
    public final synchronized ArrayList findAll(Class clazz, Class clazz2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (clazz2.isAssignableFrom(clazz)) {
            arrayList.add(clazz2);
            return arrayList;
        }
        Iterator iterator = this.tokens.iterator();
        while (iterator.hasNext()) {
            b b2;
            b2 = (b)iterator.next();
            if (!b2.do_.isAssignableFrom(clazz) || !clazz2.isAssignableFrom(b2.if_)) continue;
            arrayList.add((Object)clazz2);
        }
        return arrayList;
    }

    public final String toString() {
        // Kinds other than 3 fall back to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3: 
        }
        // Renders without "#" or URL encoding, e.g. ["a/b"] gives "/a~1b", and no tokens give "".
        StringBuilder stringBuilder = new StringBuilder("");
        Iterator iterator = this.tokens.iterator();
        while (iterator.hasNext()) {
            stringBuilder.append('/');
            String string2 = (String)iterator.next();
            string2 = string2.replace("~", "~0");
            string2 = string2.replace("/", "~1");
            string2 = string2.replace("\\", "\\\\");
            string2 = string2.replace("\"", "\\\"");
            stringBuilder.append(string2);
        }
        return stringBuilder.toString();
    }
}
