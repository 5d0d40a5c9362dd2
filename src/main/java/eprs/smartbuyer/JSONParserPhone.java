/*
 * Sends a GET to a URL and returns the response body decoded as UTF-8.
 */
package eprs.smartbuyer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParserPhone {

	public StringBuilder getJSONFromUrl(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		StringBuilder sb = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line breaks and none are added back, so a multi-line body comes
				// back as a single line.
				sb.append(line);
			}
		} finally {
			// Runs even when connecting or reading throws; the exception still reaches the caller.
			connection.disconnect();
		}
		return sb;
	}
}
