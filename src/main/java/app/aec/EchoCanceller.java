/*
 * Wraps one native echo-canceller instance held as a handle in AcousticEchoCancellationCore, where
 * 0 means released, and each of get, set, run, reset and release returns -1 once the handle is 0.
 * set records the last parameters so that reset can rebuild the instance with them. The static key
 * helpers forward to native code and return fixed fallbacks when the native method cannot be
 * linked.
 */
package app.aec;

import jni.AcousticEchoCancellationCore;

public class EchoCanceller {
	public final String TAG = getClass().getSimpleName();
	public AcousticEchoCancellationCore core = null;
	public int SR = 8000;
	public int CH = 1;
	public int AG = 4;
	/*
	 *      生成AEC密钥
	 */
	public static int genKey(byte[] bKey, int iOffset, int iLen) {
		// Returns 0 when the native method cannot be linked.
		try {
			return AcousticEchoCancellationCore.GenKey(bKey, iOffset, iLen);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return 0;
	}
	/*
	 *      验证AEC密钥
	 */
	public static int verifyKey(byte[] bKey, int iOffset, int iLen) {
		try {
			return AcousticEchoCancellationCore.VerifyKey(bKey, iOffset, iLen);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return -2;
	}
	/*
	 *      获取AEC处理字节长度
	 */
	public static int getOnceRunMinByteLen() {
		// Unlike the key helpers, this has no link-error fallback.
		return AcousticEchoCancellationCore.GetOnceRunMinByteLen();
	}
	/*
	 *      获取AEC最大处理字节长度
	 */
	public static int getOnceRunMaxByteLen() {
		return AcousticEchoCancellationCore.GetOnceRunMaxByteLen();
	}
	/*
	 *      获取AEC密钥长度
	 */
	public static int getKeyLen() {
		try {
			return AcousticEchoCancellationCore.GetKeyLen();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return 11;
	}

	/**
	 * Creates the native instance at once; its parameters come from a later set call.
	 */
	public EchoCanceller() {
		core = new AcousticEchoCancellationCore();
		core.handle = core.Create();
	}
	/*
	 *      释放非Java申请的资源，AEC对象不可再使用，只能重新new创建一个新的实例
	 * 
	 * @return 资源已被释放返回 -1
	 */
	public int release() {
		if (core.handle == 0) {
			return -1;
		}
		long cb = core.handle;
		// The handle is zeroed before the native release, so a second call, including the one from
		// finalize, returns -1 instead of releasing twice.
		core.handle = 0;
		return core.Release(cb);
	}

	@Override
	public void finalize() {
		try {
			release();
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/*
	 *      获取AEC信息
	 * @return 对象已被释放返回 -1，参数为空返回 -2
	 */
	public int get(int[] _Buffer, int[] _BufferSize, int[] _BufferUsed) {
		if (core.handle == 0) {
			return -1;
		}

		// Uses non-short-circuit |, so all three null tests run, with the same outcome as ||.
		if (_Buffer == null | _BufferSize == null | _BufferUsed == null) {
			return -2;
		}

		return core.Get(core.handle, _Buffer, _BufferSize, _BufferUsed);
	}
	/*
	 *      重置AEC参数
	 *      底层重置失败时重新创建AEC并恢复上次设置的参数
	 */
	public int reset() {
		if (core.handle == 0) {
			return -1;
		}

		try {
			return core.Reset(core.handle);
		} catch (UnsatisfiedLinkError e) {
			// Only a link error takes this path: the instance is rebuilt with the stored SR, CH
			// and AG, which are 8000, 1 and 4 if set was never called, and 0 is returned.
			e.printStackTrace();
			release();
			core.handle = core.Create();
			set(SR, CH, AG);
		}

		return 0;
	}
	/*
	 *      处理AEC
	 * @param _Local                [I] : 本地语音数据
	 * @param 	_iLocalOffset    [I] : 本地语音数据处理起始位置
	 * @param   _Remote            [I] : 远程语音数据
	 * @param   _iRemoteOffset   [I] : 远程语音数据处理起始位置
	 * @param   _iLen                [I] : 数据长度
	 * @return
	 * 			 -1: 对象已被释放
	 */
	public int run(byte[] _Local, int _iLocalOffset, byte[] _Remote, int _iRemoteOffset, int _iLen) {
		if (core.handle == 0) {
			return -1;
		}

		return core.Run(core.handle, _Local, _iLocalOffset, _Remote, _iRemoteOffset, _iLen);
	}
	/*
	 *      设置AEC参数
	 * @param _iSampleRate    	[I] : 采样率
	 * @param _iChannel        	[I] : 通道数
	 * @param _iGrade            	[I] : 等级
	 * @return  -1 对象已被释放
	 */
	public int set(int _iSampleRate, int _iChannel, int _iGrade) {
		if (core.handle == 0) {
			return -1;
		}

		// Stored before the native call so reset can reapply them even if that call fails.
		SR = _iSampleRate;
		CH = _iChannel;
		AG = _iGrade;

		return core.Set(core.handle, _iSampleRate, _iChannel, _iGrade);
	}
}
