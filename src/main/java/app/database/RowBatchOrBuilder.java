package app.database;

import java.util.List;

import rg.h2_2;
import rg.u_2;
import rg.x3_2;

public interface RowBatchOrBuilder extends h2_2 {
    u_2 getPayloadBytes();

    List<Integer> getValuesList();

    x3_2 getCreateTime();

    int getCount();

    int getValue(int index);

    boolean isEmpty();

    String getName();
}
