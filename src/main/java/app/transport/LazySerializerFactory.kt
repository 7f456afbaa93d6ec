/*
 * Each call to a passes the type-argument serializers to factory.
 */
package app.transport

internal class LazySerializerFactory(
    val factory: (List<Y3.c_2<*>>) -> Y3.c_2<*>
) : e4.c_2() {
    override fun a(typeArgumentsSerializers: List<Y3.c_2<*>>) =
        factory(typeArgumentsSerializers)
}
