/*
 * Fetches a URL over HTTP and returns its body as text inside a result bean. Success is flagged
 * only on a 200 reply; other statuses or I/O errors return the bean as constructed.
 */
package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ServiceHandler {

	/*
	 * The app calls only method 1, GET, with no params: the body of a 200 answer becomes the html content
	 */
	public MyResponcebean makeServiceCall(String url, int method, Map<String, String> params) {
		MyResponcebean myResponcebean = new MyResponcebean();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Both waits are capped at 15000 ms, so a stalled server ends in an IOException
			// instead of blocking.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Reading the status code sends the request.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder content = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line endings, so each line gets a '\n' back.
					content.append(line).append('\n');
				}
				reader.close();
				myResponcebean.setHtmlcontent(content.toString());
				myResponcebean.setIsServiceSuccess(true);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This runs on both success and failure, so the connection is always released.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return myResponcebean;
	}
}
