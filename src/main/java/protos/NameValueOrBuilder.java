package protos;

import rg.MessageLiteOrBuilder;
import rg.ByteString;

public interface NameValueOrBuilder extends MessageLiteOrBuilder {

    String getName();

    ByteString getNameBytes();
}
