package com.gardatro.sdk.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Lenient JSON helpers that return a default value instead of throwing JSONException.
 */
public class GardaTroJson {
	
	/**
	 * Get a JSONObject from a given JSONArray and index value
	 * 
	 * @param json
	 * @param index
	 * @return JSONObject
	 */
	public static JSONObject getAsObject(final JSONArray json, final int index) {
		return getAsObject(json, index, null);
	}

	/**
	 * Get a JSONObject from a given JSONArray and index value
	 * 
	 * @param json
	 * @param index
	 * @param defaultVal
	 * @return JSONObject
	 */
	public static JSONObject getAsObject(final JSONArray json, final int index, final JSONObject defaultVal) {
		// The default is returned when json is null, the index is out of range, or the element is
		// not an object.
		JSONObject retVal = defaultVal;
		try {
			if (json != null) {
				retVal = json.getJSONObject(index);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}
	
	/**
	 * Get a JSONObject from a Bundle
	 * 
	 * @param bundle
	 */
	public static JSONObject jsonObject(Bundle bundle) {
		JSONObject json = new JSONObject();
		// A null bundle gives an empty object, never null.
		if ( bundle == null)
			return json;
		
		for (String key : bundle.keySet()) {
			try {
				// Values are put as they are, and a value JSONObject rejects (such as NaN)
				// silently drops its key.
				json.put(key, bundle.get(key));
			} catch (JSONException e) {
			}
		}
		return json;
	}

	/**
	 * Get a JSONObject string from a Bundle
	 * 
	 * @param bundle
	 */
	public static String jsonString(Bundle bundle) {
		// A null bundle gives "{}", which matches the output for an empty bundle.
		String defaultEmptyJson = "{}";
		if (bundle == null)
			return defaultEmptyJson;
		
		JSONObject json = new JSONObject();
		for (String key : bundle.keySet())
			try {
				json.put(key, bundle.get(key));
			} catch (JSONException e) {
			}
		return json.toString();
	}

	/**
	 * Parse the given string into JSONObject
	 * 
	 * @param jsonString
	 */
	public static JSONObject parse(String jsonString) {
		JSONObject json = null;
		// valid() parses the string once to check it, and then it is parsed again below; the
		// result is null for an array, for invalid text or for empty input.
		if (!GardaTroUtils.isNullOrEmpty(jsonString) && valid(jsonString)) {
			try {
				Object obj = new JSONTokener(jsonString).nextValue();
				if (obj instanceof JSONObject) {
					json = (JSONObject) obj;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return json;
	}

	/**
	 * Parse the given string into JSONArray
	 * 
	 * @param jsonStr
	 */
	public static JSONArray parseAsArray(String jsonStr) {
		JSONArray json = null;
		// This returns null unless the top-level value is an array.
		if (!GardaTroUtils.isNullOrEmpty(jsonStr) && valid(jsonStr)) {
			try {
				Object obj = new JSONTokener(jsonStr).nextValue();
				if (obj instanceof JSONArray) {
					json = (JSONArray) obj;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return json;
	}
	
	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return JSONArray
	 */
	public static JSONArray queryAsArray(final JSONObject json, final String key) {
		return queryAsArray(json, key, null);
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return JSONArray
	 */
	public static JSONArray queryAsArray(final JSONObject json, final String key, final JSONArray defaultVal) {
		// A missing key, a wrong type or a null json all give defaultVal.
		JSONArray retVal = defaultVal;
		try {
			if (json != null) {
				retVal = json.getJSONArray(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return double
	 */
	public static double queryAsDouble(final JSONObject json, final String key) {
		// A missing key gives 0.0, which cannot be told apart from a stored zero.
		return queryAsDouble(json, key, 0.0);
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return double
	 */
	public static double queryAsDouble(final JSONObject json, final String key, double defaultVal) {
		double retVal = defaultVal;
		try {
			if (json != null) {
				// getDouble also converts numeric strings such as "1.5".
				retVal = json.getDouble(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return int
	 */
	public static int queryAsInt(final JSONObject json, final String key) {
		// A missing key gives 0, which cannot be told apart from a stored zero.
		return queryAsInt(json, key, 0);
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return int
	 */
	public static int queryAsInt(final JSONObject json, final String key, final int defaultVal) {
		int retVal = defaultVal;
		try {
			if (json != null) {
				// getInt coerces values, so 3.9 becomes 3 and "7" becomes 7.
				retVal = json.getInt(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return long
	 */
	public static long queryAsLong(final JSONObject json, final String key) {
		return queryAsLong(json, key, 0L);
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return long
	 */
	public static long queryAsLong(final JSONObject json, final String key, final long defaultVal) {
		long retVal = defaultVal;
		try {
			if (json != null) {
				// getLong coerces numbers and numeric strings in the same way as getInt.
				retVal = json.getLong(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return JSONObject
	 */
	public static JSONObject queryAsObject(final JSONObject json, final String key) {
		return queryAsObject(json, key, null);
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return JSONObject
	 */
	public static JSONObject queryAsObject(final JSONObject json, final String key, final JSONObject defaultVal) {
		JSONObject retVal = defaultVal;
		try {
			if (json != null) {
				retVal = json.getJSONObject(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @return string
	 */
	public static String queryAsString(final JSONObject json, final String key) {
		// A missing key gives "" rather than null.
		return queryAsString(json, key, "");
	}

	/**
	 * Get value from a given JSONObject and key
	 * 
	 * @param json
	 * @param key
	 * @param defaultVal
	 * @return string
	 */
	public static String queryAsString(final JSONObject json, final String key, final String defaultVal) {
		String retVal = defaultVal;
		try {
			if (json != null) {
				// getString turns non-string values into text, so 5 becomes "5".
				retVal = json.getString(key);
			}
		} catch (JSONException e) {
		}

		return retVal;
	}

	/**
	 * Determine whether the given string is a valid Json string
	 * 
	 * @param jsonStr
	 */
	public static boolean valid(String jsonStr) {
		// The string counts as valid if it parses either as an object or as an array.
		boolean validated = false;
		if (!GardaTroUtils.isNullOrEmpty(jsonStr)) {
            try {
                new JSONObject(jsonStr);
            } catch (JSONException ex) {
                try {
                    new JSONArray(jsonStr);
                } catch (JSONException ex1) {
                    return validated;
                }
            }
            validated = true;
        }

		return validated;
	}
}
