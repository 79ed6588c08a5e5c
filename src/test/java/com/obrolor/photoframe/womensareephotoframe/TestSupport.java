package com.obrolor.photoframe.womensareephotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/** Points the app's catalog address at the stand-in catalog server, waits for the app's background work, and keeps the photo folder. */
class TestSupport {

	/**
	 * One server for the whole JVM, started on first use and never stopped.
	 */
	static HttpServer catalog;

	static void startCatalog() throws Exception {
		if (catalog == null) {
			catalog = CatalogServer.start(0);
		}
		useProxyPort(catalog.getAddress().getPort());
	}

	/**
	 * These JVM-wide properties send plain HTTP requests to this port whatever host they name.
	 * They stay set until changed.
	 */
	static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about 10 s. Idling the main looper runs the results that
		// background work posts.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// One last check after the final sleep.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static File photoFolder() {
		return new File(RuntimeEnvironment.getApplication().getString(R.string.app_file_path));
	}

	static File writePhoto(String name) throws Exception {
		photoFolder().mkdirs();
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(photoFolder(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Removes the photo folder, and the shared storage folder above it when that is left empty. */
	static void removePhotos() {
		// A plain file in the folder's place gives null here, and the delete below removes it.
		File[] files = photoFolder().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		// A directory deletes only when empty, so its files go first.
		photoFolder().delete();
		// The parent is removed only when nothing else is in it.
		photoFolder().getParentFile().delete();
	}
}
