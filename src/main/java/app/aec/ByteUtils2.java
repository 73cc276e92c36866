/*
 * Static helpers used around the audio code: byte-order swapping, little-endian writers, ASCII
 * integer parsing, array copy and fill, local IP lookup, storage volume lookup through reflection,
 * runtime permission requests and sleeping without exceptions. The methods keep no state;
 * RingBuffer relies on copyBytes and PlaybackTask on fillBytes.
 */
package app.aec;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class ByteUtils2
{
    public static int absInt(int iVal)
    {
        // Negating Integer.MIN_VALUE overflows back to itself, so that input stays negative.
        return iVal>=0?iVal:-iVal;
    }

    /**
     * Parses a decimal ASCII number,skipping leading spaces and an optional sign
     * */
    public static int parseAsciiInt(byte[] buffer,int iOffset,int iLen)
    {
        int i=iOffset;

        // Only the digit loop is bounded by iOffset+iLen; the space skip and the sign check read
        // the buffer without that limit.
        while(buffer[i]==0x20)
        {
            i++;
        }

        int value=0;

        int mul=1;

        switch(buffer[i])
        {
            case 0x2D:

                mul=-1;

                i++;

                break;

            case 0x2B:

                i++;

                break;

            default:

                mul=1;

                break;
        }

        // Stops at the first non-digit. Example: " -42x" skips the space, sets mul to -1, reads 4
        // then 2, stops at 'x' and returns -42.
        for(;i<(iOffset+iLen);i++)
        {
            if(buffer[i]<0x30||buffer[i]>0x39)
            {
                break;
            }

            value=value*10+buffer[i]-0x30;
        }

        return value*mul;
    }

    /**
     * Obtain the local IP address
     * */
    public static String getLocalIpAddress(Context context)
    {
        String wifiIp=null;

        WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);

        // Wi-Fi[wlan0] enabled
        if(wifiManager.isWifiEnabled())
        {
            WifiInfo wifiInfo=wifiManager.getConnectionInfo();

            // The Wi-Fi address is an int whose lowest byte is the first octet.
            wifiIp=ByteUtils2.formatIpv4(wifiInfo.getIpAddress());

            // no Wi-Fi address assigned yet
            if(wifiIp.indexOf("0.0.0.0")==0)
            {
                wifiIp=ByteUtils2.getFirstNonLoopbackIp();
            }
        }
        // Wi-Fi[wlan0] disable
        else
        {
            wifiIp=ByteUtils2.getFirstNonLoopbackIp();
        }

        return wifiIp;
    }

    /**
     * Returns the first address of any interface that is not a loopback address
     * */
    public static String getFirstNonLoopbackIp()
    {
        String nonLoopbackIpv4=null;

        try
        {
            Enumeration<NetworkInterface> networkInterfaces=NetworkInterface.getNetworkInterfaces();

            while(networkInterfaces.hasMoreElements())
            {
                Enumeration<InetAddress> inetAddresses=networkInterfaces.nextElement().getInetAddresses();

                while(inetAddresses.hasMoreElements())
                {
                    InetAddress inetAddress=inetAddresses.nextElement();

                    // There is no address family check, so an IPv6 address can be returned; null
                    // results if nothing qualifies or the scan throws.
                    if(!inetAddress.isLoopbackAddress())
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch(SocketException ex)
        {
            ex.printStackTrace();
        }

        return nonLoopbackIpv4;
    }

    /**
     * Get Android Device storage volume path,removable or not
     * */
    public static String getStorageVolumePath(Context context,boolean bRemovable)
    {
        StorageManager sm=(StorageManager)context.getSystemService(Context.STORAGE_SERVICE);

        try
        {
            Class<?> storageVolumeClazz=Class.forName("android.os.storage.StorageVolume");

            Method getVolumeList=sm.getClass().getMethod("getVolumeList");

            Method getPath=storageVolumeClazz.getMethod("getPath");

            Method isRemovable=storageVolumeClazz.getMethod("isRemovable");

            Object result=getVolumeList.invoke(sm);

            for(int i=0;i<Array.getLength(result);i++)
            {
                Object storageVolumeElement=Array.get(result,i);

                String sPath=(String)getPath.invoke(storageVolumeElement);

                // found the requested kind of storage
                if(bRemovable==((Boolean)isRemovable.invoke(storageVolumeElement)).booleanValue())
                {
                    return sPath;
                }
            }
        }
        catch(ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch(InvocationTargetException ex)
        {
            ex.printStackTrace();
        }
        catch(NoSuchMethodException ex)
        {
            ex.printStackTrace();
        }
        catch(IllegalAccessException ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Reverses the byte order,big endian <====> little endian
     * */
    public static int swapIntBytes(int iValue)
    {
        // Example: 0x11223344 becomes 0x44332211; the masked parts do not overlap, so adding them
        // equals OR-ing.
        return ((iValue&0xFF000000)>>>24)
                +((iValue&0x00FF0000)>>8)
                +((iValue&0x0000FF00)<<8)
                +((iValue&0x000000FF)<<24);
    }

    /**
     * Big <====> small
     * */
    public static short swapShortBytes(short iValue)
    {
        // Masking after the short is widened keeps only the low 16 bits, so 0x1234 becomes 0x3412
        // and -256 (0xFF00) becomes 0x00FF.
        return (short)(((iValue&0xFF00)>>8)
                +((iValue&0x00FF)<<8));
    }

    /**
     * Formats an IPv4 address stored with the lowest byte first
     * */
    public static String formatIpv4(int iIpValue)
    {
        String _return=null;

        _return=(iIpValue&0xFF)+"."
                +((iIpValue>>8)&0xFF)+"."
                +((iIpValue>>16)&0xFF)+"."
                +(iIpValue>>>24);

        return _return;
    }

    /**
     * Destination comes first, unlike System.arraycopy; returns dstData.
     */
    public static byte[] copyBytes(byte[] dstData,int dstOffset,byte[] srcData,int srcOffset,int iLen)
    {
        System.arraycopy(srcData,srcOffset,dstData,dstOffset,iLen);

        return dstData;
    }

    public static void fillBytes(byte[] data,int iOffset,int value,int iLen)
    {
        // iLen is the exclusive end index, not a count; with iOffset 0 the two are the same.
        for(int i=iOffset;i<iLen;i++)
        {
            data[i]=(byte)value;
        }
    }

    public static void requestPermission(@NonNull Activity activity,@NonNull String permission)
    {
        int iCheckResult=ContextCompat.checkSelfPermission(activity,permission);

        // permission is not granted
        if(iCheckResult!=PackageManager.PERMISSION_GRANTED)
        {
            // Request code 1; the outcome arrives through the activity's permission result
            // callback, and nothing is requested if the permission is already granted.
            ActivityCompat.requestPermissions(activity,new String[]{permission},1);
        }
    }

    public static void sleepQuietly(long millis)
    {
        try
        {
            // Interruptions are swallowed, which also clears the thread's interrupt status.
            Thread.sleep(millis);
        }
        catch(Exception ex){}
    }

    public static class ByteWriter
    {
        public int writeByte(byte[] buffer,int iOffset,byte value)
        {
            buffer[iOffset+0]=value;

            return 1;
        }

        public int writeBytes(byte[] buffer,int iOffset,int iLen,byte[] value)
        {
            // Copies value[0..iLen) to buffer starting at iOffset.
            for(int i=iOffset,k=0;i<iOffset+iLen;i++,k++)
            {
                buffer[i]=value[k];
            }

            return iLen;
        }

        /**
         * Writes the int in little endian byte order
         * */
        public int writeInt(byte[] buffer,int iOffset,int iValue)
        {
            long unsignedInt=iValue&0x00000000FFFFFFFFL;

            // Little-endian order: 0x11223344 is stored as 44 33 22 11.
            buffer[iOffset+0]=(byte)(unsignedInt&0xFFL);

            buffer[iOffset+1]=(byte)((unsignedInt>>8)&0xFFL);

            buffer[iOffset+2]=(byte)((unsignedInt>>16)&0xFFL);

            buffer[iOffset+3]=(byte)((unsignedInt>>24)&0xFFL);

            return 4;
        }

        public int writeShort(byte[] buffer,int iOffset,short value)
        {
            // Low byte first, as in writeInt.
            buffer[iOffset+0]=(byte)(value&0xFF);

            buffer[iOffset+0+1]=(byte)(((value&0xFFFF)>>8)&0xFF);

            return 2;
        }
    }
}
