package protos;

import rg.MessageLiteOrBuilder;
import rg.ByteString;

public interface LabelValueOrBuilder extends MessageLiteOrBuilder {

    String getName();

    ByteString getNameBytes();
}
