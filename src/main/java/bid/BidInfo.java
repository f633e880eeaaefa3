package bid;

/** The details of one ad bid, passed through the bidding callbacks as they are. */
public final class BidInfo {
}
