/*
 * Read-only accessors for a row batch message: a name, payload bytes, creation time, and an
 * indexed list of integer values.
 */
package app.database;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface RowBatchOrBuilder extends MessageLiteOrBuilder {
    ByteString getPayloadBytes();

    List<Integer> getValuesList();

    Timestamp getCreateTime();

    int getCount();

    int getValue(int index);

    boolean isEmpty();

    String getName();
}
