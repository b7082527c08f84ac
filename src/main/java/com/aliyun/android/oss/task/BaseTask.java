/*
 * Template for one storage request: a subclass checks its parameters and builds the request, and
 * execute calls those two steps in that order, sends the request with a fresh client and leaves
 * the response open for the subclass to read. The address, host and key fields are read from
 * system properties when the task is created, so changing a property only affects tasks made after
 * the change.
 */
package com.aliyun.android.oss.task;

import com.aliyun.android.oss.OSSException;
import com.aliyun.android.oss.http.HttpMethod;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * One request to the file-storage server. The server's address and the access key come from the
 * system properties "oss.server" (by default this machine, http://localhost:8080),
 * "oss.accessKeyId" and "oss.accessKeySecret".
 */
public abstract class BaseTask {

    protected final HttpMethod method;
    protected String baseUrl = System.getProperty("oss.server", "http://localhost:8080");
    /**
     * The authority part, host and port, such as localhost:8080 for the default address.
     */
    protected String host = URI.create(baseUrl).getAuthority();
    protected String accessKeyId = System.getProperty("oss.accessKeyId", "");
    protected String accessKeySecret = System.getProperty("oss.accessKeySecret", "");

    private CloseableHttpClient client;
    private HttpResponse response;

    protected BaseTask(HttpMethod method) {
        this.method = method;
    }

    protected abstract void validateParams();

    protected abstract HttpUriRequest createRequest();

    /**
     * Sends the request; an answer with a status of 300 or more throws. Call release after
     * reading the answer.
     */
    protected HttpResponse execute() {
        validateParams();
        // Each call makes its own client, and release closes it together with the response.
        client = HttpClients.createDefault();
        try {
            response = client.execute(createRequest());
        } catch (IOException e) {
            release();
            throw new OSSException(e);
        }
        int status = response.getStatusLine().getStatusCode();
        // Redirects count as failures here too, so a 301 or 304 throws just as a 404 does.
        if (status >= 300) {
            release();
            throw new OSSException("HTTP " + status);
        }
        return response;
    }

    protected void release() {
        try {
            if (response != null) {
                // The body is drained before the client closes; consumeQuietly swallows any
                // failure while draining.
                EntityUtils.consumeQuietly(response.getEntity());
            }
            if (client != null) {
                client.close();
            }
        } catch (IOException e) {
            // the connection is dropped either way
        }
    }
}
