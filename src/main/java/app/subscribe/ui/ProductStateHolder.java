/*
 * Declares an empty final class with no fields or methods.
 */
package app.subscribe.ui;

public final class ProductStateHolder {
}
