/*
 * Checks Commonmethods.getAppsList against local HTTP servers, which the JVM-wide proxy properties
 * route its requests to. The cases are the catalog server's nine apps in file order, a reply whose
 * success flag is 0, and a port with nothing listening. Both failure cases must give an empty list
 * rather than an exception.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import utils.AppsBean;
import utils.Commonmethods;

@RunWith(RobolectricTestRunner.class)
public class CommonmethodsTest {

	@Before
	public void startCatalog() throws Exception {
		TestSupport.startCatalog();
	}

	@Test
	public void catalogGivesAppsInOrder() {
		ArrayList<AppsBean> apps = new Commonmethods().getAppsList();

		assertEquals(9, apps.size());
		assertEquals("Men Suit Photo Frame", apps.get(0).getAppTitle());
		assertEquals("https://play.google.com/store/apps/details?id=com.obrolor.photoframe.mensuitphotoframe",
				apps.get(0).getAppLink());
		// The catalog server builds the image address from its own port, so the test compares it
		// with the live port rather than a fixed string.
		assertEquals("http://127.0.0.1:" + TestSupport.catalog.getAddress().getPort() + "/images/app1.png",
				apps.get(0).getAppImage());
		assertEquals("Wedding Photo Frame", apps.get(8).getAppTitle());
	}

	@Test
	public void catalogWithoutSuccessGivesNoApps() throws Exception {
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			byte[] body = "{\"success\":0,\"result\":[{\"app_name\":\"a\",\"app_url\":\"b\",\"app_image\":\"c\"}]}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		failing.start();
		try {
			TestSupport.useProxyPort(failing.getAddress().getPort());
			assertTrue(new Commonmethods().getAppsList().isEmpty());
		} finally {
			failing.stop(0);
		}
	}

	@Test
	public void unansweredCatalogGivesNoApps() throws Exception {
		int closedPort;
		// Binding port 0 picks a free port, and closing the socket at once leaves it with no
		// listener, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		TestSupport.useProxyPort(closedPort);
		assertTrue(new Commonmethods().getAppsList().isEmpty());
	}
}
