/*
 * An empty class with no fields or methods.
 */
package app.data.model;

public class Record {
}
