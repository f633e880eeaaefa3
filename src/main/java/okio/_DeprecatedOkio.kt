/*
 * Exposes Okio's factory functions as methods on one object, each forwarding its arguments
 * unchanged to the matching Okio call for files, paths, streams and sockets, plus buffering and a
 * blackhole sink.
 */
package okio

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path

object _DeprecatedOkio {
  fun appendingSink(file: File) = Okio.appendingSink(file)
  fun blackhole() = Okio.blackhole()
  fun buffer(sink: Sink) = Okio.buffer(sink)
  fun sink(file: File) = Okio.sink(file)
  fun source(file: File) = Okio.source(file)
  fun buffer(source: Source) = Okio.buffer(source)
  fun sink(outputStream: OutputStream) = Okio.sink(outputStream)
  fun source(inputStream: InputStream) = Okio.source(inputStream)
  /**
   * The options are spread back into Okio's vararg parameter instead of being passed as a single
   * array.
   */
  fun sink(path: Path, vararg options: OpenOption) = Okio.sink(path, options = *options)
  fun source(path: Path, vararg options: OpenOption) = Okio.source(path, options = *options)
  fun sink(socket: Socket) = Okio.sink(socket)
  fun source(socket: Socket) = Okio.source(socket)
}
