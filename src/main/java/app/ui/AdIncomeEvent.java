package app.ui;

/** Coins (count) and cash in cents (amount) earned on an ad page, as text; null when unknown. */
public final class AdIncomeEvent {
    public final String page;
    public final String count;
    public final String amount;

    public AdIncomeEvent(String page, String count, String amount) {
        this.page = page;
        this.count = count;
        this.amount = amount;
    }
}
