package app.database;

import rg.h2_2;
import rg.u_2;

public interface DatabaseTransactionOrBuilder extends h2_2 {
    String getDatabase();

    u_2 getDatabaseBytes();

    u_2 getTransactionBytes();
}
