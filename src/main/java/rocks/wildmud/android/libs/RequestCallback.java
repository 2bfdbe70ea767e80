/*
 * Receives each status message a Request produces, on the handler's thread.
 */
package rocks.wildmud.android.libs;

public interface RequestCallback {

    public void onRequestComplete(Request request, String response, Request.Status status);
}
