/*
 * Captures 16-bit PCM from the microphone on a worker thread, cancels echo against audio the
 * caller hands in for playback, and buffers the result for the caller to read. initAudio must
 * succeed before startRecording or startPlayback. writePlayback feeds playBuffer, PlaybackTask
 * moves it in chunkBytes pieces to farBuffer, and RecordTask pairs each microphone chunk with a
 * farBuffer chunk for EchoCanceller before storing it in recordBuffer, which readRecorded drains.
 * The threads coordinate through the playing, recording and farEndReady flags and the three
 * RingBuffers, which share one static lock. Static helpers resample 16-bit PCM by dropping or
 * duplicating samples.
 */
package app.aec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.RandomAccessFile;

/**
 * Audio rec/play class
 * androidManifest.xml : add label-android.permission.RECORD_AUDIO
 * */
public class AecEngine
{
    /** LOG Tag */
    public final String logTag = getClass().getSimpleName();

    /** Activity */
    public Activity activity=null;

    /** Variable use for Android Capture */
    public AudioRecord audioRecord=null;

    /** is Success Init-ed? */
    public boolean initialized=false;

    /** is Processing Playback? */
    public boolean playing=false;

    /** is Processing Recording? */
    public boolean recording=false;

    /** use for AEC,Indicates whether the Playback module is working properly */
    public boolean farEndReady=false;

    /** Max Record Buffer Bytes */
    public int maxBytes=Integer.MAX_VALUE;

    /** Capture audio[Record/Playback] sample rate */
    public int sampleRate=8000;

    /** Capture audio[Record/Playback] channels */
    public int channels=1;

    /**
     * Bytes moved per step by both worker threads: to AudioRecord.read, to the ring buffers and to
     * EchoCanceller.run. initAudio doubles it until it is at least 1024 and sizes the capture
     * buffer from it.
     */
    public int chunkBytes=EchoCanceller.getOnceRunMaxByteLen();

    /**
     * Passed to EchoCanceller.set when recording starts; initAudio overwrites it with its
     * iAECGrade argument, which is 2 when called through initWithDefaults.
     */
    public int aecGrade=4;

    /**
     * Filled by writePlayback and drained only by PlaybackTask.
     */
    public RingBuffer playBuffer=new RingBuffer();

    /**
     * Processed microphone chunks, written by RecordTask and read by readRecorded.
     */
    public RingBuffer recordBuffer=new RingBuffer();

    /**
     * Echo reference stream: PlaybackTask writes real or silent chunks, and RecordTask reads one
     * chunk per microphone chunk.
     */
    public RingBuffer farBuffer=new RingBuffer();

    /**
     * Non-null from startPlayback until closeTrack2; a second startPlayback while it is set
     * returns -2.
     */
    public Thread playThread=null;

    public Thread recordThread=null;

    public RandomAccessFile dumpFile1=null;

    public RandomAccessFile dumpFile2=null;

    public RandomAccessFile dumpFile3=null;

    public Intent mediaScanIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    public Intent mediaScanIntent2=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    public Intent mediaScanIntent3=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);


    /**
     * Set only by the two-argument constructor, and only when the argument is non-null; otherwise
     * it stays null.
     */
    public String path=null;

    public AecEngine(){}

    public AecEngine(Activity activity)
    {
        this.activity=activity;
    }

    public AecEngine(Activity activity,String path)
    {
        this.activity=activity;

        if(path!=null)
        {
            this.path=path;
        }
    }

    /**
     * Allocates a zeroed buffer and lets the AEC library generate a key into it,returns null on failure
     * */
    public static byte[] allocZeroedBuffer()
    {
        // Two bytes longer than EchoCanceller.getKeyLen(), and genKey is given the whole length.
        byte[] buf=new byte[EchoCanceller.getKeyLen()+2];

        for(int i=0;i<buf.length;i++)
        {
            buf[i]=(byte)0x00;
        }

        int iRet=EchoCanceller.genKey(buf,0,buf.length);

        // A non-zero genKey result is reported as null rather than as its code.
        return iRet==0?buf:null;
    }

    /**
     * Returns EchoCanceller.verifyKey's result unchanged for the given slice.
     */
    public static int nativeProcess(byte[] buf,int iOffset,int iLen)
    {
        return EchoCanceller.verifyKey(buf,iOffset,iLen);
    }

    /**
     * Keeps every other 16-bit sample
     * */
    public static int decimate16kTo8k(byte[] _16Kdata,int _16KiOffset,int _16KiLen,byte[] _8Kdata,int _8KiOffset,int _8KiLen) throws Exception
    {
        if(_16Kdata==null||_8Kdata==null)
        {
            throw new Exception("_16Kdata==null||_8Kdata==null");
        }

        if(_16KiOffset<0||_8KiOffset<0)
        {
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        }

        if(_16KiLen<=0||_8KiLen<=0)
        {
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        }

        // An odd length would split a 16-bit sample.
        if(_16KiLen%2==1)
        {
            throw new Exception("_16KiLen%2==1");
        }

        // The output must hold half the input bytes.
        if(_8KiLen<(_16KiLen/2))
        {
            throw new Exception("_8KiLen<(_16KiLen/2)");
        }

        if((_16KiOffset+_16KiLen)>_16Kdata.length)
        {
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        }

        if((_8KiOffset+_8KiLen)>_8Kdata.length)
        {
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
        }

        int iCount=0;

        // i counts 16-bit samples and steps by 2, so every second sample is kept, and i*2 is its
        // byte offset. Example: an 8-byte input holds 4 samples, i takes 0 and 2, and samples 0
        // and 2 land in the first 4 bytes of _8Kdata.
        for(int i=0;i<(_16KiLen/2);i+=2)
        {
            _8Kdata[_8KiOffset+iCount*2]=_16Kdata[_16KiOffset+i*2];

            _8Kdata[_8KiOffset+iCount*2+1]=_16Kdata[_16KiOffset+i*2+1];

            iCount++;
        }

        // Bytes written, which is always half of _16KiLen.
        return (_16KiLen/2);
    }

    public static byte[] halveSampleRate(byte[] _16Kdata,int iOffset,int iLen) throws Exception
    {
        if(_16Kdata==null)
        {
            throw new Exception("_16Kdata==null");
        }

        if(iOffset<0)
        {
            throw new Exception("iOffset<0");
        }

        if(iLen<=0)
        {
            throw new Exception("iLen<=0");
        }

        if(iLen%2==1)
        {
            throw new Exception("iLen%2==1");
        }

        if((iOffset+iLen)>_16Kdata.length)
        {
            throw new Exception("(iOffset+iLen)>_16Kdata.length");
        }

        // The result is exactly iLen/2 bytes long and starts at index 0 whatever iOffset is.
        byte[] _8Kdata=new byte[iLen/2];

        int iCount=0;

        for(int i=0;i<iLen/2;i+=2)
        {
            _8Kdata[iCount*2]=_16Kdata[iOffset+i*2];

            _8Kdata[iCount*2+1]=_16Kdata[iOffset+i*2+1];

            iCount++;
        }

        return _8Kdata;
    }

    /**
     * Writes every 16-bit sample twice
     * */
    public static int upsample8kTo16k(byte[] _8Kdata,int _8KiOffset,int _8KiLen,byte[] _16Kdata,int _16KiOffset,int _16KiLen) throws Exception
    {
        if(_16Kdata==null||_8Kdata==null)
        {
            throw new Exception("_16Kdata==null||_8Kdata==null");
        }

        if(_16KiOffset<0||_8KiOffset<0)
        {
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        }

        if(_16KiLen<=0||_8KiLen<=0)
        {
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        }

        if(_8KiLen%2==1)
        {
            throw new Exception("_8KiLen%2==1");
        }

        // The output must hold twice the input bytes.
        if(_16KiLen<(_8KiLen*2))
        {
            throw new Exception("_16KiLen<(_8KiLen*2)");
        }

        if((_16KiOffset+_16KiLen)>_16Kdata.length)
        {
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        }

        if((_8KiOffset+_8KiLen)>_8Kdata.length)
        {
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
        }

        int iCount=0;

        // Each input sample fills 4 output bytes, its two bytes written twice; 4 input bytes
        // holding samples A and B become A A B B across 8 bytes.
        for(int i=0;i<(_8KiLen/2);i++)
        {
            _16Kdata[_16KiOffset+iCount*4]=_8Kdata[_8KiOffset+i*2];

            _16Kdata[_16KiOffset+iCount*4+1]=_8Kdata[_8KiOffset+i*2+1];

            _16Kdata[_16KiOffset+iCount*4+2]=_8Kdata[_8KiOffset+i*2];

            _16Kdata[_16KiOffset+iCount*4+3]=_8Kdata[_8KiOffset+i*2+1];

            iCount++;
        }

        return (_8KiLen*2);
    }

    public static byte[] doubleSampleRate(byte[] _16Kdata,int iOffset,int iLen) throws Exception
    {
        if(_16Kdata==null)
        {
            throw new Exception("_16Kdata==null");
        }

        if(iOffset<0)
        {
            throw new Exception("iOffset<0");
        }

        if(iLen<=0)
        {
            throw new Exception("iLen<=0");
        }

        if(iLen%2==1)
        {
            throw new Exception("iLen%2==1");
        }

        if((iOffset+iLen)>_16Kdata.length)
        {
            throw new Exception("(iOffset+iLen)>_16Kdata.length");
        }

        // Same duplication as upsample8kTo16k, but into a new array twice iLen long; for example,
        // 6 input bytes give 12.
        byte[] _32Kdata=new byte[iLen*2];

        int iCount=0;

        for(int i=0;i<(iLen/2);i++)
        {
            _32Kdata[iCount*4]=_16Kdata[iOffset+i*2];

            _32Kdata[iCount*4+1]=_16Kdata[iOffset+i*2+1];

            _32Kdata[iCount*4+2]=_16Kdata[iOffset+i*2];

            _32Kdata[iCount*4+3]=_16Kdata[iOffset+i*2+1];

            iCount++;
        }

        return _32Kdata;
    }

    /**
     * Stops both threads, waiting up to 2 seconds for each, then clears initialized. It runs on
     * the finalizer thread whenever the garbage collector chooses.
     */
    @Override
    public void finalize()
    {
        // close Track
        this.closeTrack2();

        // close Record
        this.closeRecord2();

        // Release AEC object
        this.release();

        try
        {
            super.finalize();
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Close Rec Task
     * */
    public int closeRecord2()
    {
        // Cleared first so RecordTask's loop exits; the join then waits for it to stop and release
        // AudioRecord.
        recording=false;

        if(recordThread==null)
        {
            // -1 means no capture thread exists; the flag has still been cleared.
            return -1;
        }

        try
        {
            // Waits at most 2 seconds, and the reference is dropped afterwards even if the thread
            // is still running.
            recordThread.join(2*1000);
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }

        recordThread=null;

        Log.w(logTag,"closeRecord();");

        return 0;
    }

    public int closeTrack2()
    {
        // Same sequence as closeRecord2, applied to PlaybackTask.
        playing=false;

        if(playThread==null)
        {
            return -1;
        }

        try
        {
            playThread.join(2*1000);
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }

        playThread=null;

        Log.w(logTag,"closeTrack();");

        return 0;
    }

    /**
     * For Capture
     * */
    public void clearRecordBuffer()
    {
        recordBuffer.clear();
    }

    /**
     * For Playback
     * */
    public void clearPlayBuffer()
    {
        playBuffer.clear();
    }


    public int getChannelCount()
    {
        // -1 until initAudio creates audioRecord, and again after RecordTask releases it and sets
        // it to null.
        return audioRecord!=null?audioRecord.getChannelCount():-1;
    }

    public int getSampleRate()
    {
        return audioRecord!=null?audioRecord.getSampleRate():-1;
    }

    public int initWithDefaults(int iSampleRate,int iChannels,int iMaxBytes,int iOnceRunMaxByteLen)
    {
        return initAudio(iSampleRate,iChannels,iMaxBytes,iOnceRunMaxByteLen,2);
    }

    public int initAudio(int iSampleRate,int iChannels,int iMaxBytes,int iOnceRunMaxByteLen,int iAECGrade)
    {
        // One time run at least 1024 bytes
        while(chunkBytes<1024)
        {
            // Example: 320 becomes 640, then 1280.
            chunkBytes*=2;
        }

        // -1 while initialized; release must be called before setting up again.
        if(initialized)
        {
            return -1;
        }

        int iTrackSize=-1;

        int iRecordSize=-1;

        int iTrackChannelConfig=-1;

        int iRecordChannelConfig=-1;

        // Only mono and stereo are accepted; any other count returns -2 before any object is
        // created.
        if(iChannels==1)
        {
            iTrackChannelConfig=AudioFormat.CHANNEL_OUT_MONO;

            iRecordChannelConfig=AudioFormat.CHANNEL_IN_MONO;
        }
        else if(iChannels==2)
        {
            iTrackChannelConfig=AudioFormat.CHANNEL_OUT_STEREO;

            iRecordChannelConfig=AudioFormat.CHANNEL_IN_STEREO;
        }
        else
        {
            return -2;
        }

        Log.w(logTag,"m_iOnceRunMinByteLen="+chunkBytes);

        iTrackSize=AudioTrack.getMinBufferSize(iSampleRate,iTrackChannelConfig,AudioFormat.ENCODING_PCM_16BIT);

        iRecordSize=AudioRecord.getMinBufferSize(iSampleRate,iRecordChannelConfig,AudioFormat.ENCODING_PCM_16BIT);

        Log.w(logTag,"1.iTrackSize="+iTrackSize+",iRecordSize="+iRecordSize);

        // round up to a multiple of the minimum buffer size
        iTrackSize=(chunkBytes/iTrackSize+(chunkBytes%iTrackSize>0?1:0))*iTrackSize;

        // Both sizes become the smallest multiple of the platform minimum that holds one chunk.
        // Example: with chunkBytes 1280 and a minimum of 1024, 1280/1024 is 1, the remainder of
        // 256 adds 1, and the result is 2048.
        iRecordSize=(chunkBytes/iRecordSize+(chunkBytes%iRecordSize>0?1:0))*iRecordSize;

        Log.w(logTag,"2.iTrackSize="+iTrackSize+",iRecordSize="+iRecordSize);

        if(iMaxBytes<=0)
        {
            // One chunk more than the capture buffer holds in whole chunks: with 2048 and 1280,
            // (1+1)*1280 = 2560.
            maxBytes=(iRecordSize/chunkBytes+1)*chunkBytes;
        }
        else
        {
            maxBytes=iMaxBytes;
        }

        // Capture always uses the MIC source and 16-bit PCM.
        audioRecord=new AudioRecord(MediaRecorder.AudioSource.MIC,iSampleRate,iRecordChannelConfig,AudioFormat.ENCODING_PCM_16BIT,iRecordSize);

        // Returns -3 with initialized still false, so initAudio can be called again.
        if(audioRecord.getState()==AudioRecord.STATE_UNINITIALIZED)
        {
            return -3;
        }

        // Stored only once the recorder is valid; RecordTask passes them to EchoCanceller.set.
        sampleRate=iSampleRate;

        channels=iChannels;

        aecGrade=iAECGrade;

        initialized=true;

        Log.i(logTag,"m_iAECGrade="+aecGrade);

        return 0;
    }

    /**
     * Blocking read of exactly iLen processed bytes. Returns -1 when not recording, -2 for a bad
     * range (the sum check also catches int overflow), -3 if recording stops while waiting, and
     * iLen otherwise.
     */
    public int readRecorded(byte[] bDstData,int iDstOffset,int iLen)
    {
        if(!recording)
        {
            return -1;
        }

        if(bDstData==null||iDstOffset<0||iLen<0||(iDstOffset+iLen)<0||(iDstOffset+iLen)>bDstData.length)
        {
            return -2;
        }

        // RingBuffer.read either copies all iLen bytes or returns a negative code, so repeating
        // the same call is enough.
        if(recordBuffer.read(bDstData,iDstOffset,iLen)!=iLen)
        {
            // wait until enough recorded data is available
            while(recording&&recordBuffer.read(bDstData,iDstOffset,iLen)!=iLen)
            {
                try
                {
                    // Polls every 5 ms and ignores interruptions.
                    Thread.sleep(5);
                }
                catch(Exception ex)
                {

                }
            }

            if(!recording)
            {
                return -3;
            }
        }

        return iLen;
    }

    public long availableRecordBytes()
    {
        return recordBuffer.available();
    }

    /**
     * Returns -1 without an activity; otherwise mutes or unmutes the device microphone through
     * AudioManager.
     */
    public int setMicrophoneMute2(boolean bMute)
    {
        if(activity!=null)
        {
            AudioManager audioManager=(AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);

            audioManager.setMicrophoneMute(bMute);
        }
        else
        {
            return -1;
        }

        return 0;
    }

    /**
     * Returns -1 without an activity; otherwise switches speakerphone routing through
     * AudioManager.
     */
    public int setSpeakerphone(boolean bSpeakerphone)
    {
        if(activity!=null)
        {
            AudioManager audioManager=(AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);

            audioManager.setSpeakerphoneOn(bSpeakerphone);
        }
        else
        {
            return -1;
        }

        return 0;
    }

    /**
     * Start Rec [Capture] Thread
     * */
    public int startRecording()
    {
        // Checks in order: -1 before initAudio, -2 if a capture thread exists, -3 once an earlier
        // RecordTask has released and nulled audioRecord, -4 for an unusable recorder.
        if(!initialized)
        {
            return -1;
        }

        if(recordThread!=null)
        {
            return -2;
        }

        if(audioRecord==null)
        {
            return -3;
        }

        if(audioRecord.getState()==AudioRecord.STATE_UNINITIALIZED)
        {
            return -4;
        }

        // Set before the thread starts, so its loop does not exit at once and readRecorded accepts
        // calls.
        recording=true;

        recordThread=new Thread(new RecordTask());

        recordThread.start();

        return 0;
    }

    /**
     * Start Track [Playback] Thread
     * */
    public int startPlayback()
    {
        if(!initialized)
        {
            return -1;
        }

        if(playThread!=null)
        {
            return -2;
        }

        // Speakerphone is turned on first; the result, which is -1 without an activity, is
        // ignored.
        setSpeakerphone(true);

        playing=true;

        playThread=new Thread(new PlaybackTask());

        playThread.start();

        return 0;
    }

    public int release()
    {
        // Only clears the flag, which lets initAudio run again; it neither stops threads nor
        // releases audioRecord.
        initialized=false;

        return 0;
    }

    /**
     * Returns -1 when playback is not running, -2 for a bad range, and otherwise
     * playBuffer.write's result, which is always iLen.
     */
    public int writePlayback(byte[] bSrcData,int iSrcOffset,int iLen)
    {
        if(!playing)
        {
            return -1;
        }

        if(bSrcData==null||iSrcOffset<0||iLen<0||(iSrcOffset+iLen)<0||(iSrcOffset+iLen)>bSrcData.length)
        {
            return -2;
        }

        return playBuffer.write(bSrcData,iSrcOffset,iLen);
    }

    public long availablePlayBytes()
    {
        return playBuffer.available();
    }

    /** Inner Class :: Playback Thread */
    public class PlaybackTask implements Runnable
    {
        /** LOG tag */
        public final String logTag=getClass().getSimpleName();

        /**
         * Moves playback data into the far-end buffer,or silence once playback has started
         * */
        @Override
        public void run()
        {
            byte[] buffer=new byte[chunkBytes];

            byte[] silence=new byte[chunkBytes];

            // Zero-valued 16-bit samples are silence.
            ByteUtils2.fillBytes(silence,0,0,chunkBytes);

            // Discards anything written before this thread began.
            clearPlayBuffer();

            while(playing)
            {
                // Only whole chunks are forwarded; a partial amount stays in playBuffer until more
                // arrives.
                if(playBuffer.read(buffer,0,chunkBytes)==chunkBytes)
                {
                    farBuffer.write(buffer,0,chunkBytes);

                    if(!farEndReady)
                    {
                        // Once set, RecordTask starts pairing microphone chunks with farBuffer
                        // chunks.
                        farEndReady=true;
                    }
                }
                else
                {
                    if(farEndReady)
                    {
                        // After the first real chunk, underruns are filled with silence so
                        // farBuffer keeps supplying one chunk per microphone chunk.
                        farBuffer.write(silence,0,chunkBytes);

                        try
                        {
                            Thread.sleep(1);
                        }
                        catch(Exception ex)
                        {

                        }
                    }
                    else
                    {
                        try
                        {
                            // Until playback data first arrives, nothing is written and the thread
                            // polls every 10 ms.
                            Thread.sleep(10);
                        }
                        catch(Exception ex)
                        {

                        }
                    }
                }
            }
        }
    }

    /** Inner Class :: Rec Thread */
    public class RecordTask implements Runnable
    {
        /** LOG tag */
        public final String logTag=getClass().getSimpleName();

        public int readFarEnd(byte[] dst,int dstOffset,int length)
        {
            return farBuffer.read(dst,dstOffset,length);
        }

        /**
         * Always returns 0, because the ring buffer accepts any length.
         */
        public int writeRecorded(byte[] src,int srcOffset,int length)
        {
            recordBuffer.write(src,srcOffset,length);

            return 0;
        }

        /**
         * Moves both read positions to the write positions, so data left from an earlier session
         * is skipped.
         */
        public int resetBuffers()
        {
            recordBuffer.markReadToWrite();

            farBuffer.markReadToWrite();

            return 0;
        }

        /**
         * Capture thread Do it!
         **/
        @Override
        public void run()
        {
            byte[] aBuffer=new byte[chunkBytes];

            byte[] aFarEnd=new byte[chunkBytes];

            int iRet=-1;

            // A new canceller is configured for each capture session from the values initAudio
            // stored.
            EchoCanceller echoCanceller=new EchoCanceller();
            echoCanceller.set(sampleRate,channels,aecGrade);

            Log.w(logTag,"m_iOnceRunMinByteLen="+chunkBytes);

            // Cancellation stays off until PlaybackTask forwards a new real chunk.
            farEndReady=false;

            audioRecord.startRecording();

            // Clear buffers
            iRet=resetBuffers();

            while(recording)
            {
                // Read Rec pcm data
                iRet=audioRecord.read(aBuffer,0,chunkBytes);

                // A short read or an error code ends the loop and goes to the cleanup below.
                if(iRet!=chunkBytes)
                {
                    Log.e(logTag,"AudioRecord.read() != m_iOnceRunMinByteLen,iRet="+iRet);

                    break;
                }

                // farEnd[Playback] is valid
                if(farEndReady)
                {
                    // Read Playback pcm data
                    iRet=readFarEnd(aFarEnd,0,chunkBytes);

                    // With too little far-end data, the canceller is reset and this microphone
                    // chunk is stored without cancellation.
                    if(iRet!=chunkBytes)
                    {
                        Log.w(logTag,"GetFar != m_iOnceRunMinByteLen");

                        Log.w(logTag,"Restart Aec! m_bTrackFlag="+farEndReady);

                        // Reset AEC
                        echoCanceller.reset();
                    }
                    else
                    {
                        // audio echo cancel
                        iRet=echoCanceller.run(aBuffer,0,aFarEnd,0,chunkBytes);

                        // AEC Run NG
                        if(iRet<0)
                        {
                            // A failed run is only logged, and the chunk is still stored.
                            Log.w(logTag,"AEC Run Fail!iRet="+iRet);
                        }
                    }
                }

                // Save to write into Capture Temp buffer
                iRet=writeRecorded(aBuffer,0,chunkBytes);
            }

            audioRecord.stop();

            audioRecord.release();

            // With audioRecord null, startRecording returns -3 until release and initAudio create
            // a new one.
            audioRecord=null;

            // release AEC
            echoCanceller.release();
        }
    }
}
