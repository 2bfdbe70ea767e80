/*
 * Runs one HTTP request off the main thread using Apache HttpClient. Arguments arrive in execute()
 * as url, form params, method, optional headers and optional file params. performRequest builds a
 * POST or a GET from them and reports through request.handler, never through the AsyncTask result.
 * Each run posts a Finished or Fail message, unless the URL fails to parse, and always ends with
 * an End message, so the callback is usually called twice.
 */
package rocks.wildmud.android.libs;

import android.os.AsyncTask;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * The Double result type carries nothing, because doInBackground returns null and results travel
 * through the handler.
 */
class RequestTask extends AsyncTask<String, Integer, Double> {
    final Request request;

    private String method = "GET";
    private String url = null;
    private String params = null;
    /**
     * Ampersand-separated name=path pairs for files to upload as multipart parts.
     */
    private String fileParams = null;
    /**
     * Ampersand-separated Name=Value pairs that become request headers.
     */
    private String headers = null;

    RequestTask(Request request) {
        this.request = request;
    }

    @Override
    protected Double doInBackground(String... params) {
        // Indexes 0 to 2 must always be present, because they are read without a length check.
        this.url = params[0];
        this.params = params[1];
        this.method = params[2];
        // post passes a fourth null element, so headers stays null; get and getBinary pass only
        // three.
        if (params.length >= 4) {
            this.headers = params[3];
        }
        if (params.length >= 5) {
            this.fileParams = params[4];
        }
        performRequest();
        return null;
    }

    /**
     * Empty hook that subclasses may override to run on the main thread after the request.
     */
    protected void handleResult(Double result) {
    }

    @Override
    protected void onPostExecute(Double result) {
        handleResult(result);
    }

    /**
     * Empty hook for progress values.
     */
    protected void handleProgress(Integer... values) {
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    /**
     * Uses 30-second connection and read timeouts. "POST" takes the first branch, and any other
     * method, "GET" or "GET BINARY", takes the second.
     */
    public void performRequest() {
        HttpResponse response;
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        if (method.equals("POST")) {
            HttpPost httpPost = new HttpPost(url);
            if (headers != null) {
                // Each header entry must contain '='. The -1 limit keeps trailing empties, so
                // "X-A=" gives the name X-A with an empty value.
                String[] paramlist = headers.split("&");
                for (int i = 0; i < paramlist.length; i++) {
                    String[] pair = paramlist[i].split("=", -1);
                    httpPost.setHeader(pair[0], pair[1]);
                }
            }
            try {
                if (params != null) {
                    // split("=") without a limit drops trailing empties, so "a=" gives one part
                    // and the value "". "a=b=c" gives three parts, which also yields "".
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                    String[] paramlist = params.split("&");
                    for (int i = 0; i < paramlist.length; i++) {
                        String[] pair = paramlist[i].split("=");
                        String value = "";
                        if (pair.length == 2) {
                            value = pair[1];
                        }
                        nameValuePairs.add(new BasicNameValuePair(pair[0], value));
                    }
                    // The pairs are URL-encoded as a UTF-8 form body.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                }
                // setEntity replaces the form entity, so when files are given, the form params are
                // sent again as multipart string parts along with the files.
                if (fileParams != null) {
                    MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    String[] paramlist = params.split("&");
                    for (int i = 0; i < paramlist.length; i++) {
                        String[] pair = paramlist[i].split("=");
                        String value = "";
                        if (pair.length == 2) {
                            value = pair[1];
                        }
                        multipartEntity.addPart(pair[0], new StringBody(value, Charset.forName("UTF-8")));
                    }

                    paramlist = fileParams.split("&");
                    for (int i = 0; i < paramlist.length; i++) {
                        String[] pair = paramlist[i].split("=");
                        String value = "";
                        if (pair.length == 2) {
                            value = pair[1];
                        }
                        // Each value is a local file path whose contents are uploaded under the
                        // pair's name.
                        multipartEntity.addPart(pair[0], new FileBody(new File(value)));
                    }

                    httpPost.setEntity(multipartEntity);
                }
                // This check runs last, so a JSON body overrides any form or multipart entity set
                // above.
                if (request.body != null) {
                    StringEntity strEntity = new StringEntity(request.body, "UTF-8");
                    httpPost.setEntity(strEntity);
                    httpPost.setHeader("Content-type", "application/json");
                }
                URI uri = new URI(url);
                String protocol = uri.getScheme();
                // getPort() gives -1 when the URL has no explicit port, and HttpHost then uses the
                // scheme's default.
                int portNumber = uri.getPort();
                HttpHost targetHost = new HttpHost(RocksUtils.extractHost(url), portNumber, protocol);
                HttpContext httpContext = new BasicHttpContext();
                // Execute HTTP Post Request
                response = httpclient.execute(targetHost, httpPost, httpContext);
                // Only 200 counts as success for POST. Any other code sends Fail with a null obj.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The body is decoded as UTF-8 and becomes the callback's response string.
                    String res = EntityUtils.toString(response.getEntity(), "UTF-8");
                    Message message = request.handler.obtainMessage();
                    message.what = 2; // Finished
                    message.obj = res;
                    request.handler.sendMessage(message);
                } else {
                    String res = EntityUtils.toString(response.getEntity(), "UTF-8");
                    Message message = request.handler.obtainMessage();
                    message.what = 0; // Fail
                    request.handler.sendMessage(message);
                }
            } catch (ClientProtocolException e) {
                // A network failure produces Fail only when a callback is set.
                if (request.callback != null) {
                    Message message = request.handler.obtainMessage();
                    message.what = 0; // Fail
                    request.handler.sendMessage(message);
                }
            } catch (IOException e) {
                if (request.callback != null) {
                    Message message = request.handler.obtainMessage();
                    message.what = 0; // Fail
                    request.handler.sendMessage(message);
                }
            } catch (URISyntaxException e) {
                // A malformed URL sends no Fail message, only the End below.
                e.printStackTrace();
            }
            // Handler messages are handled in the order sent, so End always arrives after the
            // Finished or Fail above.
            Message message = request.handler.obtainMessage();
            message.what = 1; // End
            request.handler.sendMessage(message);
        } else {
            // For GET the params argument is not used, so any query must already be in the URL.
            HttpGet httpGet = new HttpGet(url);
            // Unlike POST, an empty header string is skipped here.
            if (headers != null && headers.length() > 0) {
                String[] paramlist = headers.split("&");
                for (int i = 0; i < paramlist.length; i++) {
                    String[] pair = paramlist[i].split("=", -1);
                    httpGet.setHeader(pair[0], pair[1]);
                }
            }
            try {
                URI uri = new URI(url);
                String protocol = uri.getScheme();
                int portNumber = uri.getPort();
                HttpHost targetHost = new HttpHost(RocksUtils.extractHost(url), portNumber, protocol);
                HttpContext localContext = new BasicHttpContext();
                // Execute HTTP Get Request
                response = httpclient.execute(targetHost, httpGet, localContext);
                Message message = request.handler.obtainMessage();
                // Binary downloads keep the raw bytes in request.response and leave obj null. Text
                // downloads put the body string in obj.
                if (method.equals("GET BINARY")) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    response.getEntity().writeTo(output);
                    request.response = output;
                } else {
                    String res = EntityUtils.toString(response.getEntity());
                    message.obj = res;
                }
                // Any HTTP status, including an error code, counts as Finished on this path,
                // unlike POST.
                message.what = 2; // Finished
                request.handler.sendMessage(message);
            } catch (ClientProtocolException e) {
                if (request.callback != null) {
                    Message message = request.handler.obtainMessage();
                    message.what = 0; // Fail
                    request.handler.sendMessage(message);
                }
            } catch (IOException e) {
                if (request.callback != null) {
                    Message message = request.handler.obtainMessage();
                    message.what = 0; // Fail
                    request.handler.sendMessage(message);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // End follows on every path, including the URL parse error.
            Message message = request.handler.obtainMessage();
            message.what = 1; // End
            request.handler.sendMessage(message);
        }
    }
}
