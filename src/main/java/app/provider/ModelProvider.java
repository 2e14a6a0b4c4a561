/*
 * Contract for supplying Record models of one type, linked to a parent provider.
 */
package app.provider;

import app.data.model.Record;

public interface ModelProvider {
    Class<?> getModelType();

    Record[] getModels();

    ModelProvider getParent();
}
