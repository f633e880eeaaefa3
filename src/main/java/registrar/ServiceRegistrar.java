package registrar;

/**
 * Base of the service registrars named in the manifest's ServiceDiscovery meta-data; each named
 * class must extend it and have a public no-argument constructor.
 */
public abstract class ServiceRegistrar {
}
