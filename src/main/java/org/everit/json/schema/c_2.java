/*
 * Maps each ValidationException to the result of its new_ call. That call receives the stored
 * prefix string and the exception's own package__2 field.
 */
package org.everit.json.schema;

public final class c_2 implements com.annimon.stream.function.c_2 {
    public final String do_;

    public c_2(String prefix) {
        this.do_ = prefix;
    }

    @Override // com.annimon.stream.function.c_2
    public final Object apply(Object obj) {
        ValidationException validationException = (ValidationException) obj;
        return validationException.new_(this.do_, validationException.package__2);
    }
}
