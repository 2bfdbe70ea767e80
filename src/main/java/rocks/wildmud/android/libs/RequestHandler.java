/*
 * Turns task messages into callback calls on the thread that owns the handler. what 1 maps to End,
 * 2 to Finished, and anything else, including 0, to Fail.
 */
package rocks.wildmud.android.libs;

import android.os.Handler;
import android.os.Message;

class RequestHandler extends Handler {
    final Request request;

    RequestHandler(Request request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Request.Status status = Request.Status.Fail;
        if (msg.what == 1)
            status = Request.Status.End;

        if (msg.what == 2)
            status = Request.Status.Finished;
        // obj holds the response text only on a text Finished message; otherwise it is null.
        String response = (String) msg.obj;
        request.callback.onRequestComplete(request, response, status);
    }
}
