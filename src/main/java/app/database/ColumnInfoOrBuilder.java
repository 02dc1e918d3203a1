package app.database;

import rg.h2_2;
import rg.u_2;
import rg.x3_2;

public interface ColumnInfoOrBuilder extends h2_2 {
    x3_2 getCreateTime();

    ColumnInfo.Type getType();

    ColumnSettings getSettings();

    u_2 getLabelBytes();

    boolean isEnabled();

    boolean hasSettings();

    String getLabel();

    u_2 getDescriptionBytes();
}
