/*
 * Handle for one HTTP call: a verb method starts a background RequestTask, which fills the
 * handler's messages and, for binary GETs, the response buffer. The handler then calls the stored
 * callback on the thread that created this object. A caller sets body beforehand to send JSON, and
 * reads getResponse() inside the callback.
 */
package rocks.wildmud.android.libs;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

@SuppressLint("HandlerLeak")
public class Request {

    // Internal classes //

    public static enum Status {
        /**
         * Sent after every request, after its Finished or Fail message.
         */
        End,
        Finished,
        Fail
    }


    // Variables //

    public Handler handler = new RequestHandler(this);
    /**
     * Set by each verb method before the task starts, so the handler has someone to call.
     */
    RequestCallback callback = null;
    ByteArrayOutputStream response = null;
    /**
     * When not null, a POST sends this text as its JSON body.
     */
    String body = null;


    // Properties //

    public ByteArrayOutputStream getResponse() {
        return response;
    }


    // Methods //

    public void post(String url, String params, RequestCallback callback) {
        this.callback = callback;
        // The fourth element is null, so the task sees no headers.
        new RequestTask(this).execute(url, params, "POST", null);
    }

    public void get(String url, String params, RequestCallback callback) {
        this.callback = callback;
        new RequestTask(this).execute(url, params, "GET");
    }

    public void getBinary(String url, String params, RequestCallback callback) {
        this.callback = callback;
        // Unlike execute(), this runs on the shared thread pool, so several image downloads can
        // proceed at once.
        new RequestTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, params, "GET BINARY");
    }
}
