package app.util6;

public class ByteConverter
{
	/**
	 * Returns a byte array as an int using Big Endian byte ordering. The byte array must have 1, 2 or 4 bytes.
	 * @param b Byte array to convert to int.
	 * @return int Value of the byte array.
	 */
	public static int bytesToIntBE(byte[] b) 
	{
		if(b.length == 1)
			return b[0] & 0xff;
		else if(b.length == 2)
			return ((b[0] & 0xff) << 8) | (b[1] & 0xff);
		else if(b.length == 4)
			return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
		else
		{
			// Invalid array length: the call never returns
			while(true)
			{
			}
		}
	}

	/**
	 * Returns a byte array as an int using Little Endian byte ordering. The byte array must have 1, 2 or 4 bytes.
	 * @param b Byte array to convert to int.
	 * @return int Value of the byte array.
	 */
	public static int bytesToIntLE(byte[] b) 
	{
		if(b.length == 1)
			return b[0] & 0xff;
		else if(b.length == 2)
			return (b[0] & 0xff) | ((b[1] & 0xff) << 8);
		else if(b.length == 4)
			return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
		else
		{
			// Invalid array length: the call never returns
			while(true)
			{
			}
		}
	}

	/**
	 * Reads 4 bytes in little endian order and returns it as a 32-bit int
	 */
	public static int readIntLE(byte[] b, int i) 
	{
		// There is no bounds check, so i+3 must be below b.length. The result is signed: FF FF FF
		// FF gives -1.
		return ((b[i] & 0xff) | ((b[i+1] & 0xff)<<8) |
			((b[i+2] & 0xff)<<16) | ((b[i+3] & 0xff)<<24));
	}

	/**
	 * Reads len bytes in little endian order as an int
	 * @param b Byte array to convert.
	 */
	public static int readUnsignedInt(byte[] b, int offset, int len)
	{
		// Shift counts wrap modulo 32, so a fifth byte would be ORed into the lowest byte. Only
		// len 1 to 4 is meaningful, and len 0 still reads one byte.
		int val = (b[offset] & 0xff);
		
		for(int i=1; i<len; i++)
		{
			val |= (b[offset + i] & 0xff) << i*8;
		}
		
		return val;
	}
	
	/**
	 * Reads 4 bytes in little endian order and returns them as an unsigned value
	 * @param b The byte array to read from
	 * @param offset Index into bytes array where to start the conversion
	 * @return The unsigned 32-bit value as a long
	 */
	public static long readLongLE(byte[] b, int offset) 
	{
		long result = 0;
		
		// Each byte is widened to long before shifting, so byte 3's top bit does not sign-extend:
		// FF FF FF FF gives 4294967295, not -1.
		result = (long)(b[offset]   & 0xFF);
		result |= (long)((long)(b[offset+1] & 0xFF) << 8);
		result |= (long)((long)(b[offset+2] & 0xFF) << 16);
		result |= (long)((long)(b[offset+3] & 0xFF) << 24);
		
		return result;
	}

	/**
	 * Reads 2 bytes in little endian order and returns them as a short.
	 */
	public static short readShortLE(byte[] b, int i) {
		// The cast keeps 16 bits, so FF 7F gives 32767 and 00 80 gives -32768.
		return (short)((b[i] & 0xff) | ((b[i+1] & 0xff)<<8));
	}

	/**
	 * Returns an int represented in a byte array using Big Endian byte ordering.
	 * @param i Int to convert to byte array.
	 * @return byte[4] Byte array of the int value.
	 */
	public static byte[] intToBytesBE(int i) {
		// Each byte cast keeps only the low 8 bits of its shift, so 0x12345678 gives 12 34 56 78.
		return new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i};
	}

	/**
	 * Returns an int represented in a byte array using Little Endian byte ordering.
	 * @param i Int to convert to byte array.
	 * @return byte[4] Byte array of the int value.
	 */
	public static byte[] intToBytesLE(int i) 
	{
		return new byte[]{(byte) i, (byte) (i >>> 8), (byte) (i >>> 16), ((byte) (i >>> 24))};
	}

	/**
	 * Converts the given long to eight bytes in little endian order
	 * @param s The long to be converted
	 * @return A byte array representing the long
	 */
	public static byte[] longToBytesLE(long s)
	{		
		return new byte[]{(byte)s, (byte)(s >>> 8), (byte)(s >>> 16), 
			(byte)(s >>> 24), (byte)(s >>> 32), (byte)(s >>> 40), 
			(byte)(s >>> 48), (byte) (s >>> 56)};
	}	
	
	/**
	 * Returns a short represented in a byte array using Big Endian byte ordering.
	 * @param s short to convert to byte array.
	 * @return byte[2] Byte array of the short value.
	 */
	public static byte[] shortToBytesBE(short s) 
	{
		// The short is sign-extended to int before >>>, but the byte cast keeps only bits 8 to 15,
		// so -2 gives FF FE.
		return new byte[]{(byte) (s >>> 8), (byte) s};
	}

	/**
	 * Returns a short represented in a byte array using Little Endian byte ordering.
	 * @param s short to convert to byte array.
	 * @return byte[2] Byte array of the short value.
	 */
	public static byte[] shortToBytesLE(short s) 
	{
		return new byte[]{(byte) s, (byte) (s >>> 8)};
	}
}
