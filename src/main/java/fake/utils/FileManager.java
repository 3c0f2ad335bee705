/*
 * Static helpers for recursive file-tree work: measuring total size, pruning empty directories,
 * conditional deletion, listing regular files, and copying, moving and visiting trees. Each tree
 * operation walks directories depth-first by recursing on child paths built from the parent and
 * the child's name. Copy and move keep a parallel destination path for every source entry. Most
 * walks treat a null listing as empty, but copyDir reports it as a failure. The only shared state
 * is a logger and one constant predicate.
 */
package fake.utils;

import bridge.Helper;

import fake.interfaces.ICondition;
import fake.interfaces.IVisitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件管理器
 */
public class FileManager {
	private static final LOG LOG = new LOG("FileManager");
	/**
	 * Accepts every file, so the unconditional delete overloads remove every regular file and can
	 * then empty and remove directories.
	 */
	private static final ICondition<File> ALWAYS_TRUE = file -> true;
	
	/**
	 * Sums the byte lengths of regular files only; directory entries add nothing themselves, and a
	 * missing path or one that is neither a file nor a directory counts as 0.
	 */
	public static long size(File source){
		if (!source.exists()) return 0L;
		if (source.isFile()) return source.length();
		if (source.isDirectory()){
			long size = 0L;
			File[] cs = source.listFiles();
			if (cs != null) for (File c: cs) size+=size(c);
			return size;
		}
		return 0L;
	}
	
	/**
	 * 删除空文件夹
	 */
	public static void deleteAllEmptyDir (String dir){
		deleteAllEmptyDir(new File(dir));
	}
	
	/**
	 * Children are handled before the parent so that a directory emptied by removing its empty
	 * subdirectories can itself be removed. dir.delete() simply fails on a non-empty directory,
	 * and regular files are never deleted. Example: with a/b/ empty and a/c.txt present, b is
	 * removed and a stays.
	 */
	public static void deleteAllEmptyDir(File dir){
		if (!dir.exists()) return;
		if (dir.isDirectory()){
			String[] children = dir.list();
			if (children != null) for (String cc: children)
				deleteAllEmptyDir(new File(dir, cc));
			dir.delete();
		}
	}
	
	
	/*======================delete======================*/
	
	public static boolean delete(String file, long lostTime){
		if (file == null) return false;
		return delete(new File(file), lostTime);
	}
	
	/**
	 * now is captured once, so every file in the tree is compared with the same instant. A file is
	 * deleted only if its age strictly exceeds lostTime: with lostTime 60000, a file modified
	 * 90000 ms ago is removed, while one modified 60000 ms ago is kept.
	 */
	public static boolean delete(File file, long lostTime){
		long now = System.currentTimeMillis();
		return delete(file, f->now-f.lastModified()>lostTime);
	}
	
	public static boolean delete(String file){
		if (file == null) return false;
		return delete(file, ALWAYS_TRUE);
	}
	
	public static boolean delete(File file){
		return delete(file, ALWAYS_TRUE);
	}
	
	public static boolean delete(String file, ICondition<File> condition){
		if (file == null) return false;
		return delete(new File(file), condition);
	}
	
	/**
	 * A missing path returns true. A file rejected by the condition counts as success but stays,
	 * so its directory is non-empty on the second listing and is kept while true is still
	 * returned.
	 */
	public static boolean delete(File file, ICondition<File> condition){
		if (!file.exists()) return true;
		if (file.isDirectory()) {
			boolean delete = true;
			String[] children = file.list();
			// stops deleting further children once one fails
			if (children != null) for (String cc: children)
				delete = delete && delete(new File(file, cc), condition);
			//do again, when child dir not delete , this dir cant delete
			children = file.list();
			if (children == null || children.length == 0)
				return delete && file.delete();
			else
				return delete;
		}
		else if (file.isFile())
			return !condition.is(file) || file.delete();
		else
			return false;
	}
	
	
	
	/*======================get======================*/
	
	public static List<File> getChildren(File file){
		ArrayList<File> children = new ArrayList<>();
		children(file, children);
		return children;
	}
	
	/**
	 * Only regular files are added; directories contribute just their contents, in the order
	 * listFiles returns them.
	 */
	private static void children(File file, List<File> list){
		if (!file.exists()) return;
		File[] ccs;
		if (file.isDirectory()){
			ccs = file.listFiles();
			if (ccs == null) return;
			for (File cc: ccs)
				children(cc, list);
		}
		else if (file.isFile())
			list.add(file);
	}
	
	
	
	/*======================copy======================*/
	
	public static boolean copyDir(File src, File dst){
		// dst and its parents are created if absent. Files already in dst with the same names are
		// overwritten by copyFile.
		if (!dst.exists() && !dst.mkdirs()) return false;
		boolean copy = true;
		String[] l = src.list();
		if (l == null) return false;
		for (String cc: l){
			File s = new File(src, cc);
			File d = new File(dst, cc);
			if (s.isDirectory()) {
				// After the first failure copy stays false, so the remaining entries are skipped
				// even though the loop keeps iterating.
				if (copy) copy = copyDir(s, d);
			}
			else {
				if (copy) copy = copyFile(s, d);
			}
		}
		return copy;
	}
	
	public static boolean copyFile(File src, File dst){
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			// The destination and its parent directories are created before the stream opens;
			// FileOutputStream then truncates any existing content.
			if (!makeSureFileExits(dst)) return false;
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dst);
			FileChannel srcChanel = fis.getChannel();
			FileChannel dstChannel = fos.getChannel();
			ByteBuffer buffer = ByteBuffer.allocate(1024 * 16);
			while(true) {
				// clear() resets position to 0 before each read. The next two steps set limit to
				// the bytes just read and rewind, so only those bytes are written.
				buffer.clear();
				int r = srcChanel.read(buffer);
				if(r == -1)
					break;
				buffer.limit(buffer.position());
				buffer.position(0);
				dstChannel.write(buffer);
			}
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}finally {
			// Both streams are closed on every path: success, early return, or exception.
			Helper.close(fis, fos);
		}
	}
	
	/**
	 * Returns true for any existing path, even if it is a directory. Otherwise it creates missing
	 * parent directories and then an empty file.
	 */
	public static boolean makeSureFileExits(File file){
		if (file.exists()) return true;
		if (file.isDirectory())//与前面逻辑联立，能到这，表示不存在，那么创建目录
			return file.mkdirs();
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static boolean copy(File src, File dst){
		if (!src.exists()) return false;
		// Copying a file onto itself would open the destination for writing, truncating the source
		// before it is read, so identical absolute paths return success without any I/O.
		if (src.getAbsolutePath().equals(dst.getAbsolutePath())) return true;
		if (src.isDirectory()) return copyDir (src, dst);
		else return copyFile(src, dst);
	}
	
	
	
	/*======================move======================*/
	
	public static boolean move(File src, File dst){
		try {
			if (src.isDirectory()) return moveDir(src, dst);
			else return moveFile(src, dst);
		} catch (Throwable e){
			LOG.e(e, "move", src.getAbsolutePath());
			return false;
		}
	}
	
	/**
	 * Each regular file is renamed individually, and emptied source directories remain. The method
	 * stops at the first failure, leaving entries already moved in dst.
	 */
	public static boolean moveDir(File src, File dst){
		try {
			if (!src.exists()) return false;
			if (!dst.exists() && !dst.mkdirs()) return false;
			String[] list = src.list();
			if (list==null) return true;
			for (String cc: list){
				File s = new File(src, cc);
				File d = new File(dst, cc);
				if (s.isDirectory()) {
					if (!moveDir(s, d)) return false;
				}
				else {
					if (!moveFile(s, d)) return false;
				}
			}
		} catch (Throwable e){
			LOG.e(e, "moveDir", src.getAbsolutePath());
			return false;
		}
		return true;
	}
	
	public static boolean moveFile(File src, File dst){
		try {
			if (!src.exists()) return false;
			FileIO.preWrite(dst);
			// renameTo reports most failures by returning false rather than throwing.
			return src.renameTo(dst);
		} catch (Throwable e) {
			LOG.e(e, "moveFile", src.getAbsolutePath());
			return false;
		}
	}
	
	/**
	 * Exceptions from the visitor are printed per file, and the walk continues with the next
	 * entry.
	 */
	public static void visit(File f, IVisitor<File> visitor){
		if (!f.exists()) return;
		if (f.isDirectory()){
			String[] ccs = f.list();
			if (ccs == null) return;
			for (String c: ccs)
				visit(new File(f, c), visitor);
		} else if (f.isFile()){
			try { visitor.on(f);} catch (Throwable e) {e.printStackTrace();}
		}
	}
	
	/**
	 * Produces the same set of regular files as getChildren, collected through visit.
	 */
	public static List<File> children(File file){
		List<File> children = new ArrayList<>();
		visit(file, children::add);
		return children;
	}
}
