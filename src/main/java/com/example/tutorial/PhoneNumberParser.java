/*
 * Parses the PhoneNumber message nested in Person by passing the coded input stream and extension
 * registry to its parsing constructor, which AbstractParser uses behind its other parse methods.
 */
package com.example.tutorial;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PhoneNumberParser extends AbstractParser<AddressBookProtos.Person.PhoneNumber> {
  @Override
  public final AddressBookProtos.Person.PhoneNumber parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AddressBookProtos.Person.PhoneNumber(input, extensionRegistry, (byte) 0);
  }
}
