/*
 * Provides a growable byte buffer that writes and reads primitives, byte arrays and strings in
 * sequence through one cursor, with the first four bytes reserved for a length header. Each write
 * grows the array if needed, encodes through the inherited BytesConvert helpers and moves both the
 * cursor and the logical length past what it wrote. The header is filled only when setLengthToHead
 * is called.
 */
package fake.utils;

/**
 * 可变的 byte[]，可以按顺序写入或读取。<br/>
 * 前 4 个 byte 为头部，用来存放数据长度。
 */
public class ByteArray extends BytesConvert {

    private byte[]  data = null;
    /**
     * Internal cursor, kept 4 ahead of the public position so that position 0 is the first byte
     * after the header.
     */
    private int     pos = 4;
    /**
     * End of the written data measured from index 0, header included. Each write sets it to the
     * cursor, so writing after moving the cursor back shortens it.
     */
    private int     len = 0;

    public ByteArray() {
        data = new byte[32];
    }

    /**
     * @param initialLen 初始长度
     */
    public ByteArray(int initialLen) {
        data = new byte[initialLen];
    }

    /**
     * @param initialData 初始化传入的已经编码的数据。
     */
    public ByteArray(byte[] initialData) {
        this.data = initialData;
        // The cursor still starts at 4, so reads skip the incoming array's header.
        this.len = initialData.length;
    }

    /**
     * 设置数据的读取或写入位置。
     */
    public void setPosition(int position) {
        this.pos = position + 4;
    }

    public int getPosition() {
        return this.pos - 4;
    }

    /**
     * 直接设置数据，之后可调用 {@link #setLengthToHead()} 以将长度存入头部。
     */
    public void setData(byte[] data) {
        this.data = data;
        this.len = this.data.length;
    }

    /**
     * 将当前数据的大小存入头部的4个 byte。
     */
    public void setLengthToHead() {
        // After writing one int, len is 8 (4 header bytes plus 4 data bytes), and the header then
        // holds 8.
        resize(4);
        toBytes(this.len, data, 0);
    }

    /**
     * 获取所有已经编码好的数据的副本。
     */
    public byte[] getData() {
        byte[] ret = new byte[this.len];
        System.arraycopy(data, 0, ret, 0, len);
        return ret;
    }

    private void resize(int needLen) {
        // Keeps 32 spare bytes and grows to a power of two starting from 32. Writing an int at
        // cursor 4 into the default 32-byte array needs 8, so expandLen is 40 and the array
        // becomes 64 bytes. Only the first len bytes are copied.
        int expandLen = needLen + 32;
        if (data.length < expandLen) {
            int newSize = 32;
            while (newSize < expandLen)
                newSize *= 2;

            byte[] newArr = new byte[newSize];
            System.arraycopy(data, 0, newArr, 0, len);
            data = newArr;
        }
    }

    /**
     * 写入 boolean 类型的值。
     */
    public void write(boolean v) {
        resize(this.pos + 1);
        this.len = this.pos += toBytes(v, data, this.pos);
    }

    /**
     * 写入 byte 类型的值。
     */
    public void write(byte v) {

        resize(this.pos + 1);
        this.len = this.pos += toBytes(v, data, this.pos);
    }

    /**
     * 写入 short 类型的值。
     */
    public void write(short v) {
        resize(this.pos + 2);
        this.len = this.pos += toBytes(v, data, this.pos);
    }

    /**
     * 写入 int 类型的值。
     */
    public void write(int v) {
        resize(this.pos + 4);
        this.len = this.pos += toBytes(v, data, this.pos);
    }

    /**
     * 写入 long 类型的值。
     */
    public void write(long v) {
        resize(this.pos + 8);
        this.len = this.pos += toBytes(v, data, this.pos);
    }

    /**
     * 写入 float 类型的值。
     */
    public void write(float v) {
        write(Float.floatToIntBits(v));
    }

    /**
     * 写入 double 类型的值。
     */
    public void write(double v) {
        write(Double.doubleToLongBits(v));
    }

    /**
     * 写入长度，以及只包含这个长度的字节数组。
     */
    public void write(byte[] bytes) {
        // Null is stored as length 0, and readBytes turns a length of 0 or less into null, so both
        // null and an empty array read back as null.
        if (bytes == null) {
            write(0);
            return;
        }

        int length = bytes.length;
        write(length);

        resize(this.pos + length);
        System.arraycopy(bytes, 0, this.data, this.pos, length);
        this.len = this.pos += length;
    }

    /**
     * 写入一个字符串。
     */
    public void write(String str) {
        // Uses the platform default charset here and in readString; an empty string is written as
        // length 0 and so reads back as null.
        if (str != null)
            write(str.getBytes());
        else
            write(0);
    }

    /**
     * 读取 boolean 类型的值。
     */
    public boolean readBool() {
        // Bounds are checked against the array's capacity, not len. A short read returns false
        // without moving the cursor.
        if ((data.length - this.pos) < 1)
            return false;

        boolean ret = toBool(data, this.pos);
        this.pos += 1;
        return ret;
    }

    /**
     * 读取 byte 类型的值。
     */
    public byte readByte() {
        if ((data.length - this.pos) < 1)
            return 0;

        byte ret = toByte(data, this.pos);
        this.pos += 1;
        return ret;
    }

    /**
     * 读取 short 类型的值。
     */
    public short readShort() {
        if ((data.length - this.pos) < 2)
            return 0;

        short ret = toShort(data, this.pos);
        this.pos += 2;
        return ret;
    }

    /**
     * 读取 int 类型的值。
     */
    public int readInt() {
        if ((data.length - this.pos) < 4)
            return 0;

        int ret = toInt(data, this.pos);
        this.pos += 4;
        return ret;
    }

    /**
     * 读取 long 类型的值。
     */
    public long readLong() {
        if ((data.length - this.pos) < 8)
            return 0;

        long ret = toLong(data, this.pos);
        this.pos += 8;
        return ret;
    }

    /**
     * 读取 float 类型的值。
     */
    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * 读取 double 类型的值。
     */
    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * 读取一个字符串。
     */
    public String readString() {
        byte bytes[] = readBytes();
        return (bytes == null ? null : new String(bytes));
    }

    /**
     * 读取一个字节数组。
     */
    public byte[] readBytes() {

        int length = readInt();
        if (length <= 0)
            return null;

        byte[] ret = new byte[length];
        // Only the sign of length is checked; a length larger than the bytes left makes
        // System.arraycopy throw.
        System.arraycopy(data, this.pos, ret, 0, length);
        this.pos += length;
        return ret;
    }

    /**
     * 获取序列化类的名字。
     */
    public String getSerClassName() {
        // Rewinds the cursor, so the first string after the header is taken as the class name and
        // later reads continue after it.
        setPosition(0);
        return readString();
    }

    public void show() {
        String showInfo = "";
        for (byte b : data)
            showInfo += Byte.valueOf(b).toString() + ",";

        System.out.println("[" + showInfo + "]");
    }
}
