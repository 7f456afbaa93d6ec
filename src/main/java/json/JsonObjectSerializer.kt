/*
 * Each direction first passes the decoder or encoder to a_2.a or a_2.b, then uses the serializer
 * from b_2.d(o_2.a). Decoding wraps that serializer's result in x_2, and encoding hands the x_2
 * value straight to it.
 */
package json

import A0.b_2
import P0.a_2
import Y3.c_2
import a4.g
import app.codec.e_2
import app.codec.f
import json.o_2
import json.x_2

internal object JsonObjectSerializer : c_2<x_2> {
    override val descriptor: g = JsonObjectDescriptor
    override fun deserialize(decoder: e_2): x_2 {
        a_2.a(decoder)
        return x_2(
            b_2.d(o_2.a).deserialize(decoder)
        )
    }

    override fun serialize(encoder: f, value: x_2) {
        a_2.b(encoder)
        b_2.d(o_2.a).serialize(encoder, value)
    }
}
