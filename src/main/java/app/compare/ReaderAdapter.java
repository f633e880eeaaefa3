package app.compare;

/**
 * Reads from the shared input buffer that DataManager points at the bytes of one read; reset
 * rewinds it to empty.
 */
public final class ReaderAdapter implements ReaderHolder {
    public final ByteBuffer2 input;

    public ReaderAdapter(ByteBuffer2 input) {
        this.input = input;
    }

    @Override
    public void reset() {
        this.input.position = 0;
        this.input.limit = 0;
    }
}
