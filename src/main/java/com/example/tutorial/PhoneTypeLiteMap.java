/*
 * Maps a wire number to its PhoneType constant by delegating to the enum's own numeric lookup.
 */
package com.example.tutorial;

import com.google.protobuf.Internal;

final class PhoneTypeLiteMap implements Internal.EnumLiteMap<AddressBookProtos.Person.PhoneType> {
  @Override
  public final AddressBookProtos.Person.PhoneType findValueByNumber(final int number) {
    return AddressBookProtos.Person.PhoneType.valueOf(number);
  }
}
