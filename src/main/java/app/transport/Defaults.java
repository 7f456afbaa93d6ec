/*
 * Shares one MapModule, EMPTY, built from five a_2.e() results and false.
 */
package app.transport;

public abstract class Defaults {
    public static final MapModule EMPTY = new MapModule(kotlin.collections.a_2.e(), kotlin.collections.a_2.e(),
            kotlin.collections.a_2.e(), kotlin.collections.a_2.e(), kotlin.collections.a_2.e(), false);
}
