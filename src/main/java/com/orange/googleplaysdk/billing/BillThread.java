/*
 * Base for background threads that each send one HTTP GET to the billing server, with subclasses
 * supplying only the path and query that are appended to the base URL.
 */
package com.orange.googleplaysdk.billing;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BillThread extends Thread {

	@Override
	public void run() {
		try {
			// The base URL comes from a system property when it is set, and from the built-in
			// default otherwise. Any exception from the request is caught and logged, so the
			// thread ends without rethrowing.
			String url = System.getProperty("orange.bill.url", "http://203.0.113.10/bill/") + getQueryPath();
			httpGet(url);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("http", "error");
		}
	}

	protected abstract String getQueryPath();

	private static String httpGet(String url) throws IOException {
		Log.e("ERROR", "____________________________________________________________________" + url);
		
		HttpGet request = new HttpGet(url);
		HttpClient defaultHttpClient = new DefaultHttpClient();
		HttpResponse response;
		response = defaultHttpClient.execute(request);
		HttpEntity entity = response.getEntity();
		String dataString = "";
		// The body is read only for status 200, and its lines are joined without separators. Any
		// other status yields an empty string.
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream instream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					instream));
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				dataString += line;
			}
			instream.close();
		}
		return dataString;
	}
}
