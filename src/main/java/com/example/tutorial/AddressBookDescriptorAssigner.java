/*
 * Fills the static descriptor fields of AddressBookProtos once the file descriptor has been built,
 * so reflective field access on its messages works. The root is stored first, and every later
 * lookup reads through it. Each message type is then found by position, and each gets a field
 * accessor table that names its fields in order.
 */
package com.example.tutorial;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class AddressBookDescriptorAssigner
    implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  @Override
  public final ExtensionRegistry assignDescriptors(
      Descriptors.FileDescriptor root) {
    AddressBookProtos.descriptor = root;
    // Person is taken as top-level message index 0 and AddressBook as index 1.
    AddressBookProtos.personDescriptor = AddressBookProtos.getDescriptor().getMessageTypes().get(0);
    AddressBookProtos.personFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        AddressBookProtos.personDescriptor,
        new java.lang.String[] { "Name", "Id", "Email", "Phone", });
    // PhoneNumber is read as the first type nested in Person, not as a top-level type.
    AddressBookProtos.phoneNumberDescriptor = AddressBookProtos.personDescriptor.getNestedTypes().get(0);
    AddressBookProtos.phoneNumberFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        AddressBookProtos.phoneNumberDescriptor,
        new java.lang.String[] { "Number", "Type", });
    AddressBookProtos.addressBookDescriptor = AddressBookProtos.getDescriptor().getMessageTypes().get(1);
    AddressBookProtos.addressBookFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        AddressBookProtos.addressBookDescriptor,
        new java.lang.String[] { "Person", });
    return null;
  }
}
