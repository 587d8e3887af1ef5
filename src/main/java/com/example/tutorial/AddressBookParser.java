/*
 * Parses an AddressBook message by passing the coded input stream and extension registry to the
 * message's parsing constructor, which AbstractParser uses behind its other parse methods.
 */
package com.example.tutorial;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AddressBookParser extends AbstractParser<AddressBookProtos.AddressBook> {
  @Override
  public final AddressBookProtos.AddressBook parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AddressBookProtos.AddressBook(input, extensionRegistry, (byte) 0);
  }
}
