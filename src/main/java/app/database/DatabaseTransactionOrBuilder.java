/*
 * Getters shared by DatabaseTransaction and its Builder; getDatabaseBytes returns the database
 * name encoded as UTF-8.
 */
package app.database;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface DatabaseTransactionOrBuilder extends MessageLiteOrBuilder {
    String getDatabase();

    ByteString getDatabaseBytes();

    ByteString getTransactionBytes();
}
