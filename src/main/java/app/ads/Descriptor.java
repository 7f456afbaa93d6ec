/*
 * Describes a provider entry through an identifier, a label, its Adapter and a class that is
 * loaded on demand.
 */
package app.ads;

public abstract class Descriptor {

    /**
     * By default the description is just the identifier.
     */
    public String describe() {
        return this.getIdentifier();
    }

    public abstract String getIdentifier();

    public abstract String getLabel();

    public abstract Adapter getProvider();

    public abstract Class resolveClass() throws ClassNotFoundException;
}
