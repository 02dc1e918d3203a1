/*
 * Lets a lite protobuf message or builder expose three int values.
 */
package app.version;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CounterReader extends MessageLiteOrBuilder {
  int getReaderOne();

  int getReaderTwo();

  int getReaderThree();
}
