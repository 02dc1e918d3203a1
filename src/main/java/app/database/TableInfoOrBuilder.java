/*
 * Read-only accessors for a table message: indexed TableItem entries, and an update time whose
 * presence hasUpdateTime reports.
 */
package app.database;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface TableInfoOrBuilder extends MessageLiteOrBuilder {
    TableItem getItem(int index);

    List<TableItem> getItemList();

    int getItemCount();

    Timestamp getUpdateTime();

    boolean hasUpdateTime();
}
