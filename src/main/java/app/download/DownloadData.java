package app.download;

/**
 * An archive to download: its address and the SHA-256 the downloaded file must have.
 */
public final class DownloadData {
    public final String url;
    public final String sha256;

    public DownloadData(String url, String sha256) {
        this.url = url;
        this.sha256 = sha256;
    }
}
