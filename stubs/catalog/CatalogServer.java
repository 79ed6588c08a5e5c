// Stand-in for the apps catalog server that the home and exit screens read. It serves the apps
// listed in catalog.tsv beside this file (name, link and image, a tab between them) and the images
// that it names. Run it from the project's root: java stubs/catalog/CatalogServer.java PORT
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogServer {

	static final File FOLDER = new File("stubs/catalog");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String imageBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
		server.createContext("/json_services/get_appmaker_list", exchange -> {
			StringBuilder result = new StringBuilder();
			for (String line : Files.readAllLines(new File(FOLDER, "catalog.tsv").toPath())) {
				String[] app = line.split("\t");
				result.append(result.length() == 0 ? "" : ",")
						.append("{\"app_name\":").append(quote(app[0]))
						.append(",\"app_url\":").append(quote(app[1]))
						.append(",\"app_image\":").append(quote(imageBase + app[2])).append('}');
			}
			send(exchange, 200, "application/json",
					("{\"success\":1,\"result\":[" + result + "]}").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/images/", exchange -> {
			File image = new File(FOLDER, "images/" + new File(exchange.getRequestURI().getPath()).getName());
			if (image.isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
			} else {
				send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
