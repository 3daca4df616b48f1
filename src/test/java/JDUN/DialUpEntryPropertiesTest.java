/*
 * Unit tests that fix how the entry stores its settings. Null strings read back as empty, and the
 * device may be null. Boolean switches are packed into a long flags word and unpacked from it,
 * next to bits that have no switch. A protocol mask sets three switches at once. Addresses are
 * held as text, with octets read back as unsigned numbers, or -1 when an octet cannot be read.
 */
package JDUN;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DialUpEntryPropertiesTest {

  @Test
  void scriptFilePathStoresNullAsEmpty() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    entry.setScriptFilePath("C:\\dial.scp");
    assertEquals("C:\\dial.scp", entry.getScriptFilePath());
    // Null is not kept as null; the getter returns the empty string instead.
    entry.setScriptFilePath(null);
    assertEquals("", entry.getScriptFilePath());
  }

  @Test
  void deviceIsBlankByDefaultAndReadsEmptyWhenNull() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    assertNotNull(entry.getDialUpDevice());
    assertEquals("", entry.getDeviceName());
    assertEquals("", entry.getDeviceType());

    // The device is the second constructor argument, so null leaves no device while the name and
    // type getters still give empty strings.
    entry = new DialUpEntryProperties("5551234", null);
    assertNull(entry.getDialUpDevice());
    assertEquals("", entry.getDeviceName());
    assertEquals("", entry.getDeviceType());

    entry.setDialUpDevice(new DialUpDevice("Standard Modem", "modem"));
    assertEquals("Standard Modem", entry.getDeviceName());
    assertEquals("modem", entry.getDeviceType());
  }

  @Test
  void getFlagsEncodesSwitchesAndKeepsOtherBits() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    // A fresh entry reports 0x3DAD0100 before any switch is touched.
    assertEquals(0x3DAD0100L, entry.getFlags());

    entry.setUseCountryAndAreaCodes(true);
    entry.setDisplayTerminalWindowAfterDial(true);
    entry.setUseSoftwareCompression(true);
    entry.setLogOnToNetwork(true);
    // Four switches add exactly the bits 0x1, 0x80, 0x200 and 0x2000 to the default word and leave
    // its other bits as they were.
    assertEquals(0x3DAD0100L | 0x1L | 0x80L | 0x200L | 0x2000L, entry.getFlags());

    // The test shares the package, so it can reach the field directly; with no stored word the
    // getter yields 0.
    entry.flags = null;
    assertEquals(0L, entry.getFlags());
  }

  @Test
  void setFlagsDecodesEveryBit() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    // Sets bits 14, 12, 8, 6 and 2.
    long word = 0x4000L | 0x1000L | 0x100L | 0x40L | 0x4L;
    entry.setFlags(word);
    assertTrue(entry.getUseSpecificNameServers());
    assertTrue(entry.getDisplayTerminalWindowBeforeDial());
    assertTrue(entry.getRequireDataEncryption());
    assertFalse(entry.getUseCountryAndAreaCodes());
    assertFalse(entry.getLogOnToNetwork());
    // Decoding and then encoding gives back the same word, so no bit is lost, including the bits
    // that have no switch.
    assertEquals(word, entry.getFlags());

    // A bit with a switch answers from the switch, one without from the loaded bits.
    entry.setRequireDataEncryption(false);
    // Bit 12 is the data-encryption switch, so clearing that switch clears the bit. Bits 8 and 14
    // still read true, and bit 15 was never set.
    assertFalse(entry.getFlag(12));
    assertTrue(entry.getFlag(8));
    assertTrue(entry.getFlag(14));
    assertFalse(entry.getFlag(15));
  }

  @Test
  void loadedFlagIsFalsePastTheLoadedBits() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    entry.setFlags(0x100L);
    // Bit 40 lies past the loaded bits and -1 is no bit index, so both read false rather than
    // failing.
    assertFalse(entry.getFlag(40));
    assertFalse(entry.getFlag(-1));

    // Reloading with 0 clears bit 8, which the previous call had set.
    entry.setFlags(0L);
    assertFalse(entry.getFlag(8));
  }

  @Test
  void setProtocolsSetsEachSwitchAndKeepsTheOptionsWord() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    entry.setFlags(0x4108L);
    // A mask of 4 turns on TCP/IP alone and turns the other two off, while the flags word stays at
    // 0x4108.
    entry.setProtocols(4);
    assertFalse(entry.getUseProtocolNetBEUI());
    assertFalse(entry.getUseProtocolIPX());
    assertTrue(entry.getUseProtocolTCPIP());
    assertEquals(0x4108L, entry.getFlags());

    // A mask of 3 turns NetBEUI and IPX on and TCP/IP off, so each call sets all three switches
    // rather than adding to them.
    entry.setProtocols(3);
    assertTrue(entry.getUseProtocolNetBEUI());
    assertTrue(entry.getUseProtocolIPX());
    assertFalse(entry.getUseProtocolTCPIP());
  }

  @Test
  void addressesGoFromUnsignedBytesToTextAndBackToOctets() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    // Java bytes are signed, so -128, -1 and -56 have to read back as 128, 255 and 200.
    entry.setIPAddress((byte) 10, (byte) -128, (byte) 0, (byte) -1);
    entry.setIPAddressForDNS((byte) 1, (byte) 2, (byte) 3, (byte) 4);
    entry.setIPAddressForSecondaryDNS((byte) 5, (byte) 6, (byte) 7, (byte) 8);
    entry.setIPAddressForWINS((byte) 9, (byte) 10, (byte) 11, (byte) 12);
    entry.setIPAddressForSecondaryWINS((byte) 13, (byte) 14, (byte) 15, (byte) -56);
    assertEquals("10.128.0.255", entry.getIPAddress());
    assertEquals("1.2.3.4", entry.getIPAddressForDNS());
    assertEquals("5.6.7.8", entry.getIPAddressForSecondaryDNS());
    assertEquals("9.10.11.12", entry.getIPAddressForWINS());
    assertEquals("13.14.15.200", entry.getIPAddressForSecondaryWINS());

    // Octet positions count from 1, so position 1 is the first octet and position 4 the last.
    assertEquals(10, entry.getIPAddress(1));
    assertEquals(255, entry.getIPAddress(4));
    assertEquals(4, entry.getIPAddressForDNS(4));
    assertEquals(6, entry.getIPAddressForSecondaryDNS(2));
    assertEquals(11, entry.getIPAddressForWINS(3));
    assertEquals(200, entry.getIPAddressForSecondaryWINS(4));
  }

  @Test
  void octetThatCannotBeReadIsMinusOne() {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    // A part that is not a number gives -1, as do positions 0 and 5, which lie outside 1 to 4, and
    // a null address.
    entry.setIPAddress("10.x.0.1");
    assertEquals(-1, entry.getIPAddress(2));
    assertEquals(-1, entry.getIPAddress(0));
    assertEquals(-1, entry.getIPAddress(5));
    entry.setIPAddressForDNS(null);
    assertEquals(-1, entry.getIPAddressForDNS(1));
  }

}
