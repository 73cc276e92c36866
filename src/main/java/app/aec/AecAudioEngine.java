/*
 * Runs full-duplex voice with echo cancellation on Android: init creates a mic AudioRecord and a
 * speaker AudioTrack, and startTrack and startRecord each start one worker thread. Callers push
 * far-end bytes with writeFarEnd, and the playback thread plays them frame by frame and copies
 * each played frame, or a silence frame, into outBuffer. The capture thread reads a mic frame,
 * takes the matching outBuffer frame, cancels the echo and queues the result for readNearEnd. Both
 * threads release their device on exit, so a restart needs stop, release and init again. Static
 * helpers resample 16-bit PCM and wrap native key calls.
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
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AecAudioEngine {
	public final String TAG = getClass().getSimpleName();
	public Activity activity = null;
	public AudioTrack playTrack = null;
	public AudioRecord recorder = null;
	public boolean initialized = false;
	public boolean playing = false;
	public boolean recording = false;
	/**
	 * Set by the playback thread once it has played a real far-end frame, and read by the capture
	 * thread, which runs echo cancellation only while it is true.
	 */
	public boolean trackFlag = false;
	/**
	 * Integer.MAX_VALUE until init replaces it with the caller's size or a size derived from the
	 * record buffer.
	 */
	public int bufferSize = Integer.MAX_VALUE;
	public int sampleRate = 8000;
	public int channels = 1;
	/**
	 * Frame size in bytes for one canceller run. It starts at the native minimum and init doubles
	 * it until it is at least 1024, and every read, write and frame allocation in the worker
	 * threads uses exactly this length.
	 */
	public int onceRunByteLen = EchoCanceller.getOnceRunMinByteLen();
	public int aecGrade = 4;
	/**
	 * farBuffer holds bytes from writeFarEnd waiting to be played, outBuffer holds the frames
	 * actually sent to the speaker as the echo reference, and nearBuffer holds processed mic
	 * frames for readNearEnd.
	 */
	public RingBuffer farBuffer = new RingBuffer();
	public RingBuffer nearBuffer = new RingBuffer();
	public RingBuffer outBuffer = new RingBuffer();
	public Thread playThread = null;
	public Thread captureThread = null;
	/**
	 * Optional dump files, opened by startRecord only when dirPath is set, then closed and
	 * announced to the media scanner by stopRecord.
	 */
	public RandomAccessFile farEndFile = null;
	public RandomAccessFile nearEndFile = null;
	public RandomAccessFile aecOutFile = null;
	/**
	 * Each intent gets the URI of its dump file in startRecord and is broadcast after that file is
	 * closed.
	 */
	public Intent farEndIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public Intent nearEndIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public Intent aecOutIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	public String dirPath = null;
	/**
	 * Capture worker that does one mic frame per iteration, keeping the mic frames, the reference
	 * frames and the queued output in step; it owns the recorder from startRecording to release.
	 */
	public class CaptureLoop implements Runnable 
	{
		public final String TAG = getClass().getSimpleName();
		public int readOutBuffer(byte[] out, int offSet, int length) 
		{
			return outBuffer.read(out, offSet, length);
		}
		public int writeNear(byte[] in, int offSet, int length)
		{
			nearBuffer.write( in, offSet, length);
			return 0;
		}
		/**
		 * Called after startRecording so that neither old processed frames nor reference frames
		 * left from before this session get paired with new mic frames.
		 */
		public int clearBuffers()
		{
			nearBuffer.clear();
			outBuffer.clear();
			return 0;
		}
		@Override
		public void run()
		{
			int iReaded,iRet;
			byte[] localVoice = new byte[onceRunByteLen];
			byte[] remoteVoice = new byte[onceRunByteLen];

			EchoCanceller aec = new EchoCanceller();
			aec.set(sampleRate, channels, aecGrade);

			Log.w(TAG, "m_iOnceRunMinByteLen=" + onceRunByteLen);
			// No echo reference exists until the playback thread has played a frame, so
			// cancellation stays off until that thread sets this again.
			trackFlag = false;
			recorder.startRecording();
			clearBuffers();

			while(recording)
			{
				// Any result other than a full frame, such as a negative error code, ends the
				// capture loop.
				iReaded = recorder.read(localVoice, 0, onceRunByteLen);

				if(iReaded != onceRunByteLen)
				{
					Log.e(TAG, "AudioRecord.read() != m_iOnceRunMinByteLen,iRet=" + iReaded);
					break;
				}

				// Before any far frame has played, mic frames pass to nearBuffer untouched.
				if(trackFlag)
				{
					iReaded = readOutBuffer(remoteVoice, 0, onceRunByteLen);

					// A short reference read leaves this mic frame unprocessed, and it is still
					// queued below.
					if(iReaded != onceRunByteLen)
					{
						Log.w(TAG, "GetFar != m_iOnceRunMinByteLen");
						Log.w(TAG, "Restart Aec! m_bTrackFlag=" + trackFlag);

			        }
					else
					{
						// The far and near dumps are written before aec.run, because the code
						// reads the cancelled result back from localVoice, so the near dump keeps
						// the raw mic frame.
						try {
							if(farEndFile!=null)
							farEndFile.write(remoteVoice, 0, onceRunByteLen);
							if(nearEndFile!=null)
							nearEndFile.write(localVoice, 0, onceRunByteLen);
						} catch (IOException e) {
							e.printStackTrace();
						}
			        	// Remove the played far end audio from the local audio.
			        	iRet = aec.run(localVoice, 0, remoteVoice,0, onceRunByteLen);
			        	// A negative result is only logged, and the frame is still queued.
			        	if(iRet < 0)
			            {
		                    Log.w(TAG, "AEC Run Fail!iRet="+iRet);
			            }
			        	try {
			        		if(aecOutFile!=null)
							aecOutFile.write(localVoice, 0, onceRunByteLen);
						} catch (IOException e) {
							e.printStackTrace();
						}
			        }
				}
	        	// Queue the processed audio for readNearEnd()
				writeNear(localVoice, 0, onceRunByteLen);
			}
			// Runs once the loop ends, so the recorder is released and nulled; startRecord then
			// returns -3 until init builds a new one, which first needs release because init
			// refuses while initialized is true.
			recorder.stop();
			recorder.release();
			recorder = null;

			// Frees the native canceller created for this capture session.
			aec.release();
		}
	}
	/**
	 * Playback worker that feeds the speaker one frame at a time and mirrors each played frame
	 * into outBuffer as the reference the capture worker cancels against.
	 */
	public class PlaybackLoop implements Runnable 
	{
        public final String TAG = getClass().getSimpleName();
		public int readFar(byte[] out, int offSet, int length) 
		{
			return farBuffer.read(out, offSet, length);
		}
		public int writeOut(byte[] in, int offSet, int length) 
		{
			return outBuffer.write(in, offSet, length);
		}
		@Override
		public void run()
		{
			byte[] remoteVoice = new byte[onceRunByteLen];
			// Silence frame used to keep the track and the reference stream going when no far data
			// is queued.
			byte[] bBlank = new byte[onceRunByteLen];
			ByteUtils2.fillBytes(bBlank, 0, 0, onceRunByteLen);

			playTrack.play();
			// Drops far data queued before playback started.
			clearFarBuffer();
			while(playing)
			{
				// Only a full frame is played, and it goes to outBuffer before the track so the
				// reference is queued no later than the sound.
				if (readFar(remoteVoice, 0, onceRunByteLen) == onceRunByteLen) {
					writeOut(remoteVoice, 0, onceRunByteLen);
					playTrack.write(remoteVoice, 0, onceRunByteLen);
					trackFlag = true;
				} else {
					// Before the first real frame the loop just waits 10 ms and plays nothing, so
					// outBuffer stays empty; after it, every gap is filled with silence in both
					// the track and outBuffer.
					if (!trackFlag) {
						try {
							Thread.sleep(10);
						} catch (Exception e) {

						}
					} else {
						// Keep playing silence so near and far data stay aligned
						writeOut(bBlank, 0, onceRunByteLen);
						playTrack.write(bBlank, 0, onceRunByteLen);
						try {
							Thread.sleep(1);
						} catch (Exception e) {

						}
					}
				}
			}
			// Like the recorder, the track is released and nulled here, so startTrack returns -3
			// until init runs again.
			playTrack.stop();
			playTrack.release();
			playTrack = null;
		}

	}
	/*
	 *      创建关联密钥
	 * @return 成功返回关联后的密钥，否则返回NULL
	 */
	public static byte[] createKey()
	{
		// Two bytes more than the native key length; genKey fills the array, and any nonzero
		// result gives null.
		int iLen = EchoCanceller.getKeyLen() + 2;
		byte[] bKey = new byte[iLen];
		//关联密钥用B字节数组类型,元素为0
		for(int i = 0;i < iLen;++i)
		{
			bKey[i] = (byte)0x00;
		} 
		//生成关联密钥
		if(EchoCanceller.genKey(bKey,0,iLen) == 0)
		{
			return bKey; 
		}
		return null;
	}
	/*
	 *      验证密钥合法性
	 * @param bKey                [I] : 密钥
	 * @param iOffset            [I] : 密钥开始处理的位置
	 * @param iLen                [I] : 密钥长度
	 */
	public static int verifyKey(byte[] bKey,int iOffset,int iLen)
	{
		// Passes straight to the native check, which gives -2 when the native method cannot be
		// linked.
		return EchoCanceller.verifyKey(bKey,iOffset,iLen);
	}
	/*
	 *      从16KHz 16-bit PCM数据中每两个采样取一个，写入8KHz 16-bit PCM数据
	 * 
	 * @param _16Kdata    [I/O] 16KHz 16-bit PCM数据
	 * @param _16KiOffset    [I] _16Kdata处理PCM数据的起始位置 （>= 0)
	 * @param _16KiLen        [I] _16Kdata处理PCM数据的字节长度  (_16KiLen > 0，_16KiLen % 2 = 0)
	 * @param _8Kdata        [I/O] 8KHz 16-bit PCM数据
	 * 
	 * @param _8KiOffset    [I] _8Kdata处理PCM数据的起始位置 （_8KiOffset >= 0)
	 * @param _8KiLen        [I] _8Kdata处理PCM数据的字节长度 (_8KiLen > 0, _8KiLen >= _16KiLen/2)
	 * @return
	 *      =       _16KiLen/2                      处理后的8k数据长度
	 *      参数不合法时抛出异常
	 */
	public static int decimate(byte[] _16Kdata,int _16KiOffset,int _16KiLen,byte[] _8Kdata,int _8KiOffset,int _8KiLen) throws Exception
	{
		// Every check throws a plain Exception before any byte is written, so a failed call leaves
		// _8Kdata untouched.
		if(_16Kdata == null || _8Kdata == null)
		{
			// Data == null;
			throw new Exception("_16Kdata==null||_8Kdata==null");
		}
		if(_16KiOffset < 0 || _8KiOffset < 0)
		{
			// iOffset < 0;
			throw new Exception("_16KiOffset<0||_8KiOffset<0");
		}
		if(_16KiLen <= 0 || _8KiLen <= 0)
		{
			// iLen <= 0
			throw new Exception("_16KiLen<=0||_8KiLen<=0");
		}
		if(_16KiLen % 2 == 1)
		{
			// iLen % 2 == 1
			throw new Exception("_16KiLen%2==1");
		}
		if(_8KiLen < _16KiLen/2)
		{
			// _8KiLen < _16KiLen/2
			throw new Exception("_8KiLen<(_16KiLen/2)");
		}
		if( (_16KiOffset + _16KiLen) > _16Kdata.length)
		{
			// (iOffset + iLen) > iDataLen
			throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
		}
		if( ( _8KiOffset + _8KiLen) > _8Kdata.length)
		{
			// (iOffset + iLen) > iDataLen
			throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
		}
		
		int i = 0;
		int j = 0;
		// i counts output bytes, and each pass copies the two-byte sample that starts at input
		// byte i*2. With _16KiLen 8 (four samples), i takes 0 and 2, so input bytes 0-1 and 4-5
		// land in output bytes 0-3 and the method returns 4.
		for(i = 0,j = 0;i < _16KiLen / 2;i += 2,j = j + 2)
		{
			//16KHz->8KHz,从16KHzPCM中抽取一半数据
			_8Kdata[_8KiOffset+j] = _16Kdata[_16KiOffset+i*2];
			_8Kdata[_8KiOffset+j+1] = _16Kdata[_16KiOffset+i*2 + 1];
		}

        return _16KiLen/2;
	}
	/*
	 *      从16kHz 16-bit PCM数据中每两个采样取一个，返回8kHz 16-bit PCM数据
	 *
	 * @param _16Kdata            [I] 16kHz 16-bit PCM数据
	 * @param iOffset            [I] 处理PCM数据的起始位置 （>= 0）
	 * @param iLen                [I] 处理PCM数据字节长度 （iLen > 0,iLen % 2= 0）
	 * @return
	 *      = 长度为iLen/2的字节数组
	 *      参数不合法时抛出异常
	 */
	public static byte[] takeEvenSamples(byte[] _16Kdata,int iOffset,int iLen) throws Exception
	{
		if(_16Kdata == null)
		{
			// Data == null;
			throw new Exception("_16Kdata==null");
		}
		if(iOffset < 0)
		{
			// iOffset < 0;
			throw new Exception("iOffset<0");
		}
		if(iLen <= 0)
		{
			// iLen <= 0
			throw new Exception("iLen<=0");
		}
		if(iLen % 2 == 1)
		{
			// iLen % 2 == 1
			throw new Exception("iLen%2==1");
		}
		if( (iOffset + iLen) > _16Kdata.length)
		{
			// (iOffset + iLen) > iDataLen
			throw new Exception("(iOffset+iLen)>_16Kdata.length");
		}
		int i = 0;
		int j = 0;
		byte[] bData = new byte[iLen/2];
		// i walks the input from iOffset in steps of four bytes, keeping one sample per step. With
		// iOffset 2 and iLen 8, output bytes 0-1 come from input 2-3 and bytes 2-3 from input 6-7.
		for(i = iOffset,j = 0;j < (iLen/2);j += 2,i = i+2*2)
		{
			//16KHz->8KHz,从16KHzPCM中抽取一半数据
			bData[j] = _16Kdata[i];
			bData[j+1] = _16Kdata[i+1];
		}

		return bData;
	}

    /*
     *      将8KHz 16-bit PCM数据的每个采样重复一次，写入16KHz 16-bit PCM数据
     *
     * @param _8Kdata    [I/O] 8KHz 16-bit PCM数据
     * @param _8KiOffset    [I] _8Kdata处理PCM数据的起始位置 （>= 0)
     * @param _8KiLen        [I] _8Kdata处理PCM数据的字节长度  (_8KiLen >0，_8KiLen%2 = 0)
     * @param _16Kdata        [I/O] 16KHz 16-bit PCM数据
     * @param _16KiOffset    [I] _16Kdata处理PCM数据的起始位置 （_16KiOffset >= 0)
     * @param _16KiLen        [I] _16Kdata处理PCM数据的字节长度 (_16KiLen > 0,_16KiLen >= _8KiLen*2)
     * @return
     *      =        _8KiLen*2                     处理后的16k数据长度
     *      参数不合法时抛出异常
     */
	public static int upsampleDuplicate(byte[] _8Kdata,int _8KiOffset,int _8KiLen,byte[] _16Kdata,int _16KiOffset,int _16KiLen) throws Exception
	{
		if((_16Kdata == null) || (_8Kdata == null))
		{
			// NULL == _16Kdata||NULL == _8Kdata
			throw new Exception("_16Kdata==null||_8Kdata==null");
		}

		if((_16KiOffset < 0) || (_8KiOffset < 0))
		{
			// _16KiOffset < 0||_8KiOffset < 0
			throw new Exception("_16KiOffset<0||_8KiOffset<0");
		}

		if((_16KiLen <= 0) || (_8KiLen <= 0))
		{
			// _16KiLen <= 0|| _8KiLen <= 0
			throw new Exception("_16KiLen<=0||_8KiLen<=0");
		}

		if(_8KiLen % 2 == 1)
		{
			// _8KiLen % 2 == 1
			throw new Exception("_8KiLen%2==1");
		}

		if(_16KiLen < (_8KiLen * 2))
		{
			// _16KiLen < (_8KiLen * 2)
			throw new Exception("_16KiLen<(_8KiLen*2)");
		}

		if( (_16KiLen + _16KiOffset) > _16Kdata.length)
		{
			// (_16KiLen + _16KiOffset) > _16Kdata.length
			throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
		}

		if( ( _8KiLen + _8KiOffset) > _8Kdata.length)
		{
			// ( _8KiLen + _8KiOffset ) > _8Kdata.length
			throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");
		}

		int i = 0;
		int j = 0;
		// Each input sample's two bytes are written twice, into output j..j+1 and j+2..j+3, with
		// byte order kept. With _8KiLen 4, input bytes 0-1 fill output 0-3 and bytes 2-3 fill 4-7,
		// and 8 is returned.
		for(i = 0,j = 0;i < _8KiLen;i += 2,j = j+2*2)
		{
			//8KHz->16KHz,每个采样重复一次
			_16Kdata[_16KiOffset+j] = _8Kdata[_8KiOffset+i];
			_16Kdata[_16KiOffset+j+2] = _8Kdata[_8KiOffset+i];

			_16Kdata[_16KiOffset+j+1] = _8Kdata[_8KiOffset+i + 1];
			_16Kdata[_16KiOffset+j+3] = _8Kdata[_8KiOffset+i + 1];
		}

		return _8KiLen*2;
	}
    /*
     *      将8kHz 16-bit PCM数据的每个采样重复一次，返回16kHz 16-bit PCM数据
     *
     * @param _8Kdata            [I] 8kHz 16-bit PCM数据
     * @param iOffset            [I] 处理PCM数据的起始位置 （>= 0）
     * @param iLen                [I] 处理PCM数据字节长度 （iLen > 0,iLen % 2= 0）
     * @return
     *      = 长度为iLen*2的字节数组
     *      参数不合法时抛出异常
     */
	public static byte[] duplicateSamples(byte[] _8Kdata,int iOffset,int iLen) throws Exception
	{
		if(_8Kdata == null)
		{
			// Data == null;
			throw new Exception("_16Kdata==null");
		}
		if(iOffset < 0)
		{
			// iOffset < 0;
			throw new Exception("iOffset<0");
		}
		if(iLen <= 0)
		{
			// iLen <= 0
			throw new Exception("iLen<=0");
		}
		if(iLen % 2 == 1)
		{
			// iLen % 2 == 1
			throw new Exception("iLen%2==1");
		}
		if( (iOffset + iLen) > _8Kdata.length)
		{
			// (iOffset + iLen) > iDataLen
			throw new Exception("(iOffset+iLen)>_16Kdata.length");
		}

		int i = 0;
		int j = 0;
		// The output is twice the input length. With iOffset 2 and iLen 4, input bytes 2-3 fill
		// output 0-3 and bytes 4-5 fill 4-7.
		byte[] bData = new byte[iLen*2];
		for(i = iOffset,j = 0;j < iLen * 2;i = i+2,j = j+2*2)
		{
			//8KHz->16KHz,每个采样重复一次
			bData[j] = _8Kdata[i];
			bData[j+2] = _8Kdata[i];

			bData[j+1] = _8Kdata[i + 1];
			bData[j+3] = _8Kdata[i + 1];
		}

		return bData;
	}

	/**
	 * The activity is used to reach AudioManager and the application for broadcasts; with null,
	 * setMicMute and setSpeaker return -1.
	 */
	public AecAudioEngine(Activity _activity) {
		super();
		activity = _activity;
	}

	/**
	 * No activity and no dump directory, so setMicMute and setSpeaker return -1 and no dump files
	 * are written.
	 */
	public AecAudioEngine() {

	}
	public AecAudioEngine(Activity _activity,String _strDir) {
		super();
		activity = _activity;
		// A null directory leaves dirPath null, which turns off the dump files in startRecord.
		if(_strDir==null)return;
		dirPath = _strDir;
	}
	/**
	 * Stops both workers, waiting up to two seconds each, and clears initialized; the recorder and
	 * track are released only by the worker threads when they end.
	 */
	@Override
	public void finalize() {
		stopTrack();
		stopRecord();
		release();
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
    /*
     *      创建AEC引擎,并设置录音/放音环形缓冲大小，AEC等级为5
     * @param iSampleRate    [I] : 采样率
     * @param iChannel
     *               1:单声道
     *               2:双声道
     *  @param _iBufferSize
     *               录音/放音环形缓冲大小
     */
    public int start9(int _iSampleRate,int _iChannel,int _iBufferSize,int _iKey)
    {
        // Same as init with echo-cancellation grade 5, passing _iKey through.
        return init(_iSampleRate,_iChannel,_iBufferSize,_iKey,5);
    }

    public int init(int _iSampleRate,int _iChannel,int _iBufferSize,int _iKey,int _iAecGrade)
	{
		/*First make a loop to calculate correct value of m_iOnceRunMinByteLen*/
		while(onceRunByteLen < 1024)
		{
			// Example: a native frame of 320 bytes doubles to 640 and then 1280. The loop runs
			// before the initialized check, so a repeated call finds the value already at least
			// 1024 and leaves it.
			onceRunByteLen = onceRunByteLen * 2;
		}

		// Returns -1 if init already succeeded, since release must clear the flag first. The other
		// codes are -2 for a channel count other than 1 or 2, and -3 or -4 when the recorder or
		// track fails to initialize.
		if(initialized)
		{
			return -1;
		}
		int recordChannel;
		int trackChannel;
		int format;
		if(_iChannel == 1)
		{
			recordChannel = AudioFormat.CHANNEL_IN_MONO;
			trackChannel = AudioFormat.CHANNEL_OUT_MONO;
		}
		else if(_iChannel == 2)
		{
			recordChannel = AudioFormat.CHANNEL_IN_STEREO;
			trackChannel = AudioFormat.CHANNEL_OUT_STEREO;
		}
		else
			return -2;
		
		format = AudioFormat.ENCODING_PCM_16BIT;

		Log.w(TAG, "m_iOnceRunMinByteLen=" + onceRunByteLen);

		//Get the minimum buffer for play/record
		int iTrackSize, iRecordSize;
		iTrackSize = AudioTrack.getMinBufferSize(_iSampleRate, trackChannel, format);
		iRecordSize = AudioRecord.getMinBufferSize(_iSampleRate, recordChannel, format);
		Log.w(TAG, "1.iTrackSize=" + iTrackSize + ",iRecordSize=" + iRecordSize);

		// Rounds the platform minimum up to the smallest multiple of it that holds one frame. A
		// 1280-byte frame with a 1000-byte minimum gives (1 + 1) * 1000 = 2000, and with a
		// 640-byte minimum gives 2 * 640 = 1280.
		iTrackSize = ((onceRunByteLen/iTrackSize + ((onceRunByteLen%iTrackSize)>0?1:0))*iTrackSize);
		iRecordSize = ((onceRunByteLen/iRecordSize + ((onceRunByteLen%iRecordSize)>0?1:0))*iRecordSize);
		Log.w(TAG, "2.iTrackSize=" + iTrackSize + ",iRecordSize=" + iRecordSize);

		if(_iBufferSize <= 0)
		{
			// With no caller size, one frame more than fits in the record buffer: 2000 / 1280 = 1,
			// so (1 + 1) * 1280 = 2560.
			this.bufferSize = (((iRecordSize/onceRunByteLen) + 1) * onceRunByteLen);
		}
		else
		{
			this.bufferSize = _iBufferSize;
		}
		/* Attempt to setup audio capture*/
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, _iSampleRate, recordChannel, AudioFormat.ENCODING_PCM_16BIT, iRecordSize);
		// On -3 or -4, initialized stays false and sampleRate, channels and aecGrade keep their
		// old values.
		if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) 
		{
			return -3;
		}
		/* Attempt to setup audio playout*/
		playTrack = new AudioTrack(AudioManager.STREAM_MUSIC, _iSampleRate, trackChannel, AudioFormat.ENCODING_PCM_16BIT, iTrackSize, AudioTrack.MODE_STREAM);
		if (playTrack.getState() == AudioTrack.STATE_UNINITIALIZED) 
		{
			return -4;
		}
		//sample rate
		sampleRate = _iSampleRate;
		//Number of channels, 1 or 2
		channels = _iChannel;

		// sampleRate, channels and aecGrade are what each capture thread passes to
		// EchoCanceller.set.
		aecGrade = _iAecGrade;
		Log.i(TAG, "m_iAECGrade="+aecGrade);
		initialized = true;
		return 0;
	}

	/** @return number of channels */
	public int getChannelCount()
	{
		// Gives -1 before init and also once the capture thread has ended, because that thread
		// sets recorder to null.
		if (recorder != null)
			return recorder.getChannelCount();
		else
			return -1;
	}

	/** @return sampling rate in Hz */
	public int getSampleRate()
	{
		if (recorder != null)
			return recorder.getSampleRate();
		else
			return -1;
	}
	/** @return amount of near end data buffered */
	public long getNearAvailable()
	{
		return nearBuffer.available();
	}
	/** @return amount of far end data buffered */
	public long getFarAvailable()
	{
		return farBuffer.available();
	}

	public void clearNearBuffer()
	{
		nearBuffer.clear();
	}
	
	public void clearFarBuffer()
	{
		farBuffer.clear();
	}
	
	public int setMicMute(boolean bMicMute)
	{
		int ret = -1;
		// Gives -1 without an activity to get AudioManager from, and 0 once the setting has been
		// handed to AudioManager.
		if(activity!=null)
	    {
	    	AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		    audioManager.setMicrophoneMute(bMicMute);
		    ret = 0;
	    }
		return ret;
	}

	public int setSpeaker(boolean on)
	{
		int ret = -1;
		if(activity!=null)
	    {
	    	AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setSpeakerphoneOn(on);
			ret = 0;
	    }
		return ret;
	}

	/* Read capture data */
	public int readNearEnd(byte[] buffer, int sampionOffset, int sampleCount) 
	{
		// Return codes: -1 when not recording, -2 for bad arguments, and -3 if recording stops
		// while waiting; otherwise the call blocks until the full byte count is read.
		if(!recording)
		{
			return -1;
		}

		// The sum < 0 test catches int overflow: offset 10 and count Integer.MAX_VALUE wrap to a
		// negative sum that would otherwise pass the length check.
		if(buffer == null || sampionOffset < 0 || sampleCount < 0 || sampionOffset + sampleCount < 0||(sampionOffset + sampleCount )> buffer.length)
		{
			return -2;
		}
		if (nearBuffer.read(buffer, sampionOffset, sampleCount) != sampleCount) 
		{
			// Polls every 5 ms until a single read returns the whole count or recording is turned
			// off.
			while (recording && nearBuffer.read(buffer, sampionOffset, sampleCount) != sampleCount)
			try
			{
				Thread.sleep(5);
			}
			catch(Exception e)
			{
				
			}

			if (!recording) 
			{
				return -3;
			}
		}

		return sampleCount;
	}

	/* Write play data */
	public int writeFarEnd(byte[] data, int sampionOffset, int sampleCount) 
	{
		// Gives -1 unless the playback thread is running, -2 for bad arguments (with the same
		// overflow test as readNearEnd), and otherwise the ring buffer's write result.
		if(!playing)
		{
			return -1;
		}
		if(data == null || sampionOffset < 0 || sampleCount < 0 || sampionOffset + sampleCount < 0||(sampionOffset + sampleCount )> data.length)
		{
			return -2;
		}

		return farBuffer.write(data, sampionOffset, sampleCount);
	}

	public int startRecord() 
	{
		String strAPath=null;
		String strBPath=null;
		String strCPath=null;

		// Return codes: -1 before init, -2 while a capture thread exists, -3 when the previous
		// session released the recorder, and -4 if the recorder is not initialized.
		if(initialized == false)
		{
			return -1;
		}
		if(captureThread != null)
		{
			return -2;
		}

		if(recorder == null)
		{
			return -3;
		}
		if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) 
		{
			return -4;
		}
		// The files are truncated to zero each session. If opening or truncating fails, all three
		// handles are set to null and capture goes ahead without dumps.
		if(dirPath!=null)
		try 
		{
			strAPath = dirPath + "/FarEndA.pcm";
			strBPath = dirPath + "/NearEndA.pcm";
			strCPath = dirPath + "/AecOutA.pcm";
			farEndFile = new RandomAccessFile(strAPath, "rw");
			nearEndFile = new RandomAccessFile(strBPath, "rw");
			aecOutFile = new RandomAccessFile(strCPath, "rw");
			farEndFile.setLength(0);
			nearEndFile.setLength(0);
			aecOutFile.setLength(0);
			farEndIntent.setData(Uri.fromFile(new File(strAPath)));
			nearEndIntent.setData(Uri.fromFile(new File(strBPath)));
			aecOutIntent.setData(Uri.fromFile(new File(strCPath)));
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			farEndFile=null;
			nearEndFile=null;
			aecOutFile=null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			farEndFile=null;
			nearEndFile=null;
			aecOutFile=null;
		}

		// Set before the thread starts, since its loop runs only while this is true.
		recording = true;
		captureThread = new Thread(new CaptureLoop());
		captureThread.start();

		return 0;
	}

	public int startTrack()
	{
		if(initialized == false)
		{
			return -1;
		}
		if(playThread != null)
		{
			return -2;
		}
		if(playTrack == null)
		{
			return -3;
		}
		// Routes playback to the loudspeaker; without an activity this does nothing.
		setSpeaker(true);

		playing = true;
		playThread = new Thread(new PlaybackLoop());
		playThread.start();
		
		return 0;
	}

	/* Mark the engine as no longer initialized */
	public int release()
	{
		// Only clears the flag so init can run again; it stops no thread and frees no device.
		initialized = false;
		return 0;
	}
	
    /*
     *      停止录音
     * @return 0  录音停止成功
     * 			-1 录音线程不存在
     */
	public int stopRecord()
	{
		// Clearing the flag first lets the capture loop finish its current frame and exit, and
		// join waits at most 2000 ms.
		recording = false;
		if(captureThread == null)
		{
			return -1;
		}
		try 
		{
			captureThread.join(2000);
		} 
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		captureThread = null;
		try 
		{
			// Each dump file is closed before its scanner broadcast, so the scanned file is
			// complete; activity must be non-null here when dumps were opened.
			if(farEndFile!=null)
			{
				farEndFile.close();
				activity.getApplication().sendBroadcast(farEndIntent);
			}
			if(nearEndFile!=null)
			{
				nearEndFile.close();
				activity.getApplication().sendBroadcast(nearEndIntent);
			}
			if(aecOutFile!=null)
			{
				aecOutFile.close();
				activity.getApplication().sendBroadcast(aecOutIntent);
			}
			farEndFile=null;
			nearEndFile=null;
			aecOutFile=null;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			farEndFile=null;
			nearEndFile=null;
			aecOutFile=null;
		}

		Log.w(TAG, "closeRecord();");
		return 0;
	}
	
    /*
     *      停止播放
     * @return 0  播放停止成功
     * 			-1 播放线程不存在
     */
	public int stopTrack()
	{
		// Clearing the flag ends the playback loop, which then stops and releases the track, and
		// join waits at most 2000 ms.
		playing = false;
		if(playThread == null)
		{
			return -1;
		}
		try
		{
			playThread.join(2000);
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		playThread = null;
		Log.w(TAG, "closeTrack();");
		return 0;
	}

	public AudioTrack getTrack()
	{ 
		// Null after the playback thread has ended, since that thread releases and clears the
		// track.
		return playTrack;
	}
}
