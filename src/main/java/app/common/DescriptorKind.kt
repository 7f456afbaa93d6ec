/*
 * Hash and text both come from the runtime subclass's simple name.
 */
package app.common

abstract class DescriptorKind {

    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!
}
