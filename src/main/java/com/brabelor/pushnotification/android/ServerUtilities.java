package com.brabelor.pushnotification.android;

import android.content.Context;

import com.brabelor.musiclib.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends a push registration to the app's registration server.
 */
public class ServerUtilities {

	private final Context context;

	public ServerUtilities(Context context) {
		this.context = context;
	}

	/**
	 * Posts the registration id with the name, email and city of the form; true when the server
	 * took it.
	 */
	public boolean SendDataToServer(String regId) {
		HttpURLConnection connection = null;
		try {
			String body = "regId=" + URLEncoder.encode(regId, "UTF-8")
					+ "&name=" + URLEncoder.encode(UserRegistration.str_name, "UTF-8")
					+ "&email=" + URLEncoder.encode(UserRegistration.str_email_id, "UTF-8")
					+ "&city=" + URLEncoder.encode(UserRegistration.str_city, "UTF-8");
			connection = (HttpURLConnection) new URL(context.getString(R.string.str_register_url)).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
