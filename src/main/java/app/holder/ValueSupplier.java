/*
 * Class exposing getValue for Payload values; Holder keeps one as its supplier.
 */
package app.holder;

import app.data.model.Payload;

public class ValueSupplier {

    public Payload getValue() {
        throw null;
    }
}
