/*
 * Sends one HTTP request to a URL and returns the whole response body as a string, or null when
 * any I/O step fails. With files, it writes a multipart/form-data body: text fields first, then
 * each file's raw bytes, then the closing boundary. With only text fields, it writes a URL-encoded
 * form. With neither, the request has no body. The response is read in one piece by a Scanner.
 */
package com.pelrinix.appemboss.util;

import android.util.Log;

import java.io.*;
import java.net.*;
import java.nio.channels.Channels;
import java.util.*;

public class GetJsonUrl {

    private static final String BOUNDARY = "AllAPICallBoundary";
    /**
     * Each part opens with CRLF and the boundary line, then a Content-Disposition header whose
     * name comes from %s, then the blank line before the part body; the leading CRLF ends the
     * previous part's data.
     */
    private static final String PART =
            "\r\n--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"%s\"\r\n\r\n";

    public String getJSONResponseFromUrl(String url, HashMap<String, String> pairListString,
                                         HashMap<String, File> pairListFile) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Output is enabled only when there is something to send; for an http URL this makes
            // the request a POST.
            connection.setDoOutput(pairListString != null || pairListFile != null);
            if (pairListFile != null) {
                connection.setRequestProperty("Content-Type",
                        "multipart/form-data; boundary=" + BOUNDARY);
                PrintStream out = new PrintStream(connection.getOutputStream(), false, "UTF-8");
                if (pairListString != null) {
                    for (String key : pairListString.keySet()) {
                        // Appending "%s" to the template puts the value right after the blank
                        // line, so it becomes the part body.
                        out.printf(PART + "%s", key, pairListString.get(key));
                    }
                }
                for (String key : pairListFile.keySet()) {
                    File file = pairListFile.get(key);
                    // The filename rides in the name placeholder: key "img" and file ad.png give
                    // name="img"; filename="ad.png", and the template's own closing quote ends the
                    // filename.
                    out.printf(PART, key + "\"; filename=\"" + file.getName());
                    FileInputStream in = new FileInputStream(file);
                    // Copies file.length() bytes from offset 0 through a channel over the
                    // PrintStream, so the bytes are written unencoded.
                    in.getChannel().transferTo(0, file.length(), Channels.newChannel(out));
                    in.close();
                }
                out.print("\r\n--" + BOUNDARY + "--\r\n");
                out.close();
            } else if (pairListString != null) {
                String form = "";
                for (String key : pairListString.keySet()) {
                    // Pairs are percent-encoded and joined with "&", so the field ad with value
                    // a&b becomes ad=a%26b.
                    form += (form.isEmpty() ? "" : "&") + URLEncoder.encode(key, "UTF-8") + "="
                            + URLEncoder.encode(pairListString.get(key), "UTF-8");
                }
                connection.getOutputStream().write(form.getBytes("UTF-8"));
            }
            // The delimiter \A matches only at input start, so next() returns the entire body; an
            // empty body gives "".
            Scanner response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return response.hasNext() ? response.next() : "";
        } catch (IOException e) {
            Log.e("GetJsonUrl", url, e);
            return null;
        }
    }
}
