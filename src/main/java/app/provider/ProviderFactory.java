/*
 * Factory contract that builds a ModelProvider for a requested model class.
 */
package app.provider;

public interface ProviderFactory {
    ModelProvider createProvider(Class<?> modelClass);
}
