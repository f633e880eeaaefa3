package app.compare;

/**
 * Contract for holding a {@link ProviderWrapper} instance.
 */
public interface ProviderHolder {

	/**
	 * @return The {@link ProviderWrapper} associated with this component.
	 */
	ProviderWrapper getProvider();
}
