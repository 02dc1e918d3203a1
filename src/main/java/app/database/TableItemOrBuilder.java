package app.database;

import com.google.protobuf.MessageLiteOrBuilder;

/** What a TableItem message and its builder read (nothing reads its fields). */
public interface TableItemOrBuilder extends MessageLiteOrBuilder {
}
