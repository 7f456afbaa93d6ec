/*
 * Declares the write side matching Decoder. It has primitive, string, enum and null writes, a
 * not-null mark, inline encoding, and structure and collection entry points; beginCollection also
 * takes the element count.
 */
package app.codec;

import app.descriptors.SerialDescriptor;
import app.serial.Serializer;
import app.transport.Dispatcher;

public interface Encoder {
    Dispatcher getSerializersModule();

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);

    void encodeString(String value);

    void encodeNull();

    void encodeSerializableValue(Serializer serializer, Object value);

    StructureEncoder beginStructure(SerialDescriptor descriptor);

    Encoder encodeInline(SerialDescriptor inlineDescriptor);

    void encodeNotNullMark();

    void encodeEnum(SerialDescriptor enumDescriptor, int index);

    StructureEncoder beginCollection(SerialDescriptor descriptor, int collectionSize);
}
