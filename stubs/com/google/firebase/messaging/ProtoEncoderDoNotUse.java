/* Stand-in for Firebase messaging's ProtoEncoderDoNotUse (not served here): holds the protobuf
   encoder for messaging client events. */
package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoderDoNotUse {
    public static final ProtobufEncoder ENCODER = new ProtobufEncoder();

    private ProtoEncoderDoNotUse() {
    }
}
