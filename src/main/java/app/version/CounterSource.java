/*
 * Lets a lite protobuf message or builder expose four int counter values.
 */
package app.version;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CounterSource extends MessageLiteOrBuilder {
  int getCounterOne();

  int getCounterTwo();

  int getCounterThree();

  int getCounterFour();
}
