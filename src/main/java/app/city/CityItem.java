package app.city;

/**
 * One city in the city picker list: its name and the index letter it is grouped under ("@" for
 * the entries shown first, "#" for names without a letter).
 */
public final class CityItem {
    public final String name;
    public final String letter;

    public CityItem(String name, String letter) {
        this.name = name;
        this.letter = letter;
    }
}
