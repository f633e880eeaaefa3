/*
 * readString copies the stream in 8 KB chunks into a growing buffer until read returns -1, and
 * only then decodes.
 */
package loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled config file (an InputStream) whole, as UTF-8 text.
 */
public final class AdLoadDispatcher {

    private AdLoadDispatcher() {
    }

    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding all bytes at once keeps a multi-byte UTF-8 character that straddles a chunk
        // boundary intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
