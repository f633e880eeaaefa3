package app.adapter2;

public interface DatabaseHelper {
}
