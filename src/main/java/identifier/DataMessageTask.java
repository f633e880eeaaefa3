package identifier;

/**
 * Usage counts of the vivo id client, per id kind (oaid, vaid, aaid) in four counters each, until
 * they are written to the system id provider's statistics; store is that provider's side.
 */
public final class DataMessageTask {
    public static int oaidFirstCount;
    public static int oaidSecondCount;
    public static int oaidThirdCount;
    public static int oaidFourthCount;
    public static int vaidFirstCount;
    public static int vaidSecondCount;
    public static int vaidThirdCount;
    public static int vaidFourthCount;
    public static int aaidFirstCount;
    public static int aaidSecondCount;
    public static int aaidThirdCount;
    public static int aaidFourthCount;
    public static idstore.DataMessageTask store;

    /** One kind's four counters as the provider's statistics value, e.g. "3;0;1;0". */
    public static String formatCounts(DataMessageTask task, int first, int second, int third, int fourth) {
        return first + ";" + second + ";" + third + ";" + fourth;
    }
}
