/*
 * Turns a JSONObject into a SegmentConfig by serializing it to text and parsing that text with
 * Gson. A null result becomes a JSONException naming the input. Every throwable, checked ones
 * included, leaves the method unchecked through sneakyThrow.
 */
package com.brivirel.scanner.init;

import com.brivirel.android.houston.HoustonObserver;
import com.brivirel.scanner.abTest.SegmentConfig;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class HoustonConfigParser implements HoustonObserver {
   public final Gson gson = new Gson();

   public final SegmentConfig parse(JSONObject data) {
      try {
         String json = data.toString();
         SegmentConfig config = this.gson.fromJson(json, SegmentConfig.class);
         if (config != null) {
            return config;
         } else {
            throw new JSONException("Failed to parse: " + data);
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword only satisfies Java's rule that every path
         // ends in a return or a throw.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
