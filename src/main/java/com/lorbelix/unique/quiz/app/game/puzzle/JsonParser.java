package com.lorbelix.unique.quiz.app.game.puzzle;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class JsonParser {

	/**
	 * Posts the parameters UTF-8 form-encoded to urlStr and returns the response body as a string,
	 * or null on any failure.
	 */
	public static String postData(String urlStr,
			List<NameValuePair> paraList) {

		// Logs every parameter's name; the values, such as the player's name and e-mail, stay out
		// of the log.
		for (int i = 0; i < paraList.size(); i++) {
			Log.e("Register", "Parameters " + paraList.get(i).getName());
		}

		String response = null;

		Log.e("Request url", urlStr);

		// 7000 ms is used both to open the connection and for each wait on data, so a stalled
		// server returns null after about 7 s per stage.
		int connection_timeout = 7000; // Timeout error for Http Parameter

		// This will set the HTTP connect timeout for the Http Parameters
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = connection_timeout;
		httpParameters.setIntParameter("http.connection.timeout",
				timeoutConnection);

		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = connection_timeout;
		httpParameters.setIntParameter("http.socket.timeout", timeoutSocket);

		// A new client is built on every call and shut down at its end, and this blocking call
		// must not run on the main thread.
		HttpClient httpclient = new DefaultHttpClient(httpParameters);

		try {
			HttpPost httpPost = new HttpPost(urlStr);
			httpPost.setEntity(new UrlEncodedFormEntity(paraList, "UTF-8"));

			BasicHttpResponse httpResponse = (BasicHttpResponse) httpclient
					.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// Reads the whole body into memory whatever the HTTP status, so an error page comes
			// back as the response.
			response = EntityUtils.toString(httpEntity).toString();
			Log.e("Response", "" + response);

		} catch (SocketTimeoutException e) {
		} catch (ClientProtocolException e) {
		} catch (MalformedURLException e) {
		} catch (IOException e) {

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The client is this call's own, so its connections are closed with it.
			httpclient.getConnectionManager().shutdown();
		}
		return response;
	}

}
