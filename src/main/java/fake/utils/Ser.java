/*
 * Base for objects stored as a header of class name and version, followed by subclass fields.
 * serialize rewrites the shared buffer from position 0 and returns its data. deserialize reads the
 * header and checks the version before handing the buffer to the subclass. Both lock on the
 * buffer.
 */
package fake.utils;

import android.util.Log;

/**
 * 简单自定义序列化工具
 */
public abstract class Ser {
	private static final LOG LOG = new LOG("Ser");
	protected String getTag(){
		return getClass().getSimpleName();
	}
	protected final ByteArray buffer;
	public Ser(){
		this(new ByteArray());
	}
	
	public Ser(ByteArray array){
		buffer = array;
	}
	
	//版本
	protected abstract int version();
	//子类覆盖, 序列化成员
	protected abstract void serialize(ByteArray array);
	
	//子类覆盖, 反序列化
	protected abstract void deserialize(ByteArray array);
	
	protected String clazz(){
		return getClass().getSimpleName();
	}
	
	/**
	 * Copies through a serialize/deserialize round trip, only between instances of exactly the
	 * same class.
	 */
	public boolean copy(Ser other){
		if (other.getClass() != getClass()) return false;
		return deserialize(other.serialize());
	}
	
	public byte[] serialize(){
		synchronized (buffer) {
			try {
				buffer.setPosition(0);
				buffer.write(clazz());
				buffer.write(version());
				serialize(buffer);
				buffer.setLengthToHead();
				return buffer.getData();
			} catch (Throwable e) {
				LOG.e(getTag(), clazz(), e);
				return null;
			}
		}
	}
	
	public boolean deserialize(){
		synchronized (buffer) {
			try {
				buffer.setPosition(0);
				// The stored class name is read and discarded; only the version is checked.
				buffer.readString();
				int version = buffer.readInt();
				if (version == version()) {
					deserialize(buffer);
					return true;
				} else {
					LOG.i(getTag(), clazz(), "deserialize with wrong version", version, "current is", version());
					return false;
				}
			} catch (Throwable e) {
				LOG.e(getTag(), clazz(), e);
				return false;
			}
		}
	}
	
	public boolean deserialize(byte[] data){
		if (data == null || data.length == 0) {
			Log.i("Ser", "deserialize bytes empty");
			return false;
		}
		synchronized (buffer) {
			try {
				// A setData failure is only printed; deserialization then runs on whatever the
				// buffer already holds.
				buffer.setData(data);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return deserialize();
	}
}
