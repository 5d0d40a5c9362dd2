/*
 * Fetches a URL's text through JSONParserPhone and parses it as one JSON object; I/O failures come
 * out as JSONException.
 */
package eprs.smartbuyer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	public JSONObject getJSONFromUrl(String url) throws JSONException {
		try {
			return new JSONObject(new JSONParserPhone().getJSONFromUrl(url).toString());
		} catch (IOException e) {
			throw new JSONException(e.toString());
		}
	}
}
