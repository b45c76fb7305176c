/*
 * Wraps the app's HTTP calls. JSON GET, POST, PUT and DELETE requests go through one shared OkHttp
 * client, while file upload and download stream over HttpURLConnection and report progress.
 * Callers get the single instance from execute(), and each verb method builds its request with
 * buildBaseRequest and sends it with execute(Request.Builder), which adds an Accept-Language
 * header and wraps the result in a Response. Upload and download read a buffer at a time, report
 * each change in whole percent to a ProgressListener, and check a TransferController so the
 * listener can stop the transfer. Exceptions raised while sending are caught and returned as a
 * Response whose code comes from the server or is a local value such as 500, 503, 491 or 5000.
 */
package io.edo.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.IOUtils;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequests {

    /**
     * Media type of every body sent by post, put and a delete with a body, so those bodies are
     * sent as UTF-8 JSON.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by execute() and then reused, so every caller shares the same OkHttp client
     * and its connection pool.
     */
    private static  HttpRequests INSTANCE;

    // 0.25 MB chunk
    public static final int MINIMUM_CHUNK_SIZE = 1024 * 256;

    /**
     * Local result codes (428, 5000, 491) are carried in Response.code alongside real server
     * codes, so callers tell them apart only by value.
     */
    public static final int HTTP_PRECONDITION_REQUIRED = 428;

    // stopped by the user
    public static final int INTERRUPTED_BY_USER = 5000;

    // we are not allowed to write to the destination file (folder issue)
    public static final int HTTP_FILE_PERMISSION_DENIED = 491;

    /**
     * A connection must open within 10 seconds, and each write may stall for at most 10 seconds
     * and each read for 30, before OkHttp fails the call; execute(Request.Builder) then turns that
     * failure into a 503 Response.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Returns the shared instance, creating it on the first call. The check and the assignment are
     * not synchronized.
     */
    public static HttpRequests execute() {
        if (INSTANCE == null) {
            INSTANCE = new HttpRequests();
        }
        return INSTANCE;
    }

    private HttpRequests() {}

    /**
     * Gives other code the same configured client, so requests made outside this class use the
     * same timeouts.
     */
    public static OkHttpClient getClientInstance() {
        return execute().client;
    }

    public Response get(String url, HashMap<String, String> queryParams) {
        return get(url, queryParams, null);
    }

    public Response get(String url, HashMap<String, String> queryParams,
                        HashMap<String, String> headerField) {

        Request.Builder builder = buildBaseRequest(url, queryParams, headerField);

        return execute(builder.get());
    }

    public Response post(String url, HashMap<String, String> queryParams,
                         String body) {
        return post(url, queryParams, null, body);
    }

    public Response post(String url, HashMap<String, String> queryParams,
                         HashMap<String, String> headerField, String body) {

        Request.Builder builder = buildBaseRequest(url, queryParams, headerField);

        // A null body is replaced by an empty JSON object, because OkHttp requires a request body
        // for POST.
        if (body == null) {
            // we pass an empty "JSON" in the body else OKhttp gets mad and throws an exception
            body = "{}";
        }
        builder.post(RequestBody.create(JSON, body));

        return execute(builder);
    }

    public Response put(String url, HashMap<String, String> queryParams, String body) {
        return put(url, queryParams, null, body);
    }

    public Response put(String url, HashMap<String, String> queryParams,
                        HashMap<String, String> headerField, String body) {
        Request.Builder builder = buildBaseRequest(url, queryParams, headerField);

        // PUT also requires a body in OkHttp, so a null body is sent as an empty JSON object, the
        // same as in post.
        if (body == null) {
            body = "{}";
        }
        builder.put(RequestBody.create(JSON, body));
        return execute(builder);
    }

    public Response delete(String url, HashMap<String, String> queryParams,
                           String body) {
        return delete(url, queryParams, null, body);
    }

    public Response delete(String url, HashMap<String, String> queryParams,
                           HashMap<String, String> headerField, String body) {

        Request.Builder builder = buildBaseRequest(url, queryParams, headerField);

        // DELETE may go without a body, so a null body uses the bodiless form instead of sending
        // "{}".
        if (body != null) {
            builder.delete(RequestBody.create(JSON, body));
        }
        else {
            builder.delete();
        }
        return execute(builder);
    }

    public Response upload(File file, String url, Map<String, String> headerFields,
                              ProgressListener listener) {
        // Starts a fresh upload, with no query parameters and no resume offset.
        return upload(file, url, headerFields, null, 0, listener);
    }

    /**
     * Uploads a file in chunks.
     *
     * @param file the file to upload
     * @param url the URL to upload to
     * @param headerFields headers to add to the HTTP request
     * @param queryParams parameters to add to the URL
     * @param initialAmount usually 0 for a new file but if a progression is restored from a
     *                      previous time, this allows to make the request skip the already
     *                      uploaded bytes
     * @param listener to get progress notifications
     * @return HTTP response from the server
     */
    public Response upload(File file, String url, Map<String, String> headerFields,
                              Map<String, String> queryParams, long initialAmount,
                              ProgressListener listener) {

        String endpoint = url;
        DataOutputStream fileOutStream = null;
        DataInputStream fileInStream = null;
        HttpsURLConnection connection = null;
        BufferedReader rd = null;
        int bytesRead;
        long totalBytesRead = 0;
        int bufferSize;
        byte[] buffer;
        int oldProgression = -1;
        int responseCode = 500;

        TransferController controller;


        try
        {
            if (queryParams != null) {
                for (String key : queryParams.keySet()) {
                    String value = queryParams.get(key);
                    endpoint += (endpoint.contains("?") ? "&" : "?") + key + "=" + value;
                }
            }

            URL serverURL = new URL(endpoint);
            // The cast requires an https URL. For a plain http URL the cast throws, and the catch
            // below returns the default code 500.
            connection = (HttpsURLConnection) serverURL.openConnection();
            connection.setRequestMethod("POST");

            // do we resume from a past session?
            if (initialAmount > 0) {
                if (headerFields == null) {
                    headerFields = new HashMap<>();
                }
                // For a resumed upload, the range covers the remaining bytes up to the end. For a
                // 1000-byte file resumed at 300, it is "bytes 300-999/1000". A caller's header map
                // is modified in place to hold it.
                String contentRange = "bytes " + initialAmount + "-" + (file.length() -1) + "/" +
                        file.length();
                headerFields.put("Content-Range", contentRange);
            }

            if (headerFields != null) {
                for (String key : headerFields.keySet()) {
                    connection.setRequestProperty(key, headerFields.get(key));
                }
            }

            // Chunked streaming sends the body in pieces of the buffer size, so the whole file is
            // never held in memory.
            connection.setChunkedStreamingMode(MINIMUM_CHUNK_SIZE);
            connection.setDoOutput(true);


            fileOutStream = new DataOutputStream(connection.getOutputStream());
            fileInStream = new DataInputStream(new FileInputStream(file));

            // The controller exists only inside this call. Only a listener that receives it
            // through onProgress can stop the upload.
            controller = new TransferController();

            bufferSize = MINIMUM_CHUNK_SIZE;
            buffer = new byte[bufferSize];

            while ((bytesRead = fileInStream.read(buffer)) != -1) {
                // something wants us to stop the upload?
                if (controller.isStopped()) {
                    return new Response(INTERRUPTED_BY_USER);
                }

                // Resuming reads and discards whole buffers until the read crosses the resume
                // offset. totalBytesRead still counts the skipped bytes, so progress includes what
                // was already uploaded.
                if (initialAmount > 0) {
                    // skip what was already uploaded in a previous session
                    initialAmount -= bytesRead;
                    totalBytesRead += bytesRead;

                    if (initialAmount >= 0) {
                        continue;
                    }
                    // a read across the resume point sends only its bytes past that point
                    fileOutStream.write(buffer, bytesRead + (int) initialAmount, (int) -initialAmount);
                    initialAmount = 0;
                } else {
                    fileOutStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                }
                // Whole percent of the file, counting skipped bytes. For example, 524288 of
                // 1048576 bytes gives 50. The listener is called only when this value changes.
                int progression = (int) (totalBytesRead * 100.f / file.length());
                if (listener != null && oldProgression != progression) {
                    listener.onProgress(progression, totalBytesRead, controller);
                    oldProgression = progression;
                }

                // the listener may have asked to stop the upload
                if (controller.isStopped()) {
                    return new Response(INTERRUPTED_BY_USER);
                }
            }

            // The body must be flushed and closed before getResponseCode so that the final chunk
            // is sent and the server replies.
            fileOutStream.flush();
            fileOutStream.close();

            // This is stored before the body is read. If reading the reply then fails, the return
            // after the catch still reports the server's real code.
            responseCode = connection.getResponseCode();

            //Get Response
            rd = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            // Lines are joined without their line breaks, so a multi-line reply comes back as one
            // string.
            StringBuffer response = new StringBuffer();
            String line;
            while((line = rd.readLine()) != null) {
                response.append(line);
            }
            rd.close();

            return new Response(response.toString(), responseCode, null);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // A FileNotFoundException, such as one from opening the source file, becomes 491. Any
            // other exception falls through and returns responseCode, which is 500 unless the
            // server had already answered.
            if (ex instanceof FileNotFoundException) {
                return new Response(HTTP_FILE_PERMISSION_DENIED);
            }
        }
        finally {
            IOUtils.closeQuietly(fileInStream);
            IOUtils.closeQuietly(rd);
            // disconnect before closing the output so a stopped body is not completed
            if (connection != null) {
                connection.disconnect();
            }
            IOUtils.closeQuietly(fileOutStream);
        }
        // Reached only after an exception other than FileNotFoundException, since every normal
        // path returns inside the try.
        return new Response(responseCode);
    }

    /**
     * Downloads a file from the url.
     *
     * @param url target to download
     * @param headers headers to add to the HTTP request for download
     * @param queryParams parameters to add to the URL
     * @param fileToWrite file where to write what has been downloaded
     * @param listener to get progress notification...
     * @return HTTP response
     */
    public Response download(String url, Map<String, String> headers,
                             Map<String, String> queryParams, File fileToWrite,
                             ProgressListener listener) {

        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        Response response;

        try {
            // Query pairs are appended without encoding, in the same way as in upload.
            if (queryParams != null) {
                for (String key : queryParams.keySet()) {
                    String value = queryParams.get(key);
                    url += (url.contains("?") ? "&" : "?") + key + "=" + value;
                }
            }
            URL serverURL = new URL(url);
            // Unlike upload, this cast accepts both http and https URLs.
            conn = (HttpURLConnection) serverURL.openConnection();

            if (headers != null) {
                for (String k: headers.keySet()) {
                    conn.setRequestProperty(k, headers.get(k));
                }
            }

            conn.connect();
            int responseCode = conn.getResponseCode();

            // always check HTTP response code first
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when the server sends no length. Progress is then
                // never reported, because of the totalSize > 0 check below.
                long totalSize = conn.getContentLength();
                // opens input stream from the HTTP connection
                is = conn.getInputStream();

                os = new FileOutputStream(fileToWrite);

                // A 4096-byte buffer is used for reads, so a 1 MB body takes about 256 reads.
                byte[] buffer = new byte[4096];
                int bytesRead = -1;
                long totalBytesRead = 0;
                TransferController controller = new HttpRequests.TransferController();
                int oldProgression = -1;
                while ((bytesRead = is.read(buffer)) != -1) {
                    // A stop returns 5000 and leaves the bytes written so far in the destination
                    // file.
                    if (controller.isStopped()) {
                        is.close();
                        return new Response(HttpRequests.INTERRUPTED_BY_USER);
                    }
                    totalBytesRead += bytesRead;
                    os.write(buffer, 0, bytesRead);

                    if (totalSize > 0) {
                        int progression = (int) (totalBytesRead * 100.f / totalSize);
                        if (listener != null && oldProgression != progression) {
                            listener.onProgress(progression, totalBytesRead, controller);
                            oldProgression = progression;
                        }
                    }
                    if (controller.isStopped()) {
                        is.close();
                        return new Response(HttpRequests.INTERRUPTED_BY_USER);
                    }
                }
                // A completed download returns only the status code; its data is in fileToWrite,
                // not in content.
                response = new Response(responseCode);
            }
            else {
                response = new Response(responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a bad URL, a network error or an unwritable file, is reported
            // as 500.
            response = new Response(500);
        }
        finally {
            // Errors while closing are ignored so that disconnect always runs.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }
            catch (IOException ignored) {}
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    public Request.Builder buildBaseRequest(String url, HashMap<String, String> queryParams,
                                            HashMap<String, String> headers) {

        // When headers are given, Headers.of replaces any headers already on the builder. Headers
        // added earlier are lost, but execute adds Accept-Language later, so it survives.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder = builder.headers(Headers.of(headers));
        }
        return queryParams != null ? addQueryParams(builder, url, queryParams) : builder;
    }

    public Request.Builder addQueryParams(Request.Builder build, String url,
                                          HashMap<String, String> queryParams) {

        if (queryParams != null) {
            // HttpUrl.parse returns null for a string it cannot parse, so url must be a valid http
            // or https URL here.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (String key : queryParams.keySet()) {
                urlBuilder.addQueryParameter(key, queryParams.get(key));
            }
            build.url(urlBuilder.build());
        }
        else {
            build.url(url);
        }

        return build;
    }

    /**
     * Sends the request synchronously on the calling thread. The whole response body is read into
     * a string before it returns.
     */
    public Response execute(Request.Builder builder) {
        // addHeader appends, so this is in addition to any Accept-Language header the caller
        // passed. An example value is "en-US;q=1.0".
        builder.addHeader("Accept-Language", getAcceptLanguageHeader() + ";q=1.0");
        Response response;

        try {
            okhttp3.Response res = client.newCall(builder.build()).execute();
            response = new Response(res.body().string(), res.code(), res.headers());
        } catch (Exception e) {
            e.printStackTrace();
            // The no-argument Response keeps code 503 and null content, so a network failure looks
            // like an unavailable service.
            response = new Response();
        }

        return response;
    }

    /**
     * Format current locales as a suitable "Accept-Language" header.
     * Since "toLanguageTag" is Api >= 21 we need backport code to support earliest versions.
     */
    public static String getAcceptLanguageHeader() {
        // Only the default locale is used, so the header always names a single language.
        Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return locale.toLanguageTag();
        }
        // On older APIs the tag is built by hand from language, region and variant. For example,
        // en_US becomes "en-US", and no_NO_NY becomes "nn-NO" through the special case below.
        String language = locale.getLanguage();
        String region = locale.getCountry();
        String variant = locale.getVariant();

        // special case for Norwegian Nynorsk since "NY" cannot be a variant as per BCP 47
        // this goes before the string matching since "NY" wont pass the variant checks
        if (language.equals("no") && region.equals("NO") && variant.equals("NY")) {
            language = "nn";
            region = "NO";
            variant = "";
        }

        // A language that is empty or not 2 to 8 letters becomes "und", which means undetermined.
        // The legacy-code checks below apply only when the language is valid.
        if (language.isEmpty() || !language.matches("\\p{Alpha}{2,8}")) {
            language = "und";
        }
        else if (language.equals("iw")) {
            // legacy code for Hebrew
            language = "he";
        }
        else if (language.equals("in")) {
            // legacy code for Indonesian
            language = "id";
        }
        else if (language.equals("ji")) {
            // legacy code for Yiddish
            language = "yi";
        }

        // Only a two-letter or three-digit region is kept; anything else is dropped from the tag.
        if (!region.matches("\\p{Alpha}{2}|\\p{Digit}{3}")) {
            region = "";
        }

        // A variant is kept only if it is 5 to 8 letters or digits, or a digit followed by three,
        // as BCP 47 requires. For example, "POSIX" passes and "NY" does not.
        if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}")) {
            variant = "";
        }

        StringBuilder bcp47Tag = new StringBuilder(language);
        if (!region.isEmpty()) {
            bcp47Tag.append('-');
            bcp47Tag.append(region);
        }
        if (!variant.isEmpty()) {
            bcp47Tag.append('-');
            bcp47Tag.append(variant);
        }

        return bcp47Tag.toString();
    }

    /**
     * Uniform result of every call. content is null unless a body was read, and code is either an
     * HTTP status or one of the local codes.
     */
    public static class Response {
        public String content;
        public int code = 503;
        public HashMap<String, String> headers = new HashMap<>();

        public Response() {
        }

        public Response(int code) {
            this.code = code;
        }

        public Response(String content, int code, Headers headers) {
            this.content = content;
            this.code = code;

            if (headers != null) {
                // The multimap is flattened, so for a repeated header such as Set-Cookie only the
                // last value is kept.
                Map<String, List<String>> map = headers.toMultimap();
                for (String key : map.keySet()) {
                    for (String value : map.get(key)) {
                        this.headers.put(key, value);
                    }
                }
            }
        }

        /**
         * Only an exact 200 counts as success; 201 or 204 return false.
         */
        public boolean isOK() {
            return code == 200;
        }

    }

    /**
     * Stop flag shared between a transfer loop and its listener. Once stop() is called it stays
     * set, and the loop ends at its next check.
     */
    public static class TransferController {
        boolean isStopped = false;
        public boolean isStopped() {
            return isStopped;
        }

        public void stop() {
            isStopped = true;
        }
    }

    public interface ProgressListener {
        /**
         * progression is a whole percent from 0 to 100. totalAmount is the bytes counted so far,
         * which for a resumed upload includes skipped bytes. Calling controller.stop() ends the
         * transfer with code 5000.
         */
        void onProgress(int progression, long totalAmount, TransferController controller);
    }

}
