package app.util6;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Every native call below ends the process if the native library is not linked.
 */
public class ByteCrypto 
{
	// load the native library
	static
	{
		ks.NativeLoader.load();
	}
	
	/**
	 * Reads 4 bytes in little-endian order.
	 */
	public static int readIntLE(byte[] buf, int i) 
	{
		// There is no bounds check, so i+3 must be below buf.length; the bytes 01 00 00 00 give 1.
		return ((buf[i] & 0xff) | ((buf[i+1] & 0xff)<<8) |
		        ((buf[i+2] & 0xff)<<16) | ((buf[i+3] & 0xff)<<24));
	}
	
	/**
	 * Encode binary data to Base64 string.
	 * @param bytes Binary data.
	 * @return Base64 string.
	 */
	public static String encodeBase64(byte[] bytes)
	{
		return app.encoding.Base64Codec.toBase64String(bytes, 0, bytes.length);
	}
	
	/**
	 * Return decoded Base64 string.
	 * @param base64 The Base64 string.
	 * @return The decoded binary data.
	 */
	public static byte[] decodeBase64(String base64)
	{
		return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
	}
	
	/**
	 * Checks the size of the first slice NAL unit larger than 48 bytes against blockMap.
	 */
	public static boolean checkNalStream(byte[] nalStream, int pos, int len, HashMap<Integer, Integer> blockMap, boolean isAvc)
	{
		int normalNalSize = 48;	// NAL units up to this size are not checked
		int endPos = pos + len;
		
		// A null stream counts as passing.
		if(nalStream == null)
			return true;
		
		int startPos = 0;
		
		// The loop scans for 00 00 01 start codes and reads i+3 as the header byte, which sets the
		// end bound.
		for(int i=pos; i<endPos-3; i++)
		{
			if(nalStream[i+0] == 0 && nalStream[i+1] == 0 && nalStream[i+2] == 1)
			{
				// startPos is 0 only while no unit is tracked, since a tracked start is always
				// i+3, which is at least 3.
				if(startPos != 0)
				{
					int nalSize;
					
					// A 00 before the start code belongs to a four-byte start code and is not
					// counted in the previous unit.
					if(nalStream[i-1] == 0)
					{
						nalSize = i - 1 - startPos;
					}
					else
					{
						nalSize = i - startPos;
					}
					
					// The first tracked unit over 48 bytes decides the result by itself.
					if(nalSize >normalNalSize)
					{
						if(blockMap.containsKey(startPos))
						{
							return blockMap.get(startPos) == nalSize;
						}
						else
						{
							return false;
						}
					}
				}				
						
				// For AVC the type is the low 5 bits; for HEVC it is bits 1 to 6, so 0x26 gives
				// 19. Other types stop tracking.
				boolean isPSInfo = false;
				if(isAvc)
				{
					int t = nalStream[i+3] & 0x1f;
					if(t == 1 || t == 5)
						isPSInfo = true;
				}
				else // HEVC
				{
					int t = (nalStream[i+3] & 0x7e) >> 1;
					if(t == 1 || t == 19)
						isPSInfo = true;
				}
				
				if(isPSInfo)
				{
					startPos = i+3;
				}
				else
				{
					startPos = 0;
				}
			}
		}
		
		if(startPos != 0)
		{
			// The last tracked unit runs to endPos.
			int nalSize = endPos - startPos;
			if(nalSize >normalNalSize)
			{
				if(blockMap.containsKey(startPos-pos))
				{
					return blockMap.get(startPos-pos) == nalSize;
				}
				else
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Decrypt a data block.
	 * @param cipherData The encrypted data.
	 * @param cipherDataLen Encrypted data length.
	 * @param plainData The decrypted data.
	 * @param key The encryption key.
	 */
	public static void decryptBlock(byte[] cipherData, int cipherDataLen, ByteBuffer plainData, byte[] key)
	{
		if (cipherData == null || key == null)
			return;
		
		// The first 8 bytes are the counter. The ciphertext is then moved to the front of
		// cipherData, which overwrites the input.
		final int CTR_LEN = 8;
		byte[] ctr = new byte[CTR_LEN];
		System.arraycopy(cipherData, 0, ctr, 0, CTR_LEN);
		int len = cipherDataLen - CTR_LEN;
		System.arraycopy(cipherData, CTR_LEN, cipherData, 0, len);
		
		plainData.clear();
		
		try
		{
			// plainData must be array-backed with room for len bytes.
			ks.b_2.c4(plainData.array(), cipherData, len, ctr, key);
			
			// The result is readable from 0 to len, with the mark at 0.
			plainData.limit(len);
			plainData.rewind();
			plainData.mark();
		}
		catch(UnsatisfiedLinkError e)
		{
			System.exit(0);
		}
	}
	
	/**
	 * Decrypt a data block in chunks of 1024 bytes.
	 */
	public static void decryptChunked(byte[] cipherData, int cipherDataLen, ByteBuffer plainData, byte[] key)
	{
		if (cipherData == null || key == null)
			return;
		
		final int CTR_LEN = 8;
		byte[] ctr = new byte[CTR_LEN];
		System.arraycopy(cipherData, 0, ctr, 0, CTR_LEN);
		int len = cipherDataLen - CTR_LEN;
		
		int processed = 0;
		
		plainData.clear();
		
		try
		{
			// With len 2500 the chunks are 1024, 1024 and 452 bytes; processed reaches 3072, which
			// ends the loop. The same ctr array is passed for every chunk.
			while(processed<len)
			{
				int toDecrypt = len - processed;
				if(toDecrypt>1024)toDecrypt = 1024;
				byte[] encChunk = new byte[toDecrypt];
				byte[] decChunk = new byte[toDecrypt];
				System.arraycopy(cipherData, CTR_LEN+processed, encChunk, 0, toDecrypt);
				
				ks.b_2.c4(decChunk, encChunk, toDecrypt, ctr, key);
				plainData.put(decChunk);
				
				processed+=1024;
			}
			
			plainData.limit(len);
			plainData.rewind();
			plainData.mark();
		}
		catch(UnsatisfiedLinkError e)
		{
			System.exit(0);
		}
	}
	
	/**
	 * Decrypt frame data in place.
	 * Frame data layout:
	 * |---CTR: 8 bytes--| -- blockinfo---| --blockdata--|
	 *        CTR   8 bytes
	 *        COUNT 1 byte (number of encrypted blocks)
	 *        ---------8 bytes per block---------
	 *                    POS    4 bytes
	 *                    SIZE   4 bytes
	 *        --------------------------------------
	 * @param frameData Input buffer of the encrypted frame.
	 * @param key The encryption key.
	 * @param isAvc true for H.264, false for HEVC.
	 * @return true if the decrypted NAL stream passes the check.
	 * @throws ArrayIndexOutOfBoundsException Input buffer has insufficient data.
	 */
	public static boolean decryptFrame(ByteBuffer frameData, byte[] key, boolean isAvc) throws ArrayIndexOutOfBoundsException
	{
		final int CTR_LEN = 8;
		
		if (frameData == null || key == null)
		{
			return false;
		}
		
		// The counts use the current position, but the reads below use absolute offsets and
		// array(). The buffer must therefore be array-backed and start at position 0.
		int totalLen = frameData.remaining();
		
		HashMap<Integer, Integer> blockInfo = new HashMap<Integer, Integer>();
		
		byte[] ctr = new byte[CTR_LEN];
		
		// Read CTR: 8 bytes
		frameData.get(ctr, 0, CTR_LEN);
		
		// Read encrypted block info
		int encBlockCount = frameData.get(CTR_LEN) & 0xff;
		
		byte[] blockInfoData = new byte[encBlockCount * 8];
		frameData.position(1 + CTR_LEN);
		frameData.get(blockInfoData, 0, blockInfoData.length);
		
		// For example, 2 blocks give dataPos = 8 + 1 + 16 = 25, and block positions count from
		// there.
		int dataPos = CTR_LEN + 1 + blockInfoData.length;
		
		int blockHeader = 0;
		int decryptOffset = 0;
		int enc16B = 16;
		byte[] encrypted16B = new byte[16];
		byte[] decrypted16B = new byte[16];
		
		for (int b = 0; b < encBlockCount; b++)
		{
			// Process single block info
			int blockPos = readIntLE(blockInfoData, blockHeader);
			blockHeader += 4;
			int blockSize = readIntLE(blockInfoData, blockHeader);
			blockHeader += 4;
			
			// The block must lie within the frame data
			if (blockPos < 0 || blockSize < 0 || blockSize > totalLen - dataPos - blockPos)
			{
				return false;
			}
			
			// A repeated position keeps the last size.
			blockInfo.put(blockPos, blockSize);
			
			// Decrypt 16 of every 160 bytes of the block
			int encBlockRemain = blockSize;
			int offset = 32; // skip the first 32 bytes
			int blockCipherStart = blockPos + dataPos;
			
			// For blockSize 400, 16 bytes are decrypted at offsets 32, 192 and 352. A block of 48
			// bytes or fewer is left unchanged.
			encBlockRemain -= 32;
			
			while (encBlockRemain > 16)
			{   
				// Decrypt the encrypted location
				decryptOffset = offset + blockCipherStart;
				System.arraycopy(frameData.array(), decryptOffset, encrypted16B, 0, enc16B);
				
				try
				{
					ks.b_2.c4(decrypted16B, encrypted16B, enc16B, ctr, key);
				}
				catch(UnsatisfiedLinkError e)
				{
					System.exit(0);
				}
				
				// The decrypted bytes overwrite the ciphertext in the frame's backing array.
				System.arraycopy(decrypted16B, 0, frameData.array(), decryptOffset, enc16B);
				
				offset += enc16B;
				offset += 144;
				encBlockRemain -= enc16B;
				encBlockRemain -= 144;
			}
		}
		
		// This leaves the position and mark at the start of the NAL data.
		frameData.position(dataPos);			
		frameData.mark();
		
		if(!checkNalStream(frameData.array(), dataPos, totalLen-dataPos, blockInfo, isAvc))
			return false;
		
		return true;
	}
	
	/**
	 * Passes the key and the frame data to the native library.
	 */
	public static void setKey(byte[] key, byte[] frameData)
	{
		try
		{
			ks.b_2.k0(key, frameData);
		}
		catch(UnsatisfiedLinkError e)
		{
			System.exit(0);
		}
	}
	
	/**
	 * Returns a 32-byte key filled in by the native library.
	 */
	public static byte[] deriveKey(byte[] frameData, byte[] tag)
	{
		byte[] key = new byte[32];
		try
		{
			ks.b_2.O(key, frameData, tag);
		}
		catch(UnsatisfiedLinkError e)
		{
			System.exit(0);
		}
		
		return key;
	}
}
