/*
 * Holds two values fixed at construction: the array referenced by CustomChoice.values and a newly
 * created c.
 */
package app.session;

import com.ironsource.environment.globaldata.c;

public final class SessionHolder {
    public final String[] strings;
    public final c globalData;

    public SessionHolder(){
        this.strings = CustomChoice.values;
        this.globalData = new c();
    }
}
