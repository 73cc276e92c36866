/*
 * Models a command packet: a 16-byte header of tag, type, id and body length, each four bytes with
 * the integers little-endian, followed by the body bytes. Commands built for sending take a new id
 * from a shared atomic counter and are turned into bytes by toByteArray. Incoming data is decoded
 * in two steps: parseToCmdHeader reads the header, then setBody attaches the body and tries to
 * parse JSON bodies into a CmdRespondBody.
 */
package com.drabevan.module.p2p.entity;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class CmdEntity implements Serializable {

	private static final String TAG = "CmdEntity";
	
	/**
	 * Matches the header written by toByteArray: four 4-byte fields.
	 */
	public static final int LENGTH = 16;
	
	int type;
	int id;
	int len;
	char[] tag = "lumi".toCharArray();
	byte[] body = new byte[0];

	/**
	 * Shared by all instances and starting at 1; each CmdEntity(type, body) call takes the next
	 * value.
	 */
	private static AtomicInteger idAtomic = new AtomicInteger(1);

    CmdRespondBody cmdRespondBody = null;


    /**
     * 构造函数
     * @param type
     */
	public CmdEntity(int type) {
	    // The cast picks the byte[] overload, since a bare null would be ambiguous with the String
	    // constructor.
	    this(type, (byte[]) null);
    }

    /**
     * 构造函数，默认生成ID
     * @param type
     * @param cmdContent
     */
	public CmdEntity(int type, String cmdContent) {
		// getBytes uses the platform default charset.
		this(type, (cmdContent != null) ? cmdContent.getBytes() : null);
	}

    /**
     *
     * @param type 发送命令的类型
     * @param body 命令的内容
     */
	public CmdEntity(int type, byte[] body) {
		this.type = type;
		this.id = idAtomic.getAndIncrement();

		// A null or empty body keeps the empty array and len 0.
		if(body != null && body.length > 0) {
			this.body = body;
			this.len = body.length;
		}
	}

	/**
	 * Takes no id from the counter; parseToCmdHeader fills the fields through setters.
	 */
	public CmdEntity() {

    }

	public static CmdEntity parseToCmdHeader(byte[] bytes) {

		InputStream in = new ByteArrayInputStream(bytes);

    	CmdEntity cmdEntity = new CmdEntity();

    	try {
    		// 解析Header
    		byte[] buf = new byte[4];

    		// The same buffer is reused for all four reads and the byte counts are ignored, so
    		// input under 16 bytes leaves later fields holding bytes from an earlier read.
    		in.read(buf);
			ByteBuffer buffer = ByteBuffer.wrap(buf);
			cmdEntity.setTag((new String(buffer.array())).toCharArray());

    		in.read(buf);
			buffer = ByteBuffer.wrap(buf);
			// For example, the bytes 01 00 00 00 give type 1.
			cmdEntity.setType(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt());

    		in.read(buf);
			buffer = ByteBuffer.wrap(buf);
			cmdEntity.setId(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt());

    		in.read(buf);
			buffer = ByteBuffer.wrap(buf);
			cmdEntity.setLen(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt());

    	} catch (IOException e) {
			e.printStackTrace();
		}

    	return cmdEntity;
    }
	
	public byte[] getBody() {
		return body;
	}

	public CmdRespondBody getCmdRespondBody() {
		return cmdRespondBody;
	}

	public int getId() {
		return id;
	}

	public int getLen() {
		return len;
	}

	public char[] getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	public void setBody(byte[] body) {
		this.body = body;

        // Only a body starting with '{' is parsed; on failure the error is logged and
        // cmdRespondBody keeps its earlier value. len is not updated here.
        if (body != null && body.length > 0 && body[0] == '{') {
            String content = new String(body);
            try {
                cmdRespondBody = JSON.parseObject(content, CmdRespondBody.class);
            } catch (Exception e) {
                Log.e(TAG, "", e);

            }
        }
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public void setTag(char[] tag) {
		this.tag = tag;
	}

	public void setType(int type) {
		this.type = type;
	}

    /**
     * 将命令封装为字节数组，用于交换数据
     */
	public byte[] toByteArray() {

    	ByteArrayOutputStream baos = new ByteArrayOutputStream();

    	try {
			// tag [4]
    		baos.write((new String(tag).getBytes()));

    		// type [4]
    		ByteBuffer buffer = ByteBuffer.allocate(4);
    		byte[] buf = buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(type).array();
    		baos.write(buf);

    		// ID [4]
    		buffer = ByteBuffer.allocate(4);
    		buf = buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(id).array();
    		baos.write(buf);

    		// len [4]
    		buffer = ByteBuffer.allocate(4);
    		buf = buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(len).array();
    		baos.write(buf);

    		// body
    		baos.write(body, 0, len);

    		byte[] datas = baos.toByteArray();
    		return datas;
    	} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
    }

	@Override
	public String toString() {
		
		StringBuilder sBuilder = new StringBuilder("CmdEntity{");
		sBuilder.append("tag=");
		sBuilder.append(Arrays.toString(tag));
		sBuilder.append(", type=");
		// The type is shown in hex.
		sBuilder.append(Integer.toHexString(type));
		sBuilder.append(", id=");
		sBuilder.append(id);
		sBuilder.append(", len=");
		sBuilder.append(len);
		sBuilder.append(", body=");
		sBuilder.append(new String(body));

		sBuilder.append(", cmdRespondBody=");
		sBuilder.append(cmdRespondBody);

		sBuilder.append("}");
		
		return sBuilder.toString();
	}
	
	
	
	

}
