package org.everit.json.schema.regexp;

import com.annimon.stream.Optional;

import java.util.regex.Pattern;

public final class b extends a_2 {

    public final Pattern if_;

    public b(String regexp) {
        super(regexp);
        // Compiled once here, so an invalid expression throws PatternSyntaxException at
        // construction, not on each check.
        if_ = Pattern.compile(regexp);
    }

    // Empty when the pattern is found anywhere in the input, otherwise a mismatch marker
    @Override
    public final Optional do_(String input) {
        if (if_.matcher(input).find()) {
            return Optional.EMPTY;
        }
        c_2 mismatch = new c_2();
        return new Optional(mismatch);
    }

}
