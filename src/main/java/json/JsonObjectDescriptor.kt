/*
 * The object reports the JsonObject serial name and exactly two elements. It is never nullable or
 * inline, and it has no annotations. Per-index descriptor and annotation lookups and the
 * name-to-index lookup all go to delegate.
 */
package json

import A0.b_2
import P3.e_2
import a4.g
import a4.m_2
import c4.F_2
import json.o_2

/**
 * Descriptor of the JsonObject class ([serialName]).
 * Element lookups are delegated to [delegate].
 */
internal object JsonObjectDescriptor : g {

    val delegate: F_2 = b_2.d(o_2.a).d
    val serialName: String = "kotlinx.serialization.json.JsonObject"
    override val kind: e_2 get() = m_2.i
    override val annotations: List<Annotation> = emptyList()

    override fun b(): Boolean = false
    override fun d(): Int = 2
    override fun h(): String = serialName
    /**
     * An element's name is its index as text, so index 1 is named "1".
     */
    override fun e(index: Int): String = index.toString()
    override fun f(index: Int) = delegate.f(index)
    override fun g(index: Int) = delegate.g(index)
    /**
     * Every index is reported as false whatever delegate.i returns; the delegate call still runs
     * with the index.
     */
    override fun i(index: Int): Boolean {
        delegate.i(index)
        return false
    }

    override fun c(name: String) = delegate.c(name)

    override val isInline: Boolean get() = false
}
