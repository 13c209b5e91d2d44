package co.com.zenbevo.pettracker.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the remote service. A connection that fails or times out gives null.
 */
public class RestServices {

	private static final int TIMEOUT = 15000;   // milliseconds

	// Envia el texto JSON por POST y devuelve el texto de la respuesta
	public String makeHttpRequestPostEntityJson(String url, String json) {
		try {
			HttpURLConnection conn = abrir(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			return leer(conn);
		} catch (IOException e) {
			return null;
		}
	}

	// Peticion GET, devuelve el texto de la respuesta
	public String makeHttpRequestGetEntity(String url) {
		try {
			return leer(abrir(url));
		} catch (IOException e) {
			return null;
		}
	}

	private HttpURLConnection abrir(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private String leer(HttpURLConnection conn) throws IOException {
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				bytes.write(buffer, 0, n);
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
