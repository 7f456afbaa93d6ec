/*
 * Gson type token that carries the HashMap<String, Integer> type for parsing.
 */
package com.gallarex.booker.local;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringIntMapToken extends TypeToken<HashMap<String, Integer>> {
    public StringIntMapToken() {}
}
