package app.compare;

/** The bytes one read works on: the array, the read position and the end of the readable part. */
public final class ByteBuffer2 {
    public byte[] buffer;
    public int position;
    public int limit;
}
