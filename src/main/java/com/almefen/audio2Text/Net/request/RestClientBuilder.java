/*
 * Holds the parts of a RestClient through chained setters, each returning the same builder.
 * build() passes them to the constructor as they stand, so a part never set stays null, which
 * RestClient treats as no params or no callback. Only code in this package can call the
 * constructor; RestClient.create() is the public way in.
 */
package com.almefen.audio2Text.Net.request;

import com.almefen.audio2Text.Net.request.callback.IError;
import com.almefen.audio2Text.Net.request.callback.IFailure;
import com.almefen.audio2Text.Net.request.callback.IRequest;
import com.almefen.audio2Text.Net.request.callback.ISuccess;

import java.util.Map;

public class RestClientBuilder {

    private String url;
    private Map<String, Object> params;
    private IRequest request;
    private ISuccess success;
    private IError error;
    private IFailure failure;

    RestClientBuilder() {
    }

    /**
     * Relative to RestClient.BASE_URL, which is prepended as plain text.
     */
    public RestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Keeps this same map, so changes made to it before get() show up in the query.
     */
    public RestClientBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RestClientBuilder request(IRequest request) {
        this.request = request;
        return this;
    }

    public RestClientBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public RestClientBuilder error(IError error) {
        this.error = error;
        return this;
    }

    public RestClientBuilder failure(IFailure failure) {
        this.failure = failure;
        return this;
    }

    /**
     * Can be called more than once; each client shares the stored params map and callbacks.
     */
    public RestClient build() {
        return new RestClient(url, params, request, success, error, failure);
    }
}
