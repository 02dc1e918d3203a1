package app.database;

import java.util.List;

import rg.h2_2;
import rg.x3_2;

public interface TableInfoOrBuilder extends h2_2 {
    TableItem getItem(int index);

    List<TableItem> getItemList();

    int getItemCount();

    x3_2 getUpdateTime();

    boolean hasUpdateTime();
}
