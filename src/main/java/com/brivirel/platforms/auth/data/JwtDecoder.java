/*
 * Splits a JWT into its dot-separated segments and decodes the first two from URL-safe Base64 and
 * then JSON. The header becomes a generic map and the payload becomes a JwtPayload. A wrong
 * segment count, or any decoding or parsing error, surfaces as AuthException.
 */
package com.brivirel.platforms.auth.data;

import android.util.Base64;

import com.brivirel.platforms.auth.model.exception.AuthException;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

public final class JwtDecoder {
   public Map header;
   public final JwtPayload payload;

   public JwtDecoder(String token) {
      this.header = MapsKt.emptyMap();
      // Limit -1 keeps trailing empty strings, so "a.b." yields three parts (the last one empty)
      // rather than two.
      List parts = java.util.Arrays.asList(token.split("\\.", -1));
      // Anything but three parts fails. For example, a token with no dots gives one part and is
      // rejected.
      if (parts.size() != 3) {
         AuthException.ExceptionType type = AuthException.ExceptionType.REGISTER;
         throw new AuthException(null, null, "Invalid JWT");
      } else {
         byte[] bytes;
         String json;
         Object parsed;
         // The TypeToken captures Map<String, Object> so Gson builds a map instead of needing a
         // header class.
         Type headerType = new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType();
         try {
            // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use. Any exception while
            // decoding or parsing is rethrown as AuthException with it as the cause.
            bytes = Base64.decode((String)parts.get(0), Base64.URL_SAFE);
            json = new String(bytes, Charsets.UTF_8);
            parsed = new Gson().fromJson(json, headerType);
         } catch (Exception e) {
            AuthException.ExceptionType type = AuthException.ExceptionType.REGISTER;
            throw new AuthException(null, e, null);
         }
         this.header = (Map)parsed;
         try {
            bytes = Base64.decode((String)parts.get(1), Base64.URL_SAFE);
            json = new String(bytes, Charsets.UTF_8);
            // The payload JSON is mapped directly onto JwtPayload's fields.
            parsed = (new Gson()).fromJson(json, (Type)JwtPayload.class);
         } catch (Exception e) {
            AuthException.ExceptionType type = AuthException.ExceptionType.REGISTER;
            throw new AuthException(null, e, null);
         }
         this.payload = (JwtPayload)parsed;
         token = (String)parts.get(2);
      }
   }
}
