package app.version;

import rg.h2_2;

public interface CounterReader extends h2_2 {
  int getReaderOne();

  int getReaderTwo();

  int getReaderThree();
}
