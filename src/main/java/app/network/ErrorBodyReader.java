/*
 * Wraps an HttpURLConnection to turn a failed response into a readable message, and disconnects it
 * on close, so it can be used in a try-with-resources block.
 */
package app.network;

import logging.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message built from the URL, the response code
     * and the error stream.
     */
    public final String readErrorBody() {
        HttpURLConnection connection = this.connection;
        try {
            // For example, 204 / 100 is 2, so any 2xx returns null. If reading the code throws
            // here, the method still goes on to build a message, and a second failure returns that
            // exception's message.
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException iOException) {
            // ignored
        }
        StringBuilder stringBuilder;
        BufferedReader bufferedReader;
        StringBuilder builder;
        try {
            stringBuilder = new StringBuilder().append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
                    .append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            // Without an error stream, the message is just the header line.
            if (errorStream == null) {
                return stringBuilder.toString();
            }
            bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            builder = new StringBuilder();
        } catch (IOException iOException) {
            Logger.warning("get error failed ", iOException);
            return iOException.getMessage();
        }
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Each line gets its newline back, since readLine strips it.
                builder.append(line);
                builder.append('\n');
            }
        } catch (Throwable throwable) {
            // The reader is closed before the throwable is examined; IOExceptions are logged and
            // their message returned, and anything else propagates.
            try {
                bufferedReader.close();
            } catch (Exception exception) {
                // ignored
            }
            try {
                throw throwable;
            } catch (IOException iOException) {
                Logger.warning("get error failed ", iOException);
                return iOException.getMessage();
            }
        }
        try {
            bufferedReader.close();
        } catch (Exception exception) {
            // ignored
        }
        return stringBuilder.append(builder.toString()).toString();
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
