package factory;

/**
 * Makes a new, empty instance of one type for the JSON reader to fill: a collection, a map, or an
 * object of the requested class.
 */
public interface ConfigurableService {

    Object create();
}
