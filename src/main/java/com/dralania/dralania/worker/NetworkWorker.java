/*
 * Base class for workers that run Retrofit calls synchronously. It offers three ways to execute a
 * Call, which differ in how failures become exceptions, plus checks on the status code.
 * executeCall returns only the body of a 2xx reply and turns every other outcome into
 * TaskException. The two connection-check variants return the raw Response and translate only
 * network failures.
 */
package com.dralania.dralania.worker;

import hu.axolotl.tasklib.exception.GlobalTaskException;
import hu.axolotl.tasklib.exception.TaskException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class NetworkWorker {

    protected <T> T executeCall(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // A non-2xx reply keeps its HTTP code and error body; for example, a 404 becomes
                // TaskException(404, errorBody).
                throw new TaskException(response.code(), response.errorBody());
            }
        } catch (TaskException e) {
            // Rethrown untouched so the catch-all below doesn't rewrap an HTTP error as
            // RETROFIT_ERROR.
            throw e;
        } catch (Exception e) {
            throw new TaskException(TaskErrorCodes.RETROFIT_ERROR, e);
        }
    }

    protected <T> Response<T> callWithConnectionCheck(Call<T> call) {
        try {
            return call.execute();
        } catch (UnknownHostException e) {
            // Unknown host and timeout become GlobalTaskException here, while the silent variant
            // below uses a plain TaskException.
            throw new GlobalTaskException(TaskErrorCodes.NETWORK_UNKNOWN_HOST);
        } catch (SocketTimeoutException e) {
            throw new GlobalTaskException(TaskErrorCodes.NETWORK_SOCKET_TIMEOUT);
        } catch (IOException e) {
            // Other I/O failures get no task code and escape as an unchecked RuntimeException.
            throw new RuntimeException("IOException...", e);
        }
    }

    protected <T> Response<T> callWithSilentConnectionCheck(Call<T> call) {
        try {
            return call.execute();
        } catch (UnknownHostException e) {
            throw new TaskException(TaskErrorCodes.NETWORK_NO_INTERNET);
        } catch (SocketTimeoutException e) {
            throw new TaskException(TaskErrorCodes.NETWORK_NO_INTERNET);
        } catch (IOException e) {
            throw new RuntimeException("IOException...", e);
        }
    }

    protected void checkHttp200(Response response) {
        checkHttp200(response, TaskErrorCodes.NETWORK_DEFAULT_ERROR);
    }

    protected void checkHttp200(Response response, int errorCode) {
        // Only exactly 200 passes, so 201 or 204 also throw, unlike the isSuccessful check in
        // executeCall.
        boolean isError = !(response.code() == 200);
        if (isError) {
            throw new TaskException(errorCode);
        }
    }
}
