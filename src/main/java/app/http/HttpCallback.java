/*
 * HttpClient.post calls exactly one of these, on the main thread, with the body or error text.
 */
package app.http;

public interface HttpCallback {
    void onFailure(String result);

    void onSuccess(String result);
}
