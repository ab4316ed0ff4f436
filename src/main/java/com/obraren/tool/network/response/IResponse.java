package com.obraren.tool.network.response;

/**
 * The answer to a request, on the main thread.
 */
public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
