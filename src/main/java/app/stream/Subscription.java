/*
 * An empty interface with no methods.
 */
package app.stream;

public interface Subscription {
}
