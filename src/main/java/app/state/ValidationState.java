/*
 * Holds the outcome of a check: it starts valid with no error, invalidate marks it invalid and
 * stores the error, and toString prints the error only while invalid, for example "valid:true"
 * before any call.
 */
package app.state;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ValidationState {
    public boolean valid = true;
    public IronSourceError error = null;

    public final void invalidate(IronSourceError error) {
        valid = false;
        this.error = error;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("valid:").append(valid);
        if (!valid) {
            result.append(", IronSourceError:").append(error);
        }

        return result.toString();
    }
}
