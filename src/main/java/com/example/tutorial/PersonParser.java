/*
 * Parses a Person message from a coded input stream through the message's parsing constructor,
 * which AbstractParser wraps with its other parse entry points.
 */
package com.example.tutorial;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PersonParser extends AbstractParser<AddressBookProtos.Person> {
  @Override
  public final AddressBookProtos.Person parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AddressBookProtos.Person(input, extensionRegistry, (byte) 0);
  }
}
