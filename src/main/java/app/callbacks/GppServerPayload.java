/*
 * Holds two mutable JSON objects, general data and server data.
 */
package app.callbacks;

import org.json.JSONObject;

public final class GppServerPayload {
    public JSONObject generalData;
    public JSONObject serverData;
}
