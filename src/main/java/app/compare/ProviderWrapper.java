package app.compare;

/** The provider a ProviderHolder keeps. */
public class ProviderWrapper {
}
