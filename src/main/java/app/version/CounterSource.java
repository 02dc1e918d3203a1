package app.version;

import rg.h2_2;

public interface CounterSource extends h2_2 {
  int getCounterOne();

  int getCounterTwo();

  int getCounterThree();

  int getCounterFour();
}
