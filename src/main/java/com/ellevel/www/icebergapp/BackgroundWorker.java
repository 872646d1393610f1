/*
 * Sends user details to the back-end as a form-encoded HTTP POST and returns the reply body.
 * doInBackground builds the form from its string parameters and hands it to post. Other classes
 * also call post directly, as LoginactivityActivity does. An IOException is logged and turns into
 * a null result, so null means the request failed.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Tells the back-end that a user entered ("userenter") or that the access expired ("expired").
public class BackgroundWorker extends AsyncTask<String, Void, String> {
    Context context;

    BackgroundWorker(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // params must hold at least five values in this order: script name, username, view
            // type, exam date and install date. Fewer values throw an
            // ArrayIndexOutOfBoundsException, which is not caught. Every key and value is
            // URL-encoded, so an '&' or '=' inside a value cannot split a field.
            String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(params[1], "UTF-8") + "&" +
                    URLEncoder.encode("viewtype", "UTF-8") + "=" + URLEncoder.encode(params[2], "UTF-8") + "&" +
                    URLEncoder.encode("examdate", "UTF-8") + "=" + URLEncoder.encode(params[3], "UTF-8") + "&" +
                    URLEncoder.encode("installdate", "UTF-8") + "=" + URLEncoder.encode(params[4], "UTF-8");
            // params[0] picks the script, so "userenter" posts to userenter.php.
            return post("http://www.quizprep.example/app/" + params[0] + ".php", data);
        } catch (IOException e) {
            Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
        }
        return null;
    }

    /** Posts the form data to the back-end and gives its answer. */
    static String post(String json_url, String data) throws IOException {
        URL url = new URL(json_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoOutput(true);
        OutputStream OS = httpURLConnection.getOutputStream();
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
        bufferedWriter.write(data);
        bufferedWriter.flush();
        bufferedWriter.close();
        OS.close();
        // Asking for the input stream sends the request and waits for the response. For an HTTP
        // error status it throws an IOException, which reaches the caller.
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line).append("\n");
        }
        bufferedReader.close();
        inputStream.close();
        httpURLConnection.disconnect();
        // The loop adds '\n' after each line, and trim drops the last one along with any
        // surrounding whitespace, so a one-line reply comes back without a line break.
        return stringBuilder.toString().trim();
    }
}
