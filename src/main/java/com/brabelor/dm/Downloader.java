package com.brabelor.dm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One file download. It writes to a temporary file beside the target and moves it into place only
 * when complete, so a paused or failed download leaves no partial target behind.
 */
public class Downloader {

	private final String strUrl;
	private final File target;
	private volatile boolean paused;

	Downloader(String strUrl, File target) {
		this.strUrl = strUrl;
		this.target = target;
	}

	boolean download() {
		File part = new File(target.getPath() + ".part");
		HttpURLConnection connection = null;
		try {
			target.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(strUrl).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while (!paused && (read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
				in.close();
			}
			return !paused && part.renameTo(target);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			part.delete();
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void pause() {
		paused = true;
	}
}
