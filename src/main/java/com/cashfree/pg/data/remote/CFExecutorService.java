/*
 * Runs form-encoded HTTP POST requests off the main thread and hands each outcome back to it.
 * getInstance lazily builds one shared object holding a single-thread executor and a CFRestImpl.
 * executePostRequest queues a task on that executor; the task opens the connection, writes the
 * encoded parameters, reads the body and posts a success, error or failure runnable to a
 * main-looper Handler. Only a thrown exception leads to another attempt; any HTTP status ends the
 * task.
 */
package com.cashfree.pg.data.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.api.APISuccessListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CFExecutorService {

    public static CFExecutorService INSTANCE;
    public ExecutorService executor;
    public CFRestImpl cfRestImpl;

    /**
     * Creates the shared object on the first call and returns that same object afterwards; because
     * the executor has one thread, queued requests run one at a time in submission order.
     */
    public static CFExecutorService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CFExecutorService();
            INSTANCE.executor = Executors.newSingleThreadExecutor();
            INSTANCE.cfRestImpl = new CFRestImpl();
        }
        return INSTANCE;
    }

    public void executePostRequest(String url, Map<String, String> headers, Map<String, String> params,
                        APISuccessListener successListener, APIErrorListener errorListener) {
        // If either field is null, the request is dropped after a log line and neither listener is
        // called.
        if (executor != null && cfRestImpl != null)
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.d("CFRestImpl", "API: " + url);
                            // Listener runnables go through a Handler bound to the main looper, so
                            // callbacks run on the UI thread rather than the executor thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            BufferedReader reader = null;
                            HttpURLConnection connection = null;
                            // A request that gets no answer is attempted up to 5 times, 2 seconds apart
                            int retriesLeft = 5;
                            while (retriesLeft > 0) {
                                try {
                                    connection = (HttpURLConnection) new URL(url).openConnection();
                                    connection.setRequestMethod("POST");
                                    connection.setRequestProperty("Content-Type",
                                            "application/x-www-form-urlencoded; charset=UTF-8");
                                    connection.setDoOutput(true);
                                    connection.setDoInput(true);
                                    connection.setConnectTimeout(10000);
                                    connection.setReadTimeout(10000);
                                    // Caller headers are set after Content-Type, so a header with
                                    // that same key replaces the form content type.
                                    for (String key : headers.keySet()) {
                                        String.format("%s : %s", key, headers.get(key));
                                        connection.setRequestProperty(key, headers.get(key));
                                    }

                                    // The parameters are encoded as UTF-8 by CFRestImpl and form
                                    // the whole body; a connect or read taking over 10 seconds
                                    // throws, which counts as a failed attempt.
                                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                                    writer.write(cfRestImpl.encodeParameters(params, "UTF-8"));
                                    writer.flush();
                                    writer.close();

                                    int responseCode = connection.getResponseCode();
                                    // A 4xx or 5xx answer has its body on the error stream, which is null when it is empty
                                    InputStream inputStream = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                                    StringBuilder builder = new StringBuilder();
                                    if (inputStream != null) {
                                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                                        String line;
                                        // readLine drops line endings, so a body with the lines
                                        // "a" and "b" reaches the listener as "ab".
                                        while ((line = reader.readLine()) != null) {
                                            builder.append(line);
                                        }
                                    }
                                    Log.d("CFRestImpl", "API Response: " + builder);

                                    // Only exactly 200 is a success; a 201 and a 404 both go to
                                    // the error listener with whatever body was read, and neither
                                    // is retried.
                                    if (responseCode == 200) {
                                        if (successListener != null) {
                                            handler.post(new SuccessResponseRunnable(cfRestImpl, successListener, builder));
                                        }
                                    } else if (errorListener != null) {
                                        handler.post(new ErrorResponseRunnable(cfRestImpl, errorListener, builder));
                                    }
                                    // Returning ends the loop, but the finally block still runs
                                    // and disconnects.
                                    return;
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                        // Worked case: five failures take retriesLeft from 5 to 0,
                                        // and the fifth throws here instead of sleeping, so four
                                        // 2-second pauses pass before the failure callback.
                                        retriesLeft--;
                                        if (retriesLeft <= 0) {
                                            throw new Exception("Retry Failed: Total " + 5
                                                    + " attempts made at interval " + 2000L + "ms");
                                        }
                                        Log.d("CFRestImpl", "Exception occurred, retrying API call.");
                                        try {
                                            Thread.sleep(2000L);
                                        } catch (InterruptedException ignored) {
                                        }
                                    } catch (Exception retryError) {
                                        // The failure listener receives the last request exception
                                        // e, not the retry-exhausted one, which is only logged;
                                        // after this the loop condition is false and the task
                                        // ends.
                                        Log.d("CFRestImpl", "" + retryError.getMessage());
                                        e.printStackTrace();
                                        if (errorListener != null) {
                                            handler.post(new FailureRunnable(cfRestImpl, errorListener, e));
                                        }
                                    }
                                } finally {
                                    // Runs after every attempt, successful or not, so each retry
                                    // opens a fresh connection.
                                    Log.d("CFRestImpl", "closing httpConnection: ");
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    });
        else {
            Log.d("CFExecutorService", "Error initializing  CFExecutorService or CFRestImpl");
        }
    }
}
