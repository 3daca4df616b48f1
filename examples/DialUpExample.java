/*
 * Fills one phone-type entry with dialing, compression, password, protocol, address and script
 * settings through its setters, then reads each one back through the matching getter and prints it
 * to standard output.
 */
import JDUN.DialUpEntryProperties;

/**
 * Builds the properties of a phone entry through the public surface and prints them.
 */
public class DialUpExample {

  public static void main(String[] args) {
    DialUpEntryProperties entry = new DialUpEntryProperties();
    entry.setEntryType(DialUpEntryProperties.ENTRY_TYPE_PHONE);
    entry.setCountryID(1);
    entry.setAreaCode("212");
    entry.setLocalPhoneNumber("5551234");
    entry.setUseCountryAndAreaCodes(true);
    entry.setUseSoftwareCompression(true);
    entry.setRequireEncryptedPassword(true);
    entry.setUseProtocolTCPIP(true);
    entry.setUseProtocolIPX(false);
    // The specific-address switch is turned on next to the address, which is given as dotted text
    // rather than as four bytes.
    entry.setUseSpecificIPAddress(true);
    entry.setIPAddress("10.0.0.2");
    entry.setScriptFilePath("C:\\scripts\\login.scp");

    System.out.println("Entry type: " + entry.getEntryType());
    // Prints "+1 (212) 5551234" from the country ID, area code and local number set above.
    System.out.println("Dial: +" + entry.getCountryID() + " (" + entry.getAreaCode() + ") " + entry.getLocalPhoneNumber());
    System.out.println("Use country and area codes: " + entry.getUseCountryAndAreaCodes());
    System.out.println("Software compression: " + entry.getUseSoftwareCompression());
    System.out.println("Encrypted password: " + entry.getRequireEncryptedPassword());
    // NetBEUI is never set here, so whatever value the entry starts with is printed.
    System.out.println("Protocols: TCP/IP " + entry.getUseProtocolTCPIP() + ", IPX " + entry.getUseProtocolIPX() + ", NetBEUI " + entry.getUseProtocolNetBEUI());
    // Any framing value other than the PPP constant is printed as SLIP.
    System.out.println("Framing: " + (entry.getFramingProtocol() == DialUpEntryProperties.FRAMING_PROTOCOL_PPP ? "PPP" : "SLIP"));
    System.out.println("IP address: " + entry.getIPAddress());
    System.out.println("Script: " + entry.getScriptFilePath());
    // The tests check that a no-argument entry has a non-null device, so getName can be called
    // directly; the quotes show an empty name.
    System.out.println("Device: '" + entry.getDialUpDevice().getName() + "'");
  }

}
