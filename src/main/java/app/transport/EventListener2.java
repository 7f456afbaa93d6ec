/*
 * Listener keyed by ClassReference: onOpen, onClose and onError each receive a Function1, onResult
 * receives a ModuleSerializer, and onMove receives a base type, a subtype and a ModuleSerializer.
 */
package app.transport;

import app.function.Function1;

import app.reflect.ClassReference;
import app.serial.ModuleSerializer;

public interface EventListener2 {
    void onOpen(ClassReference type, Function1 function1);

    void onClose(ClassReference type, Function1 function1);

    void onResult(ClassReference type, ModuleSerializer moduleSerializer);

    void onError(ClassReference type, Function1 function1);

    void onMove(ClassReference baseType, ClassReference subType, ModuleSerializer moduleSerializer);
}
