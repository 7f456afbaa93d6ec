/*
 * Abstract loader that turns a List into a ModuleSerializer; subclasses define how.
 */
package app.transport;

import app.serial.ModuleSerializer;

import java.util.List;

public abstract class BaseLoader {
    public abstract ModuleSerializer load(List list);
}
