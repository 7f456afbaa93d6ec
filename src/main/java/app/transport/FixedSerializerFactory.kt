/*
 * Returns the one wrapped serializer from a, ignoring type arguments; equality and hash follow
 * that serializer.
 */
package app.transport

internal class FixedSerializerFactory(val serializer: Y3.c_2<*>) : e4.c_2() {
    override fun a(typeArgumentsSerializers: List<Y3.c_2<*>>): Y3.c_2<*> = serializer

    override fun equals(other: Any?): Boolean = other is FixedSerializerFactory && other.serializer == serializer

    override fun hashCode(): Int = serializer.hashCode()
}
