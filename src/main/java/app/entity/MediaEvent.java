package app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One album folder of the media picker. With paged loading it also keeps the items already
 * loaded, the page reached and whether more pages follow, so returning to it needs no new query.
 * Bucket id -1 is the folder of all media.
 */
public final class MediaEvent {
    public long bucketId = -1L;
    public String folderName;
    public List cachedData;
    public int currentPage = 1;
    public boolean hasMore;

    public String getFolderName() {
        return folderName;
    }

    /** The items loaded so far; never null. */
    public List getData() {
        return cachedData != null ? cachedData : new ArrayList();
    }
}
