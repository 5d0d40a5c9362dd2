// Stand-in for the places server that MainActivity asks (http://places.example/CustomerPlaces/get/Customer/Places/...),
// which can't be had here. It serves the places of a tab-separated data file (id, name, vicinity, phone, lat, log):
//   GET .../Places/{lat},{lng}/{radius}  {"results":[...]} of the places within radius km, by great-circle distance
//   GET .../Places/{id}                  that place's phone number as plain text; an unknown id gets 404
// Run: java stubs/places/PlacesServer.java PORT DATAFILE; the app reaches it through http.proxyHost and http.proxyPort.
package places;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PlacesServer {
	static final String PATH = "/CustomerPlaces/get/Customer/Places/";

	public static void main(String[] args) throws IOException {
		List<String[]> places = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				places.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext(PATH, exchange -> {
			String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
			String body = "Not found";
			int status = 404;
			try {
				if (path.length == 2) {
					String[] at = path[0].split(",");
					body = nearby(places, Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(path[1]));
					status = 200;
				} else if (path.length == 1) {
					for (String[] place : places) {
						if (place[0].equals(path[0])) {
							body = place[3];
							status = 200;
						}
					}
				}
			} catch (RuntimeException e) {
				body = "Bad request";
				status = 400;
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	static String nearby(List<String[]> places, double lat, double lng, double radius) {
		StringBuilder results = new StringBuilder();
		for (String[] place : places) {
			if (kilometres(lat, lng, Double.parseDouble(place[4]), Double.parseDouble(place[5])) <= radius) {
				results.append(results.length() == 0 ? "" : ",")
						.append("{\"id\":").append(place[0])
						.append(",\"name\":").append(quote(place[1]))
						.append(",\"vicinity\":").append(quote(place[2]))
						.append(",\"geometry\":{\"location\":{\"lat\":").append(place[4])
						.append(",\"log\":").append(place[5]).append("}}}");
			}
		}
		return "{\"results\":[" + results + "]}";
	}

	static double kilometres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
