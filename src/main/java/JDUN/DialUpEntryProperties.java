/*
 * Holds the settings of one dial-up entry, each as a field with a public getter and setter, plus
 * package-private methods that convert between those fields and packed forms. setFlags unpacks a
 * long flag word into the option booleans and keeps its raw bits as a string for getLoadedFlag;
 * getFlags writes the current booleans back into the stored word and returns it. setProtocols
 * unpacks a protocol bit mask, and each address can be set from four raw bytes or read back one
 * octet at a time. getDeviceType and getDeviceName read from the attached DialUpDevice.
 */
package JDUN;

import java.math.BigInteger;

/**
 * This class is used to specify the various
 * properties for a Microsoft Windows Dial-Up Networking
 * connection.
 *
 * @see JDUN.DialUpDevice
 */
public class DialUpEntryProperties {

  /**
   * Values for framingProtocol; setFramingProtocol stores any int without checking it against
   * these.
   */
  public static final int FRAMING_PROTOCOL_PPP = 0;
  public static final int FRAMING_PROTOCOL_SLIP = 1;

  public static final int ENTRY_TYPE_PHONE = 0;
  public static final int ENTRY_TYPE_VPN = 1;
  public static final int ENTRY_TYPE_DIRECT = 2;
  public static final int ENTRY_TYPE_BROADBAND = 3;

  /**
   * Starts as 0, the same as ENTRY_TYPE_PHONE; setEntryType stores any int without checking it
   * against the constants.
   */
  int entryType = 0;

  /**
   * The packed flag word. getFlags rewrites only bits 0-7 and 9-13, so bit 8 and every bit above
   * 13 keep whatever this starting value or the last setFlags call put there.
   */
  BigInteger flags = new BigInteger("1034748696");
  // bit field indicating what bits in the flag field
  // were loaded from a DUN entry (unknown flags)
  String flagBits = "";

  /**
   * Each boolean below mirrors the bit named in its comment: setFlags reads it from flags and
   * getFlags writes it back. Bit 8 has no boolean and can only be read through getLoadedFlag.
   */
  boolean useCountryAndAreaCodes = false; // 0-bit
  boolean useSpecificIPAddress = false; // 1-bit
  boolean useSpecificNameServers = false; // 2-bit
  boolean useIPHeaderCompression = false; // 3-bit
  boolean useDefaultGatewayOnRemoteNetwork = false; // 4-bit
  // note- 4-bit = 10h
  boolean disableLCPExtensions = false; // 5-bit = 20h
  boolean displayTerminalWindowBeforeDial = false; // 6-bit = 40h
  boolean displayTerminalWindowAfterDial = false; // 7-bit = 80h

  boolean useSoftwareCompression = false; // 9-bit = 200h
  boolean requireEncryptedPassword = false; // 10-bit = 400h
  boolean requireMicrosoftEncryptedPassword = false; // 11-bit = 800h
  boolean requireDataEncryption = false; // 12-bit = 1000h
  boolean logOnToNetwork = false; // 13-bit = 2000h

  int countryID = 1;
  int reserved = 0;
  String areaCode = "";
  String localPhoneNumber = "";

  /**
   * Addresses are kept as dotted strings. The public String setters store any text, while the byte
   * setters always write four numbers from 0 to 255.
   */
  String ipAddress = "0.0.0.0";
  String ipAddressForDNS = "0.0.0.0";
  String ipAddressForSecondaryDNS = "0.0.0.0";
  String ipAddressForWINS = "0.0.0.0";
  String ipAddressForSecondaryWINS = "0.0.0.0";
  int spare;
  boolean useProtocolNetBEUI = false;
  boolean useProtocolIPX = false;
  /**
   * TCP/IP starts on and the other two start off; setProtocols overwrites all three at once.
   */
  boolean useProtocolTCPIP = true;
  int framingProtocol = FRAMING_PROTOCOL_PPP;
  String scriptFilePath = "";

  /**
   * The no-argument constructor sets this to an empty device, but the setter and the two-argument
   * constructor can leave it null, in which case getDeviceType and getDeviceName return "".
   */
  DialUpDevice dialUpDevice;

  /**
   * Returns the type of this entry (one of the
   * <code>ENTRY_TYPE_</code> constants).
   */
  public int getEntryType() { return entryType; }

  public void setEntryType(int entryType) { this.entryType = entryType; }

  /**
   * Copies each option boolean into its bit of the stored word, which changes the flags field
   * itself, and returns the result. For example, after setFlags(257) and
   * setUseCountryAndAreaCodes(false), this returns 256, because bit 0 is cleared and bit 8 is left
   * as loaded.
   */
  long getFlags() {

    // Returns 0 without touching any bit when no word is held.
    if (flags == null) return 0;

    if (getUseCountryAndAreaCodes()) flags = flags.setBit(0);
    else flags = flags.clearBit(0);
    if (getUseSpecificIPAddress()) flags = flags.setBit(1);
    else flags = flags.clearBit(1);
    if (getUseSpecificNameServers()) flags = flags.setBit(2);
    else flags = flags.clearBit(2);
    if (getUseIPHeaderCompression()) flags = flags.setBit(3);
    else flags = flags.clearBit(3);
    if (getUseDefaultGatewayOnRemoteNetwork()) flags = flags.setBit(4);
    else flags = flags.clearBit(4);

    if (getDisableLCPExtensions()) flags = flags.setBit(5);
    else flags = flags.clearBit(5);
    if (getDisplayTerminalWindowBeforeDial()) flags = flags.setBit(6);
    else flags = flags.clearBit(6);
    if (getDisplayTerminalWindowAfterDial()) flags = flags.setBit(7);
    else flags = flags.clearBit(7);

    // Bit 8 is skipped between the two groups, so its loaded value passes through unchanged.
    if (getUseSoftwareCompression()) flags = flags.setBit(9);
    else flags = flags.clearBit(9);
    if (getRequireEncryptedPassword()) flags = flags.setBit(10);
    else flags = flags.clearBit(10);
    if (getRequireMicrosoftEncryptedPassword()) flags = flags.setBit(11);
    else flags = flags.clearBit(11);
    if (getRequireDataEncryption()) flags = flags.setBit(12);
    else flags = flags.clearBit(12);
    if (getLogOnToNetwork()) flags = flags.setBit(13);
    else flags = flags.clearBit(13);

    // flags comes from a long or from the starting constant, so the low 64 bits returned here hold
    // all of its set bits.
    return flags.longValue();
  }

  /**
   * Bits that have a boolean are answered from the current field, not the stored word, so changes
   * made through setters show up before getFlags is called. Bit 8, bits above 13 and negative
   * numbers fall through to getLoadedFlag.
   */
  boolean getFlag(int flagBit) {
    if (flagBit == 0) return getUseCountryAndAreaCodes();
    else
    if (flagBit == 1) return getUseSpecificIPAddress();
    else
    if (flagBit == 2) return getUseSpecificNameServers();
    else
    if (flagBit == 3) return getUseIPHeaderCompression();
    else
    if (flagBit == 4) return getUseDefaultGatewayOnRemoteNetwork();

    else
    if (flagBit == 5) return getDisableLCPExtensions();
    else
    if (flagBit == 6) return getDisplayTerminalWindowBeforeDial();
    else
    if (flagBit == 7) return getDisplayTerminalWindowAfterDial();

    else
    if (flagBit == 9) return getUseSoftwareCompression();
    else
    if (flagBit == 10) return getRequireEncryptedPassword();
    else
    if (flagBit == 11) return getRequireMicrosoftEncryptedPassword();
    else
    if (flagBit == 12) return getRequireDataEncryption();
    else
    if (flagBit == 13) return getLogOnToNetwork();
    else return getLoadedFlag(flagBit);
  }

  /**
   * Reads the bit string saved by the last setFlags call. Before any such call the string is
   * empty, so this returns false even for bits set in the starting flags value.
   */
  boolean getLoadedFlag(int flagBit) {
    try {
      // Index i is bit i, counting from the lowest bit. An index past the string's end or below
      // zero throws, and the catch turns that into false.
      if (flagBits.charAt(flagBit) == '1') return true;
    }
    catch (Exception e) {
    }
    return false;
  }

  /**
   * Replaces the whole stored word, records its bits for getLoadedFlag, and then sets every option
   * boolean from it. Bits with no boolean are kept only in flags and flagBits.
   */
  void setFlags(long flagSettings) {

    flags = new BigInteger(String.valueOf(flagSettings));
    StringBuffer flagBinaryString = new StringBuffer();
    // bitLength stops at the highest set bit. setFlags(5) gives "101", and setFlags(0) gives "",
    // so every loaded flag then reads false.
    for (int i=0; i<flags.bitLength(); i++) {
      if (flags.testBit(i)) flagBinaryString.append('1');
      else flagBinaryString.append('0');
    }
    flagBits = flagBinaryString.toString();

    // Each boolean is both set and cleared here, so no value from an earlier call survives.
    if (flags.testBit(0)) setUseCountryAndAreaCodes(true);
    else setUseCountryAndAreaCodes(false);
    if (flags.testBit(1)) setUseSpecificIPAddress(true);
    else setUseSpecificIPAddress(false);
    if (flags.testBit(2)) setUseSpecificNameServers(true);
    else setUseSpecificNameServers(false);
    if (flags.testBit(3)) setUseIPHeaderCompression(true);
    else setUseIPHeaderCompression(false);
    if (flags.testBit(4)) setUseDefaultGatewayOnRemoteNetwork(true);
    else setUseDefaultGatewayOnRemoteNetwork(false);

    if (flags.testBit(5)) setDisableLCPExtensions(true);
    else setDisableLCPExtensions(false);
    if (flags.testBit(6)) setDisplayTerminalWindowBeforeDial(true);
    else setDisplayTerminalWindowBeforeDial(false);
    if (flags.testBit(7)) setDisplayTerminalWindowAfterDial(true);
    else setDisplayTerminalWindowAfterDial(false);

    if (flags.testBit(9)) setUseSoftwareCompression(true);
    else setUseSoftwareCompression(false);
    if (flags.testBit(10)) setRequireEncryptedPassword(true);
    else setRequireEncryptedPassword(false);
    if (flags.testBit(11)) setRequireMicrosoftEncryptedPassword(true);
    else setRequireMicrosoftEncryptedPassword(false);
    if (flags.testBit(12)) setRequireDataEncryption(true);
    else setRequireDataEncryption(false);
    if (flags.testBit(13)) setLogOnToNetwork(true);
    else setLogOnToNetwork(false);
  }

  /**
   * Turns on (true) or off (false) the option to dial the connection
   * using country and area codes.
   */
  public void setUseCountryAndAreaCodes(boolean useCountryAndAreaCodes) { this.useCountryAndAreaCodes = useCountryAndAreaCodes; }

  public boolean getUseCountryAndAreaCodes() { return useCountryAndAreaCodes; }

  /**
   * Turns on (true) or off (false) the option to use
   * a specific TCP/IP address with this connection.
   */
  public void setUseSpecificIPAddress(boolean useSpecificIPAddress) { this.useSpecificIPAddress = useSpecificIPAddress; }

  public boolean getUseSpecificIPAddress() { return useSpecificIPAddress; }

  /**
   * Turns on (true) or off (false) the option to use
   * specific name servers (DNS addresses).
   */
  public void setUseSpecificNameServers(boolean useSpecificNameServers) { this.useSpecificNameServers = useSpecificNameServers; }

  public boolean getUseSpecificNameServers() { return useSpecificNameServers; }

  /**
   * Turns on (true) or off (false) the option to use
   * IP header compression with this connection.
   */
  public void setUseIPHeaderCompression(boolean useIPHeaderCompression) { this.useIPHeaderCompression = useIPHeaderCompression; }

  public boolean getUseIPHeaderCompression() { return useIPHeaderCompression; }

  public void setUseDefaultGatewayOnRemoteNetwork(boolean useDefaultGatewayOnRemoteNetwork) { this.useDefaultGatewayOnRemoteNetwork = useDefaultGatewayOnRemoteNetwork; }

  public boolean getUseDefaultGatewayOnRemoteNetwork() { return useDefaultGatewayOnRemoteNetwork; }

  public void setDisableLCPExtensions(boolean disableLCPExtensions) { this.disableLCPExtensions = disableLCPExtensions; }

  public boolean getDisableLCPExtensions() { return disableLCPExtensions; }

  public void setDisplayTerminalWindowBeforeDial(boolean displayTerminalWindowBeforeDial) { this.displayTerminalWindowBeforeDial = displayTerminalWindowBeforeDial; }

  public boolean getDisplayTerminalWindowBeforeDial() { return displayTerminalWindowBeforeDial; }

  public void setDisplayTerminalWindowAfterDial(boolean displayTerminalWindowAfterDial) { this.displayTerminalWindowAfterDial = displayTerminalWindowAfterDial; }

  public boolean getDisplayTerminalWindowAfterDial() { return displayTerminalWindowAfterDial; }

  public void setUseSoftwareCompression(boolean useSoftwareCompression) { this.useSoftwareCompression = useSoftwareCompression; }

  public boolean getUseSoftwareCompression() { return useSoftwareCompression; }

  public void setRequireEncryptedPassword(boolean requireEncryptedPassword) { this.requireEncryptedPassword = requireEncryptedPassword; }

  public boolean getRequireEncryptedPassword() { return requireEncryptedPassword; }

  public void setRequireMicrosoftEncryptedPassword(boolean requireMicrosoftEncryptedPassword) { this.requireMicrosoftEncryptedPassword = requireMicrosoftEncryptedPassword; }

  public boolean getRequireMicrosoftEncryptedPassword() { return requireMicrosoftEncryptedPassword; }

  public void setRequireDataEncryption(boolean requireDataEncryption) { this.requireDataEncryption = requireDataEncryption; }

  public boolean getRequireDataEncryption() { return requireDataEncryption; }

  public void setLogOnToNetwork(boolean logOnToNetwork) { this.logOnToNetwork = logOnToNetwork; }

  public boolean getLogOnToNetwork() { return logOnToNetwork; }

  public void setCountryID(int countryID) { this.countryID = countryID; }

  public int getCountryID() { return countryID; }

  public void setAreaCode(String areaCode) { this.areaCode = areaCode; }

  public String getAreaCode() { return areaCode; }

  public void setLocalPhoneNumber(String localPhoneNumber) { this.localPhoneNumber = localPhoneNumber; }

  public String getLocalPhoneNumber() { return localPhoneNumber; }

  public void setIPAddress(String ipAddress) { this.ipAddress = ipAddress; }

  // maps a signed byte to its unsigned value 0..255
  private int unsignedByte(byte bits) {
    // 256 - (-bits) equals 256 + bits, so -1 maps to 255, -128 to 128, and 0..127 are returned
    // unchanged.
    if (bits<0) return 256-(-bits);
    return bits;
  }

  String getIPAddress(byte b1, byte b2, byte b3, byte b4) {
    return unsignedByte(b1) + "." + unsignedByte(b2) + "." + unsignedByte(b3) + "." + unsignedByte(b4);
  }

  // returns the 1-based octet of a dotted address, or -1 if it can't be read
  int parseIPAddress(String ipAddress, int octet) {
    try {
      // The added dot ends the last octet the same way as the others, so the loop can cut every
      // segment at a dot.
      String tmp = ipAddress + ".";
      int count = 0;
      int dot = tmp.indexOf(".");
      while (dot>=0) {
        count++;
        if (octet==count) return Integer.parseInt(tmp.substring(0, dot));
        tmp = tmp.substring(dot+1, tmp.length());
        dot = tmp.indexOf(".");
      }
    }
    catch (Exception e) {
    }
    return -1;
  }

  /**
   * The int-octet getters and byte setters below form one pattern for each address field: they
   * read the stored string one octet at a time, or replace it with four bytes made unsigned.
   */
  int getIPAddress(int octet) {
    return parseIPAddress(ipAddress, octet);
  }

  /**
   * Overwrites the stored string completely. An address set earlier through the String setter is
   * not merged with these bytes.
   */
  void setIPAddress(byte b1, byte b2, byte b3, byte b4) {
    try {
      ipAddress = getIPAddress(b1, b2, b3, b4);
    }
    catch (Exception e) {
    }
  }

  public String getIPAddress() { return ipAddress; }

  public void setIPAddressForDNS(String ipAddressForDNS) { this.ipAddressForDNS = ipAddressForDNS; }

  int getIPAddressForDNS(int octet) {
    return parseIPAddress(ipAddressForDNS, octet);
  }

  void setIPAddressForDNS(byte b1, byte b2, byte b3, byte b4) {
    try {
      ipAddressForDNS = getIPAddress(b1, b2, b3, b4);
    }
    catch (Exception e) {
    }
  }

  public String getIPAddressForDNS() { return ipAddressForDNS; }

  public void setIPAddressForSecondaryDNS(String ipAddressForSecondaryDNS) { this.ipAddressForSecondaryDNS = ipAddressForSecondaryDNS; }

  public String getIPAddressForSecondaryDNS() { return ipAddressForSecondaryDNS; }

  int getIPAddressForSecondaryDNS(int octet) {
    return parseIPAddress(ipAddressForSecondaryDNS, octet);
  }

  void setIPAddressForSecondaryDNS(byte b1, byte b2, byte b3, byte b4) {
    try {
      ipAddressForSecondaryDNS = getIPAddress(b1, b2, b3, b4);
    }
    catch (Exception e) {
    }
  }

  public void setIPAddressForWINS(String ipAddressForWINS) { this.ipAddressForWINS = ipAddressForWINS; }

  public String getIPAddressForWINS() { return ipAddressForWINS; }

  int getIPAddressForWINS(int octet) {
    return parseIPAddress(ipAddressForWINS, octet);
  }

  void setIPAddressForWINS(byte b1, byte b2, byte b3, byte b4) {
    try {
      ipAddressForWINS = getIPAddress(b1, b2, b3, b4);
    }
    catch (Exception e) {
    }
  }

  public void setIPAddressForSecondaryWINS(String ipAddressForSecondaryWINS) { this.ipAddressForSecondaryWINS = ipAddressForSecondaryWINS; }

  public String getIPAddressForSecondaryWINS() { return ipAddressForSecondaryWINS; }

  int getIPAddressForSecondaryWINS(int octet) {
    return parseIPAddress(ipAddressForSecondaryWINS, octet);
  }

  void setIPAddressForSecondaryWINS(byte b1, byte b2, byte b3, byte b4) {
    try {
      ipAddressForSecondaryWINS = getIPAddress(b1, b2, b3, b4);
    }
    catch (Exception e) {
    }
  }

  public void setUseProtocolNetBEUI(boolean useProtocolNetBEUI) { this.useProtocolNetBEUI = useProtocolNetBEUI; }

  public boolean getUseProtocolNetBEUI() { return useProtocolNetBEUI; }

  public void setUseProtocolIPX(boolean useProtocolIPX) { this.useProtocolIPX = useProtocolIPX; }

  public boolean getUseProtocolIPX() { return useProtocolIPX; }

  public void setUseProtocolTCPIP(boolean useProtocolTCPIP) { this.useProtocolTCPIP = useProtocolTCPIP; }

  public boolean getUseProtocolTCPIP() { return useProtocolTCPIP; }

  /**
   * Bit 0 turns on NetBEUI, bit 1 IPX and bit 2 TCP/IP, and all other bits are ignored. For
   * example, 5 turns on NetBEUI and TCP/IP and turns IPX off. A negative value is tested in two's
   * complement, so -1 turns all three on.
   */
  void setProtocols(int protocolSettings) {

    BigInteger protocols = new BigInteger(String.valueOf(protocolSettings));
    if (protocols.testBit(0)) setUseProtocolNetBEUI(true);
    else setUseProtocolNetBEUI(false);
    if (protocols.testBit(1)) setUseProtocolIPX(true);
    else setUseProtocolIPX(false);
    if (protocols.testBit(2)) setUseProtocolTCPIP(true);
    else setUseProtocolTCPIP(false);
  }

  /**
   * Specifies the type of framing protocol to use with this connection.
   * Default is PPP.
   */
  public void setFramingProtocol(int framingProtocol) { this.framingProtocol = framingProtocol; }

  public int getFramingProtocol() { return framingProtocol; }

  /**
   * Sets the path to the script file for this connection;
   * null is stored as an empty string.
   */
  public void setScriptFilePath(String scriptFilePath) {
    // Turning null into "" means getScriptFilePath does not return null after a call to this
    // setter.
    if (scriptFilePath==null) {
      this.scriptFilePath = "";
      return;
    }
    this.scriptFilePath = scriptFilePath;
  }

  public String getScriptFilePath() { return scriptFilePath; }

  /**
   * Returns "" instead of failing when no device is attached.
   */
  String getDeviceType() {
    if (dialUpDevice==null) return "";
    else return dialUpDevice.getType();
  }

  String getDeviceName() {
    if (dialUpDevice==null) return "";
    else return dialUpDevice.getName();
  }

  /**
   * Specify the dial-up device (modem or VPN type) to use
   * with this connection.
   */
  public void setDialUpDevice(DialUpDevice dialUpDevice) { this.dialUpDevice = dialUpDevice; }

  /**
   * Returns the <code>JDUN.DialUpDevice</code> object associated
   * with this connection.
   */
  public DialUpDevice getDialUpDevice() { return dialUpDevice; }

  /**
   * Creates properties with an empty phone number and an empty device.
   */
  public DialUpEntryProperties() {
    localPhoneNumber = "";
    // An empty device, rather than null, lets getDialUpDevice return an object straight after
    // construction.
    dialUpDevice = new DialUpDevice("", "");
  }

  /**
   * Both arguments are stored as given. Unlike setScriptFilePath, a null phone number is not
   * turned into "", and a null device is handled only by getDeviceType and getDeviceName.
   */
  public DialUpEntryProperties(String localPhoneNumber, DialUpDevice dialUpDevice) {
    this.localPhoneNumber = localPhoneNumber;
    this.dialUpDevice = dialUpDevice;
  }

}
