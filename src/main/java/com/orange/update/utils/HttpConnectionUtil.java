/*
 * Fetches a URL over HTTP, either as one text string or saved as a file in private storage through
 * FileUtil. Both public methods open the stream through a helper that sets a 30-second read
 * timeout.
 */
package com.orange.update.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtil {

	private static InputStream getHttpInputStream(String url) throws IOException{
		URL connectURL = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();
		conn.setReadTimeout(30 * 1000);
		InputStream inputStream = conn.getInputStream();
		return inputStream;
	}
	
	
	public static String getTextFile(String url) {
		try {
			InputStream inputStream = getHttpInputStream(url);
			StringBuffer sbuffer = new StringBuffer("");
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
			String str;
			// readLine strips line terminators, so the returned text has every line joined with no
			// separators.
			while ((str = bufferReader.readLine()) != null) {
				sbuffer.append(str);
			}
			try {
				bufferReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return sbuffer.toString();
		} catch (Exception e) {
			// Any failure, from a bad URL to a read error, is reported as null rather than thrown.
			return null;
		}
	}

	public static boolean downFileToDevice(Context pContext, String pUrl,
			String pDir, String pFilename) {
		boolean flag = false;

		// A null or empty URL or file name returns false before any connection is opened.
		if (pUrl == null || pUrl.length() <= 0 || pFilename == null
				|| pFilename.length() <= 0)
			return flag;

		try {
			InputStream input = getHttpInputStream(pUrl);
			flag = FileUtil.writeFileToDevice(pContext, input, pDir, pFilename);
			// flag is set before the close, so a failure while closing still returns the write
			// result.
			input.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return flag;
	}

}
