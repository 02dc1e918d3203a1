package protos;

import rg.MessageLiteOrBuilder;
import rg.ByteString;

public interface TitleValueOrBuilder extends MessageLiteOrBuilder {

    String getName();

    ByteString getNameBytes();
}
