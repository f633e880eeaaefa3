/*
 * Runs a local HTTP server whose /ok path answers 204 with no body and whose other paths answer
 * 404 with a short text. It then checks that ErrorBodyReader yields null on success. On failure it
 * must yield one message naming the URL, the status code and the body.
 */
package app.network;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ErrorBodyReaderTest {
  private HttpServer server;

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, and open reads it back from the server's address.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      boolean ok = exchange.getRequestURI().getPath().equals("/ok");
      byte[] body = (ok ? "fine" : "no such book").getBytes(StandardCharsets.UTF_8);
      // A length of -1 sends no response body, which is why only the 404 branch writes one.
      exchange.sendResponseHeaders(ok ? 204 : 404, ok ? -1 : body.length);
      if (!ok) {
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      }
      exchange.close();
    });
    server.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  private ErrorBodyReader open(String path) throws Exception {
    URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    return new ErrorBodyReader((HttpURLConnection) url.openConnection());
  }

  @Test
  public void successHasNoErrorBody() throws Exception {
    try (ErrorBodyReader reader = open("/ok")) {
      assertNull(reader.readErrorBody());
    }
  }

  @Test
  public void failureNamesUrlCodeAndBody() throws Exception {
    try (ErrorBodyReader reader = open("/book/7")) {
      String url = reader.connection.getURL().toString();
      assertEquals("Unable to fetch " + url + ". Failed with 404\nno such book\n",
          reader.readErrorBody());
    }
  }
}
