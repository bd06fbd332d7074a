/* Stand-in for Firebase encoders' ProtobufEncoder (not served here): writes a message's protobuf
   bytes. The only message type here (the stand-in MessagingClientEventExtension) has no fields,
   and a protobuf message with no fields set encodes to no bytes. */
package com.google.firebase.encoders.proto;

import java.io.IOException;
import java.io.OutputStream;

public class ProtobufEncoder {

    public void encode(Object value, OutputStream outputStream) throws IOException {
        if (value == null) {
            throw new NullPointerException("value");
        }
    }
}
