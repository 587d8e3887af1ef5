package com.example.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.tutorial.AddressBookProtos.AddressBook;
import com.example.tutorial.AddressBookProtos.Person;

import org.junit.Test;

public class AddressBookRoundTripTest {

  @Test
  public void personWithPhonesRoundTripsThroughBytes() throws Exception {
    Person john = Person.newBuilder()
        .setId(1234)
        .setName("John Doe")
        .setEmail("jdoe@example.com")
        .addPhone(Person.PhoneNumber.newBuilder().setNumber("555-4321").setType(Person.PhoneType.MOBILE))
        .addPhone(Person.PhoneNumber.newBuilder().setNumber("555-1234"))
        .build();
    byte[] bytes = AddressBook.newBuilder().addPerson(john).build().toByteArray();

    assertTrue(AddressBook.PARSER instanceof AddressBookParser);
    assertTrue(Person.PARSER instanceof PersonParser);
    assertTrue(Person.PhoneNumber.PARSER instanceof PhoneNumberParser);
    AddressBook book = AddressBook.parseFrom(bytes);
    Person read = book.getPerson(0);
    assertEquals(john, read);
    assertEquals("John Doe", read.getName());
    assertEquals(2, read.getPhoneCount());
    assertEquals(Person.PhoneType.MOBILE, read.getPhone(0).getType());
    assertEquals(Person.PhoneType.HOME, read.getPhone(1).getType());
    assertEquals("555-1234", read.getPhone(1).getNumber());
    assertEquals(john, Person.parseFrom(john.toByteString()));
  }
}
