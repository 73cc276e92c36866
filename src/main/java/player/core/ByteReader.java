package player.core;

/**
 * 二进制读取器
 */
public interface ByteReader
{

    /**
     * 获取数据源是否可用
     */
    boolean isOpen();

    /**
     * 获取数据
     */
    int read( byte[] buffer, int offset, int length );

    /**
     * 已到结尾
     */
    boolean isEndOfStream();
}
