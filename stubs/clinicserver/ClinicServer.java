// Stand-in for the clinic's server, which cannot be had here: serves
// /bacsi/api.php?mod=getListBS over the doctors in a tab-separated data file (first line: the field
// names), filtered by ten (name), ckname (specialty, the description field) and address, each
// "contains" ignoring case, then paged by page (from 1) and limit. The app reaches it through the
// JVM's http.proxyHost/http.proxyPort settings.
// Usage: java clinicserver.ClinicServer PORT DATA_FILE
package clinicserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ClinicServer {
	private final String[] fields;
	private final List<String[]> doctors = new ArrayList<>();
	private final HttpServer server;

	public ClinicServer(int port, String dataFile) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
		fields = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			if (!line.isEmpty()) {
				doctors.add(line.split("\t", -1));
			}
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/bacsi/api.php", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (!"getListBS".equals(query.get("mod"))) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		List<String[]> found = new ArrayList<>();
		for (String[] doctor : doctors) {
			if (contains(doctor, "name", query.get("ten")) && contains(doctor, "description", query.get("ckname"))
					&& contains(doctor, "address", query.get("address"))) {
				found.add(doctor);
			}
		}
		int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
		int from = Math.min(found.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit);
		StringBuilder json = new StringBuilder("{\"listBS\":[");
		for (String[] doctor : found.subList(from, Math.min(found.size(), from + limit))) {
			json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
			for (int i = 0; i < fields.length; i++) {
				json.append(i == 0 ? "" : ",").append(quote(fields[i])).append(':').append(quote(doctor[i]));
			}
			json.append('}');
		}
		byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private boolean contains(String[] doctor, String field, String part) {
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].equals(field)) {
				return part == null || doctor[i].toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
			}
		}
		return false;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		ClinicServer server = new ClinicServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("Clinic server stand-in on localhost:" + server.port());
	}
}
