/*
 * Represents one command packet: a 16-byte header (a four-character tag, then type, id and body
 * length as little-endian 32-bit ints) followed by an optional body. Outgoing commands are built
 * from a type and a body, take a fresh id, and are serialized by toByteArray. Incoming data goes
 * through parseToCmdHeader for the header and then setBody for the payload, which also decodes a
 * JSON reply.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

public class CmdEntity implements Serializable {
    /**
     * Header size in bytes: 4 tag bytes plus three 4-byte ints, matching what toByteArray writes
     * before the body and what parseToCmdHeader reads.
     */
    public static final int LENGTH = 16;

    //type
    int type;

    //id
    private static AtomicInteger idAtomic = new AtomicInteger(1);
    int id;
    char[] tag = "lumi".toCharArray();
    //len
    int len;

    //body
    byte[] body = new byte[0];

    CmdRespondBody cmdRespondBody = null;

    public CmdEntity() {

    }

    public CmdEntity(int type) {
        this(type, (byte[]) null);
    }

    public CmdEntity(int type, String body) {
        this(type, body != null ? body.getBytes() : null);
    }

    /**
     * A null or empty body keeps the empty array and len 0; otherwise len is the body length, so
     * "abc" gives len 3 and a 19-byte packet.
     */
    public CmdEntity(int type, byte[] body) {
        this.type = type;
        this.id = idAtomic.getAndIncrement();

        if (body != null && body.length > 0) {
            this.body = body;
            this.len = body.length;
        }
    }

    /**
     * Reads only the 16 header bytes, in tag, type, id, len order; any bytes after them are not
     * read here, and the caller sets the body separately.
     */
    public static CmdEntity parseToCmdHeader(byte[] pack) {
        InputStream inputStream = new ByteArrayInputStream(pack);
        CmdEntity cmdEntity = new CmdEntity();
        try {
            byte[] bytes = new byte[4];
            inputStream.read(bytes);
            ByteBuffer bb = ByteBuffer.wrap(bytes);
            cmdEntity.setTag(new String(bb.array()).toCharArray());

            inputStream.read(bytes);
            bb = ByteBuffer.wrap(bytes);
            cmdEntity.setType(bb.order(ByteOrder.LITTLE_ENDIAN).getInt());

            inputStream.read(bytes);
            bb = ByteBuffer.wrap(bytes);
            cmdEntity.setId(bb.order(ByteOrder.LITTLE_ENDIAN).getInt());

            inputStream.read(bytes);
            bb = ByteBuffer.wrap(bytes);
            cmdEntity.setLen(bb.order(ByteOrder.LITTLE_ENDIAN).getInt());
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

    /**
     * len is not changed here. A body whose first byte is '{' is decoded as JSON into
     * cmdRespondBody; a parse failure is printed and leaves cmdRespondBody as it was.
     */
    public void setBody(byte[] body) {
        this.body = body;
        if (body != null && body.length > 0 && body[0] == '{') {
            String s = new String(body);
            try {
                this.cmdRespondBody = JSON.parseObject(s, CmdRespondBody.class);

            } catch (Exception E) {
                E.printStackTrace();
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

    public byte[] toByteArray() {
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new String(tag).getBytes());
            // Little-endian order means a type of 0x1000 is written as the bytes 00 10 00 00.
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(type).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(id).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(len).array());
            // Writes exactly len body bytes, so len must not exceed body.length.
            out.write(body, 0, len);
            result = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
