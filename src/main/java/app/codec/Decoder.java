/*
 * Declares the read side of a serial format: primitive, string and null reads, plus entry points
 * for structures, enums, inline values and nested deserializers.
 */
package app.codec;

import app.descriptors.SerialDescriptor;
import app.serial.Deserializer;
import app.transport.Dispatcher;

public interface Decoder {
    Dispatcher getSerializersModule();

    StructureDecoder beginStructure(SerialDescriptor descriptor);

    int decodeEnum(SerialDescriptor enumDescriptor);

    Decoder decodeInline(SerialDescriptor inlineDescriptor);

    boolean decodeBoolean();

    boolean decodeNotNullMark();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    String decodeString();

    Object decodeSerializableValue(Deserializer deserializer);

    Void decodeNull();
}
