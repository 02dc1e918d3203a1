/*
 * Name accessors shared by the message and its builder.
 */
package protos;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface LabelValueOrBuilder extends MessageLiteOrBuilder {

    String getName();

    /**
     * Returns the name encoded as UTF-8 bytes.
     */
    ByteString getNameBytes();
}
