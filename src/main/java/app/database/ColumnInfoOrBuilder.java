/*
 * Read-only accessors for a column message: label and description, type, enabled flag, creation
 * time, and settings whose presence hasSettings reports.
 */
package app.database;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

public interface ColumnInfoOrBuilder extends MessageLiteOrBuilder {
    Timestamp getCreateTime();

    ColumnInfo.Type getType();

    ColumnSettings getSettings();

    ByteString getLabelBytes();

    boolean isEnabled();

    boolean hasSettings();

    String getLabel();

    ByteString getDescriptionBytes();
}
