package app.aec;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Ring buffer that counts how often the read and write positions wrapped around
 * */
public class RingBuffer
{
    /** LOG TAG */
    public static final String nativeTag="jni.ByteString";

    /** re-entrant lock object,shared by all buffers */
    public final static ReentrantLock bufferLock=new ReentrantLock();

    /**
     * buffer data
     * */
    public byte[] data=new byte[1024*1024];

    /** Write Pointer */
    public int writeIndex=0;

    /** Read Pointer */
    public int readIndex=0;

    /** times the write pointer wrapped around */
    public long writeWraps=0;

    /** times the read pointer wrapped around */
    public long readWraps=0;

    /**
     * Skips all unread data by moving the read position to the write position
     * */
    public void markReadToWrite()
    {
        bufferLock.lock();

        // Unlike clear, this keeps the lap counts paired, so available() becomes 0 while the
        // positions stay where they are.
        readIndex=writeIndex;

        readWraps=writeWraps;

        bufferLock.unlock();
    }

    public long available()
    {
        long iLen=0;

        bufferLock.lock();

        // Example: data.length=1048576, one lap ahead, writeIndex=100, readIndex=1048000 gives
        // 1048576+100-1048000=676.
        iLen=(writeWraps-readWraps)*data.length+writeIndex-readIndex;

        bufferLock.unlock();

        return iLen;
    }

    /**
     * Clear the Buffer
     * */
    public void clear()
    {
        bufferLock.lock();

        // Resets positions and lap counts only; the bytes in data are left as they are.
        writeIndex=0;

        readIndex=0;

        writeWraps=0;

        readWraps=0;

        bufferLock.unlock();
    }

    /**
     * Read Buffer
     * */
    public int read(byte[] bDstData,int iDstOffset,int length)
    {
        bufferLock.lock();

        int rIndex=readIndex;

        int rLength=rIndex+length;

        int wIndex=writeIndex;

        long wWraps=writeWraps;

        long rWraps=readWraps;

        // reader is ahead of the writer,return NG
        if(wWraps<rWraps)
        {
            bufferLock.unlock();

            return -1;
        }
        // reader and writer are on the same lap
        else if(wWraps==rWraps)
        {
            // Returns -2 unless all requested bytes are present; there are no partial reads.
            if(rLength>wIndex)
            {
                bufferLock.unlock();

                // not enough data yet
                return -2;
            }

            // Callers compare the result with length; every shortfall returns a negative code.
            ByteUtils2.copyBytes(bDstData,iDstOffset,data,rIndex,length);

            readIndex+=length;
        }
        // writer is at least one lap ahead
        else
        {
            // read ends before the end of the buffer
            if(rLength<data.length)
            {
                // The writer has passed the end, so every byte up to data.length was written.
                ByteUtils2.copyBytes(bDstData,iDstOffset,data,rIndex,length);

                readIndex+=length;
            }
            // read ends exactly at the end of the buffer
            else if(rLength==data.length)
            {
                ByteUtils2.copyBytes(bDstData,iDstOffset,data,rIndex,length);

                readIndex=0;

                readWraps+=1;
            }
            // read wraps around the end of the buffer
            else
            {
                // Example: rIndex=1048000, length=1280, one lap ahead, wIndex=500 gives
                // 1049076<1049280, so -3.
                if(((wWraps-rWraps)*data.length+wIndex)<rLength)
                {
                    bufferLock.unlock();

                    // not enough data yet
                    return -3;
                }

                // bytes to read from the start of the buffer
                int iLen=rLength-data.length;

                // read the tail of the buffer
                ByteUtils2.copyBytes(bDstData,iDstOffset,data,rIndex,length-iLen);

                readIndex=0;

                readWraps+=1;

                // read the rest from the start of the buffer
                ByteUtils2.copyBytes(bDstData,iDstOffset+length-iLen,data,readIndex,iLen);

                readIndex+=iLen;
            }
        }

        bufferLock.unlock();

        return length;
    }

    public int write(byte[] bSrcData,int iSrcOffset,int length)
    {
        bufferLock.lock();

        // write never consults readIndex or readWraps.
        int wIndex=writeIndex;

        int wLength=wIndex+length;

        // write ends before the end of the buffer
        if(wLength<data.length)
        {
            ByteUtils2.copyBytes(data,wIndex,bSrcData,iSrcOffset,length);

            writeIndex+=length;
        }
        // write ends exactly at the end of the buffer
        else if(wLength==data.length)
        {
            ByteUtils2.copyBytes(data,wIndex,bSrcData,iSrcOffset,length);

            writeIndex=0;

            writeWraps+=1;
        }
        // write wraps around the end of the buffer
        else
        {
            // bytes to write at the start of the buffer
            int iLen=wLength-data.length;

            // fill the tail of the buffer
            ByteUtils2.copyBytes(data,wIndex,bSrcData,iSrcOffset,length-iLen);

            writeIndex=0;

            writeWraps+=1;

            // write the rest at the start of the buffer
            ByteUtils2.copyBytes(data,writeIndex,bSrcData,iSrcOffset+length-iLen,iLen);

            writeIndex+=iLen;
        }

        bufferLock.unlock();

        return length;
    }
}
