/*
 * Runnable that sends an HttpRequest on whichever thread runs it: method 0 sends GET and any other
 * value sends POST; ReportTask and RetryableLoader pass 1.
 */
package app.login;

import app.http.HttpRequest;

public final class RequestTask implements Runnable {
    public final int method;
    public final HttpRequest request;

    public RequestTask(HttpRequest request, int method) {
        this.method = method;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (method) {
            case 0:
                request.send("GET");
                break;
            default:
                request.send("POST");
                break;
        }
    }
}
